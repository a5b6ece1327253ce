/*
 * Holds the string keys that name the stored fields of an inspection record, so other code can
 * refer to each field through a constant instead of a literal. Top-level constants name fields of
 * the record itself. Each nested class covers one list inside the record. In those classes $ names
 * the list, and every other constant is a dotted path from the list to a field of its elements.
 */
package com.norsazo.auditpro.Inspection.database;

/**
 * Each value is an exact field name, which is why the spelling mixes snake_case and camelCase.
 * Changing a value makes every user of the constant address a different field; it does not rename
 * the stored one.
 */
public final class InspectionFields {
    /**
     * In this class and in every nested class the constants after $ are sorted alphabetically by
     * constant name. That order says nothing about the order of fields in a stored record.
     */
    public static final String COMPLETED_ON = "completed_on";
    /**
     * Unlike its snake_case neighbours this key is camelCase, so a hand-typed completion_status
     * would name a different field.
     */
    public static final String COMPLETION_STATUS = "completionStatus";
    public static final String CONDUCTED_FOR = "conducted_for";
    public static final String CONDUCTED_ON = "conducted_on";
    public static final String INSPECTION_DURATION = "inspection_duration";
    /**
     * The two inspection identifiers, inspectionID and inspectionIDInDatabase, are separate keys.
     * Reading one in place of the other reads a different field.
     */
    public static final String INSPECTION_ID = "inspectionID";
    public static final String INSPECTION_ID_IN_DATABASE = "inspectionIDInDatabase";
    public static final String INSPECTION_IMAGE = "inspection_image";
    public static final String INSPECTION_LOCATION = "inspection_location";
    public static final String INSPECTION_MODIFIED = "inspection_modified";
    public static final String INSPECTION_NAME = "inspection_name";
    public static final String INSPECTION_STARTED = "inspection_started";
    /**
     * The organization identifier key is camelCase, while the organization name key below it is
     * snake_case.
     */
    public static final String ORGANIZATION_ID = "organizationID";
    public static final String ORGANIZATION_NAME = "organization_name";
    public static final String PDF = "pdf";
    public static final String PREPARATION_DATE = "preparation_date";
    public static final String PREPARED_BY = "prepared_by";
    /**
     * templateNameUsed is the last key of the record itself. Everything after it is scoped to one
     * embedded list.
     */
    public static final String TEMPLATE_NAME_USED = "templateNameUsed";

    /**
     * For barcodes, BARCODE_ID resolves to listOfBarcodes.barcodeId. It ends in a lowercase Id,
     * unlike the ID spelling of most other lists, so copying a sibling's pattern would give a
     * different key.
     */
    public static final class LIST_OF_BARCODES {
        /**
         * $ holds the bare list name, and the dotted constants below repeat it as their prefix.
         * Renaming the list therefore means changing every value in the class, not only this one.
         */
        public static final String $ = "listOfBarcodes";
        public static final String BARCODE_ID = "listOfBarcodes.barcodeId";
        public static final String HIDE_VALUE_IN_INSPECTION = "listOfBarcodes.hideValueInInspection";
        public static final String MANDATORY = "listOfBarcodes.mandatory";
        public static final String SCANNED_BARCODE_TEXT = "listOfBarcodes.scannedBarcodeText";
        public static final String TITLE = "listOfBarcodes.title";
        /**
         * Every list-of class has a VIEW_T key, so the same viewT field name exists for each
         * element type under its own list prefix.
         */
        public static final String VIEW_T = "listOfBarcodes.viewT";
    }

    /**
     * Categories have no MANDATORY key, unlike most lists, only an identifier, a title and VIEW_T.
     */
    public static final class LIST_OF_CATEGORIES {
        public static final String $ = "listOfCategories";
        public static final String CATEGORY_ID = "listOfCategories.categoryID";
        public static final String TITLE = "listOfCategories.title";
        public static final String VIEW_T = "listOfCategories.viewT";
    }

    public static final class LIST_OF_CHECK_BOXES {
        public static final String $ = "listOfCheckBoxes";
        public static final String CHECK_BOX_ID = "listOfCheckBoxes.checkBoxID";
        public static final String IS_CHECKED = "listOfCheckBoxes.isChecked";
        public static final String MANDATORY = "listOfCheckBoxes.mandatory";
        public static final String TITLE = "listOfCheckBoxes.title";
        public static final String VIEW_T = "listOfCheckBoxes.viewT";
    }

    /**
     * Date-time elements carry separate enableDate and enableTime keys next to the dateTimeValue
     * key.
     */
    public static final class LIST_OF_DATE_TIMES {
        public static final String $ = "listOfDateTimes";
        public static final String DATE_TIME_ID = "listOfDateTimes.dateTimeID";
        public static final String DATE_TIME_VALUE = "listOfDateTimes.dateTimeValue";
        public static final String ENABLE_DATE = "listOfDateTimes.enableDate";
        public static final String ENABLE_TIME = "listOfDateTimes.enableTime";
        public static final String MANDATORY = "listOfDateTimes.mandatory";
        public static final String TITLE = "listOfDateTimes.title";
        public static final String VIEW_T = "listOfDateTimes.viewT";
    }

    public static final class LIST_OF_DRAWINGS {
        public static final String $ = "listOfDrawings";
        public static final String BACKGROUND_PHOTO = "listOfDrawings.backgroundPhoto";
        public static final String DRAWING_ID = "listOfDrawings.drawingID";
        public static final String MANDATORY = "listOfDrawings.mandatory";
        public static final String TITLE = "listOfDrawings.title";
        public static final String VIEW_T = "listOfDrawings.viewT";
    }

    public static final class LIST_OF_DYNAMICS {
        public static final String $ = "listOfDynamics";
        public static final String DYNAMIC_ID = "listOfDynamics.dynamicID";
        public static final String ELEMENT_TYPE = "listOfDynamics.elementType";
        public static final String MANDATORY = "listOfDynamics.mandatory";
        public static final String TITLE = "listOfDynamics.title";
        public static final String VIEW_T = "listOfDynamics.viewT";
    }

    /**
     * Information elements have no MANDATORY key but two visibility keys, appearInInspections and
     * appearInReports.
     */
    public static final class LIST_OF_INFORMATIONS {
        public static final String $ = "listOfInformations";
        public static final String APPEAR_IN_INSPECTIONS = "listOfInformations.appearInInspections";
        public static final String APPEAR_IN_REPORTS = "listOfInformations.appearInReports";
        public static final String BUTTON_MEDIA = "listOfInformations.buttonMedia";
        public static final String BUTTON_TEXT = "listOfInformations.buttonText";
        public static final String INFORMATION_ID = "listOfInformations.informationID";
        public static final String LINK_BUTTON = "listOfInformations.linkButton";
        public static final String MEDIA_PATH = "listOfInformations.mediaPath";
        public static final String TITLE = "listOfInformations.title";
        /**
         * The value is urlforLink with a lowercase f, which differs from the constant's spelling.
         */
        public static final String URLFOR_LINK = "listOfInformations.urlforLink";
        public static final String VIEW_T = "listOfInformations.viewT";
    }

    public static final class LIST_OF_LOCATIONS {
        public static final String $ = "listOfLocations";
        public static final String LOCATION_ADDRESS = "listOfLocations.locationAddress";
        public static final String LOCATION_ID = "listOfLocations.locationID";
        public static final String MANDATORY = "listOfLocations.mandatory";
        public static final String TITLE = "listOfLocations.title";
        public static final String VIEW_T = "listOfLocations.viewT";
    }

    public static final class LIST_OF_MEDIAS {
        public static final String $ = "listOfMedias";
        public static final String IMAGE_MEDIA = "listOfMedias.imageMedia";
        public static final String MANDATORY = "listOfMedias.mandatory";
        public static final String MEDIA_ID = "listOfMedias.mediaID";
        public static final String TITLE = "listOfMedias.title";
        public static final String VIEW_T = "listOfMedias.viewT";
    }

    /**
     * The multi-choice and question lists both define CUSTOM_RESPONSES_ID and FAILED_RESPONSES.
     * The constant names match, but the prefixes differ: LIST_OF_MULTI_CHOICES.FAILED_RESPONSES is
     * listOfMultiChoices.failedResponses and cannot stand in for the question key.
     */
    public static final class LIST_OF_MULTI_CHOICES {
        public static final String $ = "listOfMultiChoices";
        public static final String CHOICE_RESPONSES = "listOfMultiChoices.choiceResponses";
        public static final String CUSTOM_RESPONSES_ID = "listOfMultiChoices.customResponsesID";
        public static final String FAILED_RESPONSES = "listOfMultiChoices.failedResponses";
        public static final String MANDATORY = "listOfMultiChoices.mandatory";
        public static final String MULTI_CHOICE_ID = "listOfMultiChoices.multiChoiceID";
        /**
         * The multi-selection and single-selection keys are separate fields, each with its own
         * dotted path.
         */
        public static final String MULTI_SELECTION_BUTTON = "listOfMultiChoices.multiSelectionButton";
        public static final String SELECTED_RESPONSES = "listOfMultiChoices.selectedResponses";
        public static final String SINGLE_SELECTION_BUTTON = "listOfMultiChoices.singleSelectionButton";
        public static final String TITLE = "listOfMultiChoices.title";
        public static final String VIEW_T = "listOfMultiChoices.viewT";
    }

    /**
     * Questions have two identifier-style keys, buttonID and questionID, and they address
     * different fields.
     */
    public static final class LIST_OF_QUESTIONS {
        public static final String $ = "listOfQuestions";
        public static final String BUTTON_ID = "listOfQuestions.buttonID";
        public static final String CHOSEN_BUTTON_TYPE = "listOfQuestions.chosenButtonType";
        public static final String CHOSEN_RESPONSE = "listOfQuestions.chosenResponse";
        public static final String CUSTOM_RESPONSES_ID = "listOfQuestions.customResponsesID";
        public static final String FAILED_RESPONSES = "listOfQuestions.failedResponses";
        public static final String MANDATORY = "listOfQuestions.mandatory";
        /**
         * Notification settings use two keys, notificationEnabled and notificationForResponse,
         * both under the question list prefix.
         */
        public static final String NOTIFICATION_ENABLED = "listOfQuestions.notificationEnabled";
        public static final String NOTIFICATION_FOR_RESPONSE = "listOfQuestions.notificationForResponse";
        public static final String QUESTION_ID = "listOfQuestions.questionID";
        public static final String QUESTION_RESPONSES = "listOfQuestions.questionResponses";
        public static final String TITLE = "listOfQuestions.title";
        public static final String VIEW_T = "listOfQuestions.viewT";
    }

    /**
     * Signatures keep the signee name, the image and the time-stamp text as separate fields, plus
     * an enableTimeStamp key.
     */
    public static final class LIST_OF_SIGNATURES {
        public static final String $ = "listOfSignatures";
        public static final String ENABLE_TIME_STAMP = "listOfSignatures.enableTimeStamp";
        public static final String MANDATORY = "listOfSignatures.mandatory";
        public static final String NAME_OF_SIGNEE = "listOfSignatures.nameOfSignee";
        public static final String SIGNATURE_ID = "listOfSignatures.signatureID";
        public static final String SIGNATURE_IMAGE = "listOfSignatures.signatureImage";
        public static final String TIME_STAMP_TEXT = "listOfSignatures.timeStampText";
        public static final String TITLE = "listOfSignatures.title";
        public static final String VIEW_T = "listOfSignatures.viewT";
    }

    /**
     * The identifier key here is textSingleModelID, which cannot be derived from the list name the
     * way most other ID keys can.
     */
    public static final class LIST_OF_SINGLE_TEXTS {
        public static final String $ = "listOfSingleTexts";
        public static final String FORMAT = "listOfSingleTexts.format";
        public static final String INSERTED_TEXT_FOR_FORMAT = "listOfSingleTexts.insertedTextForFormat";
        public static final String MANDATORY = "listOfSingleTexts.mandatory";
        public static final String TEXT_SINGLE_MODEL_ID = "listOfSingleTexts.textSingleModelID";
        public static final String TITLE = "listOfSingleTexts.title";
        public static final String VIEW_T = "listOfSingleTexts.viewT";
    }

    /**
     * Sliders store minimum, maximum and increment as separate dotted keys next to sliderValue.
     */
    public static final class LIST_OF_SLIDERS {
        public static final String $ = "listOfSliders";
        public static final String INCREMENT = "listOfSliders.increment";
        public static final String MANDATORY = "listOfSliders.mandatory";
        public static final String MAXIMUM = "listOfSliders.maximum";
        public static final String MINIMUM = "listOfSliders.minimum";
        public static final String SLIDER_ID = "listOfSliders.sliderID";
        public static final String SLIDER_VALUE = "listOfSliders.sliderValue";
        public static final String TITLE = "listOfSliders.title";
        public static final String VIEW_T = "listOfSliders.viewT";
    }

    /**
     * Smarts is the only list-of class with no TITLE key, and it also has no MANDATORY key. It
     * holds answer and response keys besides the identifier and VIEW_T.
     */
    public static final class LIST_OF_SMARTS {
        public static final String $ = "listOfSmarts";
        public static final String ANSWER = "listOfSmarts.answer";
        public static final String RESPONSE = "listOfSmarts.response";
        public static final String SMART_ID = "listOfSmarts.smartID";
        public static final String VIEW_T = "listOfSmarts.viewT";
    }

    public static final class LIST_OF_SWITCHES {
        public static final String $ = "listOfSwitches";
        public static final String IS_SWITCH_ENABLED = "listOfSwitches.isSwitchEnabled";
        public static final String MANDATORY = "listOfSwitches.mandatory";
        public static final String SWITCH_ID = "listOfSwitches.switchID";
        public static final String TITLE = "listOfSwitches.title";
        public static final String VIEW_T = "listOfSwitches.viewT";
    }

    /**
     * Temperature elements keep the value and its type under separate keys, temperatureValue and
     * temperatureType.
     */
    public static final class LIST_OF_TEMPERATURES {
        public static final String $ = "listOfTemperatures";
        public static final String MANDATORY = "listOfTemperatures.mandatory";
        public static final String TEMPERATURE_ID = "listOfTemperatures.temperatureID";
        public static final String TEMPERATURE_TYPE = "listOfTemperatures.temperatureType";
        public static final String TEMPERATURE_VALUE = "listOfTemperatures.temperatureValue";
        public static final String TITLE = "listOfTemperatures.title";
        public static final String VIEW_T = "listOfTemperatures.viewT";
    }

    /**
     * Free-text elements store the entered text under enteredText. Single-line texts use the
     * separate listOfSingleTexts prefix.
     */
    public static final class LIST_OF_TEXTS {
        public static final String $ = "listOfTexts";
        public static final String ENTERED_TEXT = "listOfTexts.enteredText";
        public static final String MANDATORY = "listOfTexts.mandatory";
        public static final String TEXT_ID = "listOfTexts.textID";
        public static final String TITLE = "listOfTexts.title";
        public static final String VIEW_T = "listOfTexts.viewT";
    }

    /**
     * Weather elements follow the common pattern of identifier, title, MANDATORY and VIEW_T, plus
     * a weatherStatus key.
     */
    public static final class LIST_OF_WEATHERS {
        public static final String $ = "listOfWeathers";
        public static final String MANDATORY = "listOfWeathers.mandatory";
        public static final String TITLE = "listOfWeathers.title";
        public static final String VIEW_T = "listOfWeathers.viewT";
        public static final String WEATHER_ID = "listOfWeathers.weatherID";
        public static final String WEATHER_STATUS = "listOfWeathers.weatherStatus";
    }

    /**
     * positionList has no VIEW_T, TITLE or MANDATORY key, only idQuery, listFrom and
     * positionInList under the list name.
     */
    public static final class POSITION_LIST {
        public static final String $ = "positionList";
        public static final String ID_QUERY = "positionList.idQuery";
        public static final String LIST_FROM = "positionList.listFrom";
        /**
         * For example, POSITION_IN_LIST is the $ value positionList, then a dot, then
         * positionInList, giving positionList.positionInList.
         */
        public static final String POSITION_IN_LIST = "positionList.positionInList";
    }
}
