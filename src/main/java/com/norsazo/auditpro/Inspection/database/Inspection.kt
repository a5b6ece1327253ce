package com.norsazo.auditpro.Inspection.database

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
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A stored inspection: its details, the filled-in elements of its template, one list per element
 * type, and positionList giving their order. Field names are those of InspectionFields.
 */
open class Inspection(
    var inspection_name: String = "",
    @PrimaryKey var inspectionID: Int = -1,
    var organization_name: String = "",
    var organizationID: Int = -1,
    var preparation_date: String = "",
    var completionStatus: String = "",
    var conducted_for: String = "",
    var conducted_on: String = "",
    var prepared_by: String = "",
    var inspection_started: String = "",
    var completed_on: String = "",
    var inspection_location: String = "",
    var inspection_duration: String = "",
    var inspection_modified: String = "",
    var templateNameUsed: String = "",
    var inspection_image: String = "",
    var listOfDynamics: RealmList<DynamicModel> = RealmList(),
    var listOfQuestions: RealmList<QuestionModel> = RealmList(),
    var listOfBarcodes: RealmList<BarcodeModel> = RealmList(),
    var listOfCheckBoxes: RealmList<CheckBoxModel> = RealmList(),
    var listOfInformations: RealmList<InformationModel> = RealmList(),
    var listOfMultiChoices: RealmList<MultiChoiceModel> = RealmList(),
    var listOfSingleTexts: RealmList<TextSingleLineModel> = RealmList(),
    var listOfSliders: RealmList<SliderModel> = RealmList(),
    var listOfSmarts: RealmList<SmartModel> = RealmList(),
    var listOfSwitches: RealmList<SwitchModel> = RealmList(),
    var listOfTemperatures: RealmList<TemperatureModel> = RealmList(),
    var listOfTexts: RealmList<TextModel> = RealmList(),
    var listOfWeathers: RealmList<WeatherModel> = RealmList(),
    var listOfCategories: RealmList<CategoryModel> = RealmList(),
    var listOfDateTimes: RealmList<DateTimeModel> = RealmList(),
    var listOfDrawings: RealmList<DrawingModel> = RealmList(),
    var listOfMedias: RealmList<MediaModel> = RealmList(),
    var listOfLocations: RealmList<LocationModel> = RealmList(),
    var listOfSignatures: RealmList<SignatureModel> = RealmList(),
    var positionList: RealmList<EntryHelper> = RealmList(),
    var pdf: String = "",
    var inspectionIDInDatabase: Int = -1
) : RealmObject()
