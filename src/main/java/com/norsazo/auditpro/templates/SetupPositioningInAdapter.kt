/*
 * Turns an inspection or a template, which keep their fields in one list per field kind, into a
 * single flat list in display order, and then marks which entries of that flat list are mandatory.
 * Both builder methods walk positionList. Each entry there names a source list by a string tag in
 * listFrom and an index in positionInList, and the method appends the model found at that spot.
 * setMandatoryList reads the flat list the builders filled, so it has to run after one of them for
 * its indices to match what is shown. The caller owns both lists; they are cleared and refilled in
 * place, never replaced.
 */
package com.norsazo.auditpro.templates

import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.Inspection.startInspection.helpers.MandatoryModel
import com.norsazo.auditpro.templates.databaseRealm.Template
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

import java.util.ArrayList

/**
 * Has no fields; each method reads its arguments and writes only into the list passed in for
 * output.
 */
class SetupPositioningInAdapter {

    /**
     * Fills adapterList with the inspection's field models in the order given by
     * inspection.positionList. For example, positionList [(TextList, 0), (SliderList, 2)] gives
     * adapterList [listOfTexts[0], listOfSliders[2]]. Each positionInList must be a valid index
     * into the list its tag names.
     */
    fun setInspectionList(adapterList: ArrayList<Any>, inspection: Inspection?){

        // Cleared before anything else so a rebuild never keeps entries from an earlier call; a
        // null inspection therefore leaves the list empty rather than stale.
        adapterList.clear()

        if(inspection != null) {

            // positionList is nullable on an inspection; when it is null the loop is skipped and
            // adapterList stays empty.
            inspection.positionList?.let {

                // Iteration order is the display order: the n-th appended model comes from the
                // n-th position entry, unless earlier entries were skipped.
                for(list in it) {

                    // Tags are compared as exact strings, case included. A tag with no branch
                    // below falls through the when and adds nothing, so adapterList can end up
                    // shorter than positionList.
                    when (list.listFrom) {

                        "SignatureList" -> {

                            // The cast is to a nullable type, so a null slot passes through and is
                            // skipped by the let below; an element of some other type throws
                            // ClassCastException and aborts the whole rebuild.
                            val signatureModel = inspection.listOfSignatures[list.positionInList] as SignatureModel?

                            signatureModel?.let {

                                // Skipping null slots shifts later positions. With positionList
                                // [(SignatureList, 0), (TextList, 1)] and a null signature at 0,
                                // the text model lands at adapterList index 0, not 1, and indices
                                // from setMandatoryList follow that shifted list.
                                adapterList.add(signatureModel)

                            }

                        }

                        "SliderList" -> {

                            val sliderModel = inspection.listOfSliders[list.positionInList] as SliderModel?

                            sliderModel?.let {

                                adapterList.add(sliderModel)

                            }

                        }

                        "TextList" -> {

                            val textModel = inspection.listOfTexts[list.positionInList] as TextModel?

                            textModel?.let {

                                adapterList.add(textModel)

                            }

                        }

                        "BarCodeList" -> {

                            val barcodeModel = inspection.listOfBarcodes[list.positionInList] as BarcodeModel?

                            barcodeModel?.let {

                                adapterList.add(barcodeModel)



                                if(barcodeModel.mandatory){



                                }

                            }

                        }

                        "TextSingleLineList" -> {

                            // The tag is TextSingleLineList but the source is listOfSingleTexts;
                            // tag and field names differ here, so both must be kept in step when
                            // either changes.
                            val textSingleLineModel = inspection.listOfSingleTexts[list.positionInList] as TextSingleLineModel?

                            textSingleLineModel?.let {

                                adapterList.add(textSingleLineModel)

                            }

                        }

                        "MediaList" -> {

                            val mediaModel = inspection.listOfMedias[list.positionInList] as MediaModel?

                            mediaModel?.let {

                                adapterList.add(mediaModel)

                            }

                        }

                        "QuestionList" -> {

                            val questionModel = inspection.listOfQuestions[list.positionInList] as QuestionModel?

                            questionModel?.let {

                                adapterList.add(questionModel)

                            }

                        }

                        "MultiChoiceList" -> {

                            val multiChoiceModel = inspection.listOfMultiChoices[list.positionInList] as MultiChoiceModel?

                            multiChoiceModel?.let {

                                adapterList.add(multiChoiceModel)

                            }

                        }

                        "LocationList" -> {

                            val locationModel = inspection.listOfLocations[list.positionInList] as LocationModel?

                            locationModel?.let {

                                adapterList.add(locationModel)

                            }

                        }

                        "CheckBoxList" -> {

                            val checkboxModel = inspection.listOfCheckBoxes[list.positionInList] as CheckBoxModel?

                            checkboxModel?.let {

                                adapterList.add(checkboxModel)

                            }

                        }

                        "InformationList" -> {

                            val informationModel = inspection.listOfInformations[list.positionInList] as InformationModel?

                            informationModel?.let {

                                adapterList.add(informationModel)

                            }

                        }

                        "SmartList" -> {

                            // SmartList reads listOfSmarts and casts to SmartModel; the local name
                            // does not affect which type is added.
                            val dateTimeModel = inspection.listOfSmarts[list.positionInList] as SmartModel?

                            dateTimeModel?.let {

                                adapterList.add(dateTimeModel)

                            }

                        }

                        "CategoryList" -> {

                            // CategoryList reads listOfCategories and casts to CategoryModel,
                            // again through a local called dateTimeModel.
                            val dateTimeModel = inspection.listOfCategories[list.positionInList] as CategoryModel?

                            dateTimeModel?.let {

                                adapterList.add(dateTimeModel)

                            }

                        }

                        "DateTimeList" -> {

                            val dateTimeModel = inspection.listOfDateTimes[list.positionInList] as DateTimeModel?

                            dateTimeModel?.let {

                                adapterList.add(dateTimeModel)

                            }

                        }

                        "TemperatureList" -> {

                            val temperatureModel = inspection.listOfTemperatures[list.positionInList] as TemperatureModel?

                            temperatureModel?.let {

                                adapterList.add(temperatureModel)

                            }

                        }

                        "DrawingList" -> {

                            val drawingModel = inspection.listOfDrawings[list.positionInList] as DrawingModel?

                            drawingModel?.let {

                                adapterList.add(drawingModel)

                            }

                        }

                        "DynamicList" -> {

                            val dynamicModel = inspection.listOfDynamics[list.positionInList] as DynamicModel?

                            dynamicModel?.let {

                                adapterList.add(dynamicModel)

                            }

                        }

                        "SwitchList" -> {

                            val switchModel = inspection.listOfSwitches[list.positionInList] as SwitchModel?

                            switchModel?.let {

                                adapterList.add(switchModel)

                            }

                        }

                        "WeatherList" -> {

                            val weatherModel = inspection.listOfWeathers[list.positionInList] as WeatherModel?

                            weatherModel?.let {

                                adapterList.add(weatherModel)

                            }

                        }



                    }

                }

            }

            }

    }

    /**
     * Same mapping as setInspectionList, applied to a template. template and its positionList are
     * non-null here, so there is no empty early case: the list is cleared and then rebuilt from
     * every position entry. Both methods accept exactly the same nineteen tags and read the
     * same-named lists, so the inspection and template views of one form line up entry for entry.
     */
    fun setTemplateList(adapterList: ArrayList<Any>, template: Template){

        // Cleared first so the result holds only this template's models.
        adapterList.clear()

            for(list in template.positionList) {

                // As in the inspection path, the tag spelling must match listFrom exactly,
                // including BarCodeList with a capital C; any other string adds nothing.
                when (list.listFrom) {

                    "SignatureList" -> {

                        // A null slot is skipped and a wrongly typed element throws
                        // ClassCastException; an index outside the source list fails the call,
                        // leaving adapterList partly filled.
                        val signatureModel = template.listOfSignatures[list.positionInList] as SignatureModel?

                        signatureModel?.let {

                            adapterList.add(signatureModel)

                        }

                    }

                    "SliderList" -> {

                        val sliderModel = template.listOfSliders[list.positionInList] as SliderModel?

                        sliderModel?.let {

                            adapterList.add(sliderModel)

                        }

                    }

                    "TextList" -> {

                        val textModel = template.listOfTexts[list.positionInList] as TextModel?

                        textModel?.let {

                            adapterList.add(textModel)

                        }

                    }

                    "BarCodeList" -> {

                        val barcodeModel = template.listOfBarcodes[list.positionInList] as BarcodeModel?

                        barcodeModel?.let {

                            adapterList.add(barcodeModel)

                        }

                    }

                    "TextSingleLineList" -> {

                        val textSingleLineModel = template.listOfSingleTexts[list.positionInList] as TextSingleLineModel?

                        textSingleLineModel?.let {

                            adapterList.add(textSingleLineModel)

                        }

                    }

                    "MediaList" -> {

                        val mediaModel = template.listOfMedias[list.positionInList] as MediaModel?

                        mediaModel?.let {

                            adapterList.add(mediaModel)

                        }

                    }

                    "QuestionList" -> {

                        val questionModel = template.listOfQuestions[list.positionInList] as QuestionModel?

                        questionModel?.let {

                            adapterList.add(questionModel)

                        }

                    }

                    "MultiChoiceList" -> {

                        val multiChoiceModel = template.listOfMultiChoices[list.positionInList] as MultiChoiceModel?

                        multiChoiceModel?.let {

                            adapterList.add(multiChoiceModel)

                        }

                    }

                    "LocationList" -> {

                        val locationModel = template.listOfLocations[list.positionInList] as LocationModel?

                        locationModel?.let {

                            adapterList.add(locationModel)

                        }

                    }

                    "CheckBoxList" -> {

                        val checkboxModel = template.listOfCheckBoxes[list.positionInList] as CheckBoxModel?

                        checkboxModel?.let {

                            adapterList.add(checkboxModel)

                        }

                    }

                    "InformationList" -> {

                        val informationModel = template.listOfInformations[list.positionInList] as InformationModel?

                        informationModel?.let {

                            adapterList.add(informationModel)

                        }

                    }

                    "SmartList" -> {

                        // SmartList maps to listOfSmarts and SmartModel, mirroring the inspection
                        // branch.
                        val dateTimeModel = template.listOfSmarts[list.positionInList] as SmartModel?

                        dateTimeModel?.let {

                            adapterList.add(dateTimeModel)

                        }

                    }

                    "CategoryList" -> {

                        val dateTimeModel = template.listOfCategories[list.positionInList] as CategoryModel?

                        dateTimeModel?.let {

                            adapterList.add(dateTimeModel)

                        }

                    }

                    "DateTimeList" -> {

                        val dateTimeModel = template.listOfDateTimes[list.positionInList] as DateTimeModel?

                        dateTimeModel?.let {

                            adapterList.add(dateTimeModel)

                        }

                    }

                    "TemperatureList" -> {

                        val temperatureModel = template.listOfTemperatures[list.positionInList] as TemperatureModel?

                        temperatureModel?.let {

                            adapterList.add(temperatureModel)

                        }

                    }

                    "DrawingList" -> {

                        val drawingModel = template.listOfDrawings[list.positionInList] as DrawingModel?

                        drawingModel?.let {

                            adapterList.add(drawingModel)

                        }

                    }

                    "DynamicList" -> {

                        val dynamicModel = template.listOfDynamics[list.positionInList] as DynamicModel?

                        dynamicModel?.let {

                            adapterList.add(dynamicModel)

                        }

                    }

                    "SwitchList" -> {

                        val switchModel = template.listOfSwitches[list.positionInList] as SwitchModel?

                        switchModel?.let {

                            adapterList.add(switchModel)

                        }

                    }

                    "WeatherList" -> {

                        val weatherModel = template.listOfWeathers[list.positionInList] as WeatherModel?

                        weatherModel?.let {

                            adapterList.add(weatherModel)

                        }

                    }



                }

            }


    }

    /**
     * Records, for each mandatory entry in the already built adapterList, a MandatoryModel holding
     * that entry's index, in list order. For example, adapterList [TextModel(mandatory = true),
     * CategoryModel, SliderModel(mandatory = true)] gives mandatoryList [MandatoryModel(0),
     * MandatoryModel(2)].
     */
    fun setMandatoryList(adapterList: ArrayList<Any>, mandatoryList: ArrayList<MandatoryModel>){

        // Cleared first, so the result reflects only the current adapterList and repeated calls do
        // not pile up duplicates.
        mandatoryList.clear()

        // Each element is tested against every type check below in turn; an element matching none
        // of them adds nothing.
        adapterList.forEach {

            if(it != null){

                // Each kind has its own check so mandatory can be read through a smart cast to
                // that kind. CategoryModel, InformationModel and SmartModel have no check here, so
                // entries of those kinds never appear in mandatoryList whatever their state.
                if(it is BarcodeModel){

                    if(it.mandatory) {

                        // indexOf scans from the start and returns the first element equal to this
                        // one, so each hit costs a pass over the list; if two entries compare
                        // equal, both are recorded with the first one's index.
                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                // The checks are separate ifs rather than else-if; an element is only recorded
                // once per type it matches.
                if(it is CheckBoxModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is DateTimeModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is DrawingModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is DynamicModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is LocationModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is MediaModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is MultiChoiceModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is QuestionModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is SignatureModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is SliderModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is SwitchModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is TextModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is TextSingleLineModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                if(it is WeatherModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }
                // The order of these checks does not change the result: entries are added as
                // forEach reaches them, so mandatoryList stays sorted by adapter position.
                if(it is TemperatureModel){

                    if(it.mandatory) {

                        mandatoryList.add(MandatoryModel(adapterList.indexOf(it)))

                    }

                }

            }
        }

    }

}
