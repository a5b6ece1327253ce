/*
 * Turns a mixed list of form-field models into a Template or Inspection record, and fills such
 * records from fetched API models. When building locally, each model gets a fresh UUID string as
 * its ID and joins the typed list for its kind. An EntryHelper with a kind tag, that ID and the
 * model's index in that list goes into positionList, so positionList keeps the input order across
 * all kinds. Fetched copies rebuild headers, entries and lists field by field, keeping the fetched
 * IDs. Only template building looks up stored custom responses in Realm.
 */
package com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper

import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.api.fetchInspections.FetchInspectionsModel
import com.norsazo.auditpro.api.fetchTemplates.FetchTemplateModel
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import com.norsazo.auditpro.responses.questions.QuestionResponseDB
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.helpers.EntryHelper
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.templates.models.CategoryModel
import com.norsazo.auditpro.templates.models.CheckBoxModel
import com.norsazo.auditpro.templates.models.DateTimeModel
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.templates.models.DynamicModel
import com.norsazo.auditpro.templates.models.InformationModel
import com.norsazo.auditpro.templates.models.LocationModel
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.templates.models.SliderModel
import com.norsazo.auditpro.templates.models.SmartModel
import com.norsazo.auditpro.templates.models.SwitchModel
import com.norsazo.auditpro.templates.models.TemperatureModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.templates.models.WeatherModel
import com.norsazo.auditpro.utils.useRealm
import java.util.UUID

/**
 * Holds no state of its own; every method writes into the Template or Inspection it is given and
 * returns nothing, so callers see the result only through that argument.
 */
object ListHelper {
    /**
     * Adds each model in dbList to the template, giving it a new ID and, except for categories, a
     * positionList entry. Lists that already hold models are extended, not replaced: if the
     * template has three texts, the next text gets positionInList 3. Nothing is cleared first, so
     * calling it twice with the same models appends them again under new IDs.
     */
    fun createTemplateList(dbList: List<Any>, template: Template) {
        // Iteration follows dbList order, and that order is what positionList records: input
        // [Text, CheckBox, CheckBox] on an empty template yields entries (0, TextList), (0,
        // CheckBoxList), (1, CheckBoxList).
        dbList.forEach {
            // This when has no else branch, so any element that is none of the listed model types,
            // a plain String for example, is skipped without an error and leaves the template
            // unchanged.
            when (it) {
                is BarcodeModel -> {
                    // A new UUID is made per model, so whatever barcodeId the model carried before
                    // is discarded and replaced below.
                    val idUUID = UUID.randomUUID()
                    // Read before the add further down, so it equals the index the barcode will
                    // occupy in listOfBarcodes: with two barcodes already stored, currentSize is 2
                    // and the new one lands at index 2.
                    val currentSize = template.listOfBarcodes.size

                    // The same UUID string is stored on the model and in the entry's idQuery, so
                    // an entry can be matched to its model by ID as well as by index.
                    it.barcodeId = idUUID.toString()
                    // Adding the entry before the model does not shift the stored position,
                    // because it was captured in currentSize. The tag BarCodeList has a capital C,
                    // and a lookup by tag has to use this exact spelling.
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "BarCodeList"
                        )
                    )
                    // After this add the barcode sits at index currentSize, the same value just
                    // recorded in its entry.
                    template.listOfBarcodes.add(it)
                }
                is CategoryModel -> {
                    // Categories still receive a fresh UUID even though no positionList entry will
                    // refer to it.
                    val idUUID = UUID.randomUUID()

                    // Categories get no position entry in templates
                    it.categoryID = idUUID.toString()
                    // The category's index in listOfCategories is its only record of placement;
                    // its place among other kinds is not kept in positionList here, whereas
                    // createInspectionList records categories under CategoryList.
                    template.listOfCategories.add(it)
                }
                is CheckBoxModel -> {
                    // Checkbox branch: same steps as barcodes, with the ID written to checkBoxID
                    // and the tag CheckBoxList.
                    val idUUID = UUID.randomUUID()
                    // Counts only checkboxes, so positions restart at 0 for each kind: a checkbox
                    // that follows five questions in dbList still gets position 0 if it is the
                    // first checkbox.
                    val currentSize = template.listOfCheckBoxes.size

                    it.checkBoxID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "CheckBoxList"
                        )
                    )
                    template.listOfCheckBoxes.add(it)
                }
                is DateTimeModel -> {
                    // Date-time models are tagged DateTimeList and indexed by their place in
                    // listOfDateTimes alone.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfDateTimes.size

                    // dateTimeID takes the new UUID, replacing any earlier value the model
                    // carried.
                    it.dateTimeID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "DateTimeList"
                        )
                    )
                    template.listOfDateTimes.add(it)
                }
                is DrawingModel -> {
                    // Drawings follow the same pattern; the entry's positionInList comes from the
                    // drawing count taken before the add.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfDrawings.size

                    it.drawingID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "DrawingList"
                        )
                    )
                    template.listOfDrawings.add(it)
                }
                is DynamicModel -> {
                    // Dynamic models are tagged DynamicList; their position counts only dynamic
                    // models already in the template.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfDynamics.size

                    it.dynamicID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "DynamicList"
                        )
                    )
                    template.listOfDynamics.add(it)
                }
                is InformationModel -> {
                    // Information models go to listOfInformations under the tag InformationList,
                    // with informationID set to the new UUID.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfInformations.size

                    it.informationID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "InformationList"
                        )
                    )
                    template.listOfInformations.add(it)
                }
                is LocationModel -> {
                    // Location models take the size of listOfLocations before the add as their
                    // position, e.g. 0 for the first location in an empty template.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfLocations.size


                    it.locationID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "LocationList"
                        )
                    )
                    template.listOfLocations.add(it)
                }
                is MediaModel -> {
                    // Media models use mediaID and the tag MediaList; the steps match the barcode
                    // branch.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfMedias.size

                    it.mediaID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "MediaList"
                        )
                    )
                    template.listOfMedias.add(it)
                }
                is MultiChoiceModel -> {
                    // Multi-choice models get the usual ID and entry first, then a Realm lookup
                    // for their custom responses.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfMultiChoices.size

                    it.multiChoiceID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "MultiChoiceList"
                        )
                    )
                    // The model is added to listOfMultiChoices before the lookup below, so its
                    // position entry and list slot exist whether or not a stored response is
                    // found.
                    template.listOfMultiChoices.add(it)

                    // Attach the stored custom responses, if any
                    useRealm { realmInstance ->
                        val realmList = realmInstance.where(ChoiceResponseDB::class.java).equalTo("choiceResponseUUID", it.customResponsesID).findFirst()
                        // findFirst returns the first ChoiceResponseDB whose choiceResponseUUID
                        // equals the model's customResponsesID, or null if none matches; on null,
                        // choiceResponses keeps whatever value the model already had.
                        if (realmList != null) {
                            // choiceResponses changes only when a match exists. A separate
                            // useRealm call runs for each multi-choice model, so ten of them in
                            // dbList mean ten lookups.
                            it.choiceResponses = realmList
                        }
                    }
                }
                is QuestionModel -> {
                    // Question models follow the multi-choice pattern, but look up
                    // QuestionResponseDB by questionResponseUUID instead.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfQuestions.size

                    it.questionID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "QuestionList"
                        )
                    )
                    // As with multi-choice, the question is listed and positioned before its
                    // responses are looked up, so a failed match still leaves it in the template.
                    template.listOfQuestions.add(it)

                    // Attach the stored custom responses, if any
                    useRealm { realmInstance ->
                        val realmList = realmInstance.where(QuestionResponseDB::class.java).equalTo("questionResponseUUID", it.customResponsesID).findFirst()
                        // With no QuestionResponseDB whose questionResponseUUID equals
                        // customResponsesID, findFirst gives null and questionResponses is left
                        // untouched.
                        if (realmList != null) {
                            it.questionResponses = realmList
                        }
                    }
                }
                is SignatureModel -> {
                    // Signature models are tagged SignatureList and have no stored-response
                    // lookup.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfSignatures.size

                    it.signatureID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "SignatureList"
                        )
                    )
                    template.listOfSignatures.add(it)
                }
                is SliderModel -> {
                    // Slider models are tagged SliderList. Signatures and sliders share no
                    // counter; each kind's position counts only its own list.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfSliders.size

                    it.sliderID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "SliderList"
                        )
                    )
                    template.listOfSliders.add(it)
                }
                is SmartModel -> {
                    // Smart models are tagged SmartList and indexed within listOfSmarts.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfSmarts.size


                    it.smartID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "SmartList"
                        )
                    )
                    template.listOfSmarts.add(it)
                }
                is SwitchModel -> {
                    // Switch models use switchID and the tag SwitchList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfSwitches.size


                    it.switchID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "SwitchList"
                        )
                    )
                    template.listOfSwitches.add(it)
                }
                is TextModel -> {
                    // Multi-line text models use textID and TextList; single-line texts are a
                    // separate kind with their own list and tag.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfTexts.size


                    it.textID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "TextList"
                        )
                    )
                    template.listOfTexts.add(it)
                }
                is TextSingleLineModel -> {
                    // Single-line text models store their ID in textSingleModelID and are tagged
                    // TextSingleLineList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfSingleTexts.size
                    it.textSingleModelID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "TextSingleLineList"
                        )
                    )
                    template.listOfSingleTexts.add(it)
                }
                is WeatherModel -> {
                    // Weather models use weatherID and the tag WeatherList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfWeathers.size

                    it.weatherID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "WeatherList"
                        )
                    )
                    template.listOfWeathers.add(it)
                }
                is TemperatureModel -> {
                    // Temperature models use temperatureID and the tag TemperatureList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = template.listOfTemperatures.size

                    it.temperatureID = idUUID.toString()
                    template.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "TemperatureList"
                        )
                    )
                    template.listOfTemperatures.add(it)
                }
            }
        }
    }

    /**
     * Fills x from a fetched template without generating any IDs: header fields, position entries
     * and every typed list are copied from template.data, then dates and the online id are set.
     * Items are appended, so positionInList values match x's lists only when those lists start
     * empty; with one barcode already in x, a fetched entry at position 0 would point at the old
     * barcode.
     */
    fun createFetchedTemplateList(template: FetchTemplateModel, x: Template) {

        // In the forEach blocks below, unqualified data refers to the fetched template, so
        // data.listOfBarcodes reads template.data.listOfBarcodes.
        with(template) {

            // Header fields are copied first; modified_on, last_used and idInOnlineDatabase are
            // only written in the second apply, after all lists are filled.
            x.apply {
                organization_name = template.data.organization_name
                template_name = data.template_name
                author = data.author
                created_on = data.created_on
                template_description = data.template_description
                template_image = data.template_image
            }

            // Each entry is rebuilt with its three values unchanged, so idQuery keeps pointing at
            // the fetched ID that the matching model copy below also keeps.
            data.positionList.forEach {
                x.positionList.add(
                    EntryHelper(
                        positionInList = it.positionInList,
                        idQuery = it.idQuery,
                        listFrom = it.listFrom
                    )
                )
            }

            // Each fetched barcode becomes a new BarcodeModel built from six named fields. Any
            // constructor parameter not named here takes its default value, since Kotlin lets a
            // named call leave out only parameters that have defaults.
            data.listOfBarcodes.forEach {
                x.listOfBarcodes.add(
                    BarcodeModel(
                        title = it.title,
                        viewT = it.viewT,
                        barcodeId = it.barcodeId,
                        hideValueInInspection = it.hideValueInInspection,
                        mandatory = it.mandatory,
                        scannedBarcodeText = it.scannedBarcodeText
                    )
                )
            }
            // Categories are rebuilt from title, viewT and categoryID only.
            data.listOfCategories.forEach {
                x.listOfCategories.add(
                    CategoryModel(
                        title = it.title,
                        viewT = it.viewT,
                        categoryID = it.categoryID
                    )
                )
            }
            // isChecked is copied, so a checkbox stored as ticked stays ticked in x.
            data.listOfCheckBoxes.forEach {
                x.listOfCheckBoxes.add(
                    CheckBoxModel(
                        title = it.title,
                        viewT = it.viewT,
                        checkBoxID = it.checkBoxID,
                        mandatory = it.mandatory,
                        isChecked = it.isChecked
                    )
                )
            }
            // Both enableDate and enableTime are copied along with the stored dateTimeValue.
            data.listOfDateTimes.forEach {
                x.listOfDateTimes.add(
                    DateTimeModel(
                        title = it.title,
                        viewT = it.viewT,
                        dateTimeID = it.dateTimeID,
                        dateTimeValue = it.dateTimeValue,
                        enableDate = it.enableDate,
                        enableTime = it.enableTime,
                        mandatory = it.mandatory,
                    )
                )
            }
            // backgroundPhoto is copied together with the drawing's ID and mandatory flag.
            data.listOfDrawings.forEach {
                x.listOfDrawings.add(
                    DrawingModel(
                        title = it.title,
                        viewT = it.viewT,
                        backgroundPhoto = it.backgroundPhoto,
                        drawingID = it.drawingID,
                        mandatory = it.mandatory,
                    )
                )
            }
            // Dynamic models carry only title, viewT and dynamicID across.
            data.listOfDynamics.forEach {
                x.listOfDynamics.add(
                    DynamicModel(
                        title = it.title,
                        viewT = it.viewT,
                        dynamicID = it.dynamicID,
                    )
                )
            }
            // Information models carry nine fields, including the link and button settings and
            // both appearance flags.
            data.listOfInformations.forEach {
                x.listOfInformations.add(
                    InformationModel(
                        title = it.title,
                        viewT = it.viewT,
                        appearInInspections = it.appearInInspections,
                        appearInReports = it.appearInReports,
                        buttonMedia = it.buttonMedia,
                        buttonText = it.buttonText,
                        informationID = it.informationID,
                        linkButton = it.linkButton,
                        urlforLink = it.urlforLink,
                    )
                )
            }
            // Locations keep their stored locationAddress.
            data.listOfLocations.forEach {
                x.listOfLocations.add(
                    LocationModel(
                        title = it.title,
                        viewT = it.viewT,
                        locationAddress = it.locationAddress,
                        locationID = it.locationID,
                        mandatory = it.mandatory,
                    )
                )
            }
            // Media copies here pass four fields; imageMedia is not among them, while
            // createFetchedInspectionList does pass it.
            data.listOfMedias.forEach {
                x.listOfMedias.add(
                    MediaModel(
                        title = it.title,
                        viewT = it.viewT,
                        mandatory = it.mandatory,
                        mediaID = it.mediaID,
                    )
                )
            }
            // customResponsesID is copied, but unlike createTemplateList no Realm lookup fills
            // choiceResponses, and selectedResponses is not passed.
            data.listOfMultiChoices.forEach {
                x.listOfMultiChoices.add(
                    MultiChoiceModel(
                        title = it.title,
                        viewT = it.viewT,
                        mandatory = it.mandatory,
                        multiChoiceID = it.multiChoiceID,
                        multiSelectionButton = it.multiSelectionButton,
                        singleSelectionButton = it.singleSelectionButton,
                        customResponsesID = it.customResponsesID,
                    )
                )
            }
            // Questions keep customResponsesID and their button settings; chosenResponse and
            // buttonID are not passed here, so they take constructor defaults.
            data.listOfQuestions.forEach {
                x.listOfQuestions.add(
                    QuestionModel(
                        title = it.title,
                        viewT = it.viewT,
                        chosenButtonType = it.chosenButtonType,
                        failedResponses = it.failedResponses,
                        mandatory = it.mandatory,
                        notificationEnabled = it.notificationEnabled,
                        questionID = it.questionID,
                        customResponsesID = it.customResponsesID,
                    )
                )
            }
            // SignatureModel is built empty and filled in apply. Inside apply, this is the new
            // model while it is still the fetched entry, so title = it.title copies from source to
            // copy. nameOfSignee is not copied in this template path.
            data.listOfSignatures.forEach {
                x.listOfSignatures.add(
                    SignatureModel()
                        .apply {
                            title = it.title
                            viewT = it.viewT
                            enableTimeStamp = it.enableTimeStamp
                            mandatory = it.mandatory
                            signatureID = it.signatureID
                            signatureImage = it.signatureImage
                            timeStampText = it.timeStampText
                        }
                )
            }
            // Sliders use the same build-then-apply pattern; minimum, maximum, increment and
            // sliderValue are copied as given, with no check that the value lies in range.
            data.listOfSliders.forEach {
                x.listOfSliders.add(
                    SliderModel()
                        .apply {
                            title = it.title
                            viewT = it.viewT
                            increment = it.increment
                            mandatory = it.mandatory
                            maximum = it.maximum
                            minimum = it.minimum
                            sliderID = it.sliderID
                            sliderValue = it.sliderValue
                        }
                )
            }
            // Smart models copy only viewT and smartID; no title is passed.
            data.listOfSmarts.forEach {
                x.listOfSmarts.add(
                    SmartModel(
                        viewT = it.viewT,
                        smartID = it.smartID
                    )
                )
            }
            // Switches keep isSwitchEnabled along with their ID and flags.
            data.listOfSwitches.forEach {
                x.listOfSwitches.add(
                    SwitchModel(
                        title = it.title,
                        viewT = it.viewT,
                        isSwitchEnabled = it.isSwitchEnabled,
                        mandatory = it.mandatory,
                        switchID = it.switchID
                    )
                )
            }
            // Multi-line texts keep enteredText.
            data.listOfTexts.forEach {
                x.listOfTexts.add(
                    TextModel(
                        title = it.title,
                        viewT = it.viewT,
                        enteredText = it.enteredText,
                        mandatory = it.mandatory,
                        textID = it.textID,
                    )
                )
            }
            // Single-line texts keep format and insertedTextForFormat together, along with
            // textSingleModelID.
            data.listOfSingleTexts.forEach {
                x.listOfSingleTexts.add(
                    TextSingleLineModel(
                        title = it.title,
                        viewT = it.viewT,
                        format = it.format,
                        insertedTextForFormat = it.insertedTextForFormat,
                        mandatory = it.mandatory,
                        textSingleModelID = it.textSingleModelID,
                    )
                )
            }
            // Weather models keep weatherStatus.
            data.listOfWeathers.forEach {
                x.listOfWeathers.add(
                    WeatherModel(
                        title = it.title,
                        viewT = it.viewT,
                        mandatory = it.mandatory,
                        weatherID = it.weatherID,
                        weatherStatus = it.weatherStatus,
                    )
                )
            }
            // Temperatures keep both temperatureValue and temperatureType, so the value is passed
            // through without conversion.
            data.listOfTemperatures.forEach {
                x.listOfTemperatures.add(
                    TemperatureModel(
                        title = it.title,
                        viewT = it.viewT,
                        mandatory = it.mandatory,
                        temperatureID = it.temperatureID,
                        temperatureValue = it.temperatureValue,
                        temperatureType = it.temperatureType
                    )
                )
            }

            // Runs after every list is filled. idInOnlineDatabase comes from the fetched model's
            // own id, not from data, while modified_on and last_used come from data.
            x.apply {
                modified_on = template.data.modified_on
                last_used = template.data.last_used
                idInOnlineDatabase = template.id
            }
        }

    }

    //Creating inspection
    fun createInspectionList(adapterList: ArrayList<Any>, inspection: Inspection) {
        // createInspectionList walks adapterList in order and gives each model a fresh ID, a slot
        // in the matching inspection list and a positionList entry. It differs from
        // createTemplateList in two ways: categories get an entry tagged CategoryList, and
        // multi-choice and question models get no Realm lookup for stored responses.
        adapterList.forEach {
            // No else branch, so elements of other types are skipped silently, as in the template
            // version.
            when (it) {
                is BarcodeModel -> {
                    // Any barcodeId the model already carried is replaced by this new UUID.
                    val idUUID = UUID.randomUUID()
                    // Measured before the add: with no barcodes yet, currentSize is 0 and the
                    // first barcode gets position 0, the second position 1.
                    val currentSize = inspection.listOfBarcodes.size

                    it.barcodeId = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "BarCodeList"
                        )
                    )
                    inspection.listOfBarcodes.add(it)
                }
                is CategoryModel -> {
                    // Unlike the template path, categories here are positioned like every other
                    // kind.
                    val idUUID = UUID.randomUUID()
                    // Categories count only earlier categories: in adapterList [Category, Text,
                    // Category] the two categories get positions 0 and 1 while the text gets 0.
                    val currentSize = inspection.listOfCategories.size

                    it.categoryID = idUUID.toString()
                    // The CategoryList tag lets the category's place among other kinds be
                    // recovered from positionList.
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "CategoryList"
                        )
                    )
                    inspection.listOfCategories.add(it)
                }
                is CheckBoxModel -> {
                    // Checkboxes use checkBoxID and CheckBoxList, exactly as in
                    // createTemplateList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfCheckBoxes.size

                    it.checkBoxID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "CheckBoxList"
                        )
                    )
                    inspection.listOfCheckBoxes.add(it)
                }
                is DateTimeModel -> {
                    // Date-time branch, tagged DateTimeList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfDateTimes.size

                    it.dateTimeID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "DateTimeList"
                        )
                    )
                    inspection.listOfDateTimes.add(it)
                }
                is DrawingModel -> {
                    // Drawing branch, tagged DrawingList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfDrawings.size

                    it.drawingID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "DrawingList"
                        )
                    )
                    inspection.listOfDrawings.add(it)
                }
                is DynamicModel -> {
                    // Dynamic branch, tagged DynamicList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfDynamics.size

                    it.dynamicID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "DynamicList"
                        )
                    )
                    inspection.listOfDynamics.add(it)
                }
                is InformationModel -> {
                    // Information branch, tagged InformationList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfInformations.size

                    it.informationID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "InformationList"
                        )
                    )
                    inspection.listOfInformations.add(it)
                }
                is LocationModel -> {
                    // Location branch, tagged LocationList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfLocations.size


                    it.locationID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "LocationList"
                        )
                    )
                    inspection.listOfLocations.add(it)
                }
                is MediaModel -> {
                    // Media branch, tagged MediaList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfMedias.size

                    it.mediaID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "MediaList"
                        )
                    )
                    inspection.listOfMedias.add(it)
                }
                is MultiChoiceModel -> {
                    // Multi-choice models get an ID and entry only; customResponsesID and
                    // choiceResponses are left as they are.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfMultiChoices.size

                    it.multiChoiceID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "MultiChoiceList"
                        )
                    )
                    // No Realm lookup follows the add here, unlike createTemplateList.
                    inspection.listOfMultiChoices.add(it)
                }
                is QuestionModel -> {
                    // Question models likewise skip the QuestionResponseDB lookup that the
                    // template path does.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfQuestions.size

                    it.questionID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "QuestionList"
                        )
                    )
                    inspection.listOfQuestions.add(it)
                }
                is SignatureModel -> {
                    // Signature branch, tagged SignatureList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfSignatures.size



                    it.signatureID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "SignatureList"
                        )
                    )
                    inspection.listOfSignatures.add(it)
                }
                is SliderModel -> {
                    // Slider branch, tagged SliderList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfSliders.size



                    it.sliderID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "SliderList"
                        )
                    )
                    inspection.listOfSliders.add(it)
                }
                is SmartModel -> {
                    // Smart branch, tagged SmartList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfSmarts.size


                    it.smartID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "SmartList"
                        )
                    )
                    inspection.listOfSmarts.add(it)
                }
                is SwitchModel -> {
                    // Switch branch, tagged SwitchList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfSwitches.size

                    it.switchID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "SwitchList"
                        )
                    )
                    inspection.listOfSwitches.add(it)
                }
                is TextModel -> {
                    // Multi-line text branch, tagged TextList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfTexts.size


                    it.textID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "TextList"
                        )
                    )
                    inspection.listOfTexts.add(it)
                }
                is TextSingleLineModel -> {
                    // Single-line text branch: the ID goes to textSingleModelID and the tag is
                    // TextSingleLineList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfSingleTexts.size
                    it.textSingleModelID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "TextSingleLineList"
                        )
                    )
                    inspection.listOfSingleTexts.add(it)
                }
                is WeatherModel -> {
                    // Weather branch, tagged WeatherList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfWeathers.size

                    it.weatherID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "WeatherList"
                        )
                    )
                    inspection.listOfWeathers.add(it)
                }
                is TemperatureModel -> {
                    // Temperature branch, tagged TemperatureList.
                    val idUUID = UUID.randomUUID()
                    val currentSize = inspection.listOfTemperatures.size

                    it.temperatureID = idUUID.toString()
                    inspection.positionList.add(
                        EntryHelper(
                            positionInList = currentSize,
                            idQuery = idUUID.toString(),
                            listFrom = "TemperatureList"
                        )
                    )
                    inspection.listOfTemperatures.add(it)
                }
            }
        }
    }

    //creating inspection
    fun createFetchedInspectionList(inspection: FetchInspectionsModel, x: Inspection) {
        // createFetchedInspectionList copies a fetched inspection into x the same way
        // createFetchedTemplateList copies a template. No IDs are generated and every list is
        // appended to, so x's lists should start empty for positionInList to match. It also passes
        // fields the template copy leaves out: imageMedia, selectedResponses, chosenResponse,
        // buttonID and nameOfSignee.
        with(inspection) {

            // All header fields are set in this one apply, before the lists, including the online
            // id.
            x.apply {
                organization_name = inspection.data.organization_name
                completed_on = data.completed_on
                completionStatus = data.completionStatus
                conducted_for = data.conducted_for
                conducted_on = data.conducted_on
                prepared_by = data.prepared_by
                preparation_date = data.preparation_date
                // inspectionIDInDatabase takes the fetched model's top-level id, not a field of
                // data; the template copy sets idInOnlineDatabase at the end instead.
                inspectionIDInDatabase = inspection.id
                organizationID = data.organizationID
                inspection_duration = data.inspection_duration
                inspection_image = data.inspection_image
                inspection_location = data.inspection_location
                inspection_modified = data.inspection_modified
                inspection_name = data.inspection_name
                inspection_started = data.inspection_started
                templateNameUsed = data.templateNameUsed
            }



            // Position entries are copied unchanged, so each idQuery still names an ID kept by the
            // model copies below.
            data.positionList.forEach {
                x.positionList.add(
                    EntryHelper(
                        positionInList = it.positionInList,
                        idQuery = it.idQuery,
                        listFrom = it.listFrom
                    )
                )
            }
            // Barcodes copy the same six fields as in the template copy.
            data.listOfBarcodes.forEach {
                x.listOfBarcodes.add(
                    BarcodeModel(
                        title = it.title,
                        viewT = it.viewT,
                        barcodeId = it.barcodeId,
                        hideValueInInspection = it.hideValueInInspection,
                        mandatory = it.mandatory,
                        scannedBarcodeText = it.scannedBarcodeText
                    )
                )
            }
            // Categories again carry only title, viewT and categoryID.
            data.listOfCategories.forEach {
                x.listOfCategories.add(
                    CategoryModel(
                        title = it.title,
                        viewT = it.viewT,
                        categoryID = it.categoryID
                    )
                )
            }
            data.listOfCheckBoxes.forEach {
                x.listOfCheckBoxes.add(
                    CheckBoxModel(
                        title = it.title,
                        viewT = it.viewT,
                        checkBoxID = it.checkBoxID,
                        mandatory = it.mandatory,
                        isChecked = it.isChecked
                    )
                )
            }
            data.listOfDateTimes.forEach {
                x.listOfDateTimes.add(
                    DateTimeModel(
                        title = it.title,
                        viewT = it.viewT,
                        dateTimeID = it.dateTimeID,
                        dateTimeValue = it.dateTimeValue,
                        enableDate = it.enableDate,
                        enableTime = it.enableTime,
                        mandatory = it.mandatory,
                    )
                )
            }
            data.listOfDrawings.forEach {
                x.listOfDrawings.add(
                    DrawingModel(
                        title = it.title,
                        viewT = it.viewT,
                        backgroundPhoto = it.backgroundPhoto,
                        drawingID = it.drawingID,
                        mandatory = it.mandatory,

                    )
                )
            }
            data.listOfDynamics.forEach {
                x.listOfDynamics.add(
                    DynamicModel(
                        title = it.title,
                        viewT = it.viewT,
                        dynamicID = it.dynamicID,
                    )
                )
            }
            data.listOfInformations.forEach {
                x.listOfInformations.add(
                    InformationModel(
                        title = it.title,
                        viewT = it.viewT,
                        appearInInspections = it.appearInInspections,
                        appearInReports = it.appearInReports,
                        buttonMedia = it.buttonMedia,
                        buttonText = it.buttonText,
                        informationID = it.informationID,
                        linkButton = it.linkButton,
                        urlforLink = it.urlforLink,
                    )
                )
            }
            data.listOfLocations.forEach {
                x.listOfLocations.add(
                    LocationModel(
                        title = it.title,
                        viewT = it.viewT,
                        locationAddress = it.locationAddress,
                        locationID = it.locationID,
                        mandatory = it.mandatory,
                    )
                )
            }
            // imageMedia is passed here, which the template copy leaves at its default.
            data.listOfMedias.forEach {
                x.listOfMedias.add(
                    MediaModel(
                        title = it.title,
                        viewT = it.viewT,
                        mandatory = it.mandatory,
                        mediaID = it.mediaID,
                        imageMedia = it.imageMedia,
                    )
                )
            }
            // customResponsesID and the selected responses are copied, and no stored responses
            // are attached here.
            data.listOfMultiChoices.forEach {
                x.listOfMultiChoices.add(
                    MultiChoiceModel(
                        title = it.title,
                        viewT = it.viewT,
                        mandatory = it.mandatory,
                        multiChoiceID = it.multiChoiceID,
                        multiSelectionButton = it.multiSelectionButton,
                        singleSelectionButton = it.singleSelectionButton,
                        customResponsesID = it.customResponsesID,
                        selectedResponses = it.selectedResponses,
                    )
                )
            }
            // Besides the fields the template copy passes, chosenResponse and buttonID are copied.
            data.listOfQuestions.forEach {
                x.listOfQuestions.add(
                    QuestionModel(
                        title = it.title,
                        viewT = it.viewT,
                        chosenButtonType = it.chosenButtonType,
                        failedResponses = it.failedResponses,
                        mandatory = it.mandatory,
                        notificationEnabled = it.notificationEnabled,
                        questionID = it.questionID,
                        customResponsesID = it.customResponsesID,
                        chosenResponse = it.chosenResponse,
                        buttonID = it.buttonID,
                    )
                )
            }
            // Build-then-apply again, with it as the fetched signature and this as the new one;
            // nameOfSignee is copied here in addition to the template fields.
            data.listOfSignatures.forEach {
                x.listOfSignatures.add(
                    SignatureModel()
                        .apply {
                            title = it.title
                            viewT = it.viewT
                            enableTimeStamp = it.enableTimeStamp
                            mandatory = it.mandatory
                            signatureID = it.signatureID
                            signatureImage = it.signatureImage
                            timeStampText = it.timeStampText
                            nameOfSignee = it.nameOfSignee
                        }
                )
            }
            // Slider fields, including the current sliderValue, are copied as given.
            data.listOfSliders.forEach {
                x.listOfSliders.add(
                    SliderModel()
                        .apply {
                            title = it.title
                            viewT = it.viewT
                            increment = it.increment
                            mandatory = it.mandatory
                            maximum = it.maximum
                            minimum = it.minimum
                            sliderID = it.sliderID
                            sliderValue = it.sliderValue
                        }
                )
            }
            // Smart models again carry only viewT and smartID.
            data.listOfSmarts.forEach {
                x.listOfSmarts.add(
                    SmartModel(
                        viewT = it.viewT,
                        smartID = it.smartID
                    )
                )
            }
            data.listOfSwitches.forEach {
                x.listOfSwitches.add(
                    SwitchModel(
                        title = it.title,
                        viewT = it.viewT,
                        isSwitchEnabled = it.isSwitchEnabled,
                        mandatory = it.mandatory,
                        switchID = it.switchID
                    )
                )
            }
            data.listOfTexts.forEach {
                x.listOfTexts.add(
                    TextModel(
                        title = it.title,
                        viewT = it.viewT,
                        enteredText = it.enteredText,
                        mandatory = it.mandatory,
                        textID = it.textID,
                    )
                )
            }
            data.listOfSingleTexts.forEach {
                x.listOfSingleTexts.add(
                    TextSingleLineModel(
                        title = it.title,
                        viewT = it.viewT,
                        format = it.format,
                        insertedTextForFormat = it.insertedTextForFormat,
                        mandatory = it.mandatory,
                        textSingleModelID = it.textSingleModelID,
                    )
                )
            }
            data.listOfWeathers.forEach {
                x.listOfWeathers.add(
                    WeatherModel(
                        title = it.title,
                        viewT = it.viewT,
                        mandatory = it.mandatory,
                        weatherID = it.weatherID,
                        weatherStatus = it.weatherStatus,
                    )
                )
            }
            // Temperatures keep value and type together, as in the template copy.
            data.listOfTemperatures.forEach {
                x.listOfTemperatures.add(
                    TemperatureModel(
                        title = it.title,
                        viewT = it.viewT,
                        mandatory = it.mandatory,
                        temperatureID = it.temperatureID,
                        temperatureValue = it.temperatureValue,
                        temperatureType = it.temperatureType
                    )
                )
            }

        }

    }

}
