package com.norsazo.auditpro.templates.databaseRealm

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
 * A stored template: its details, one list per element type, and positionList giving the order of
 * the elements across those lists. Field names are those of TemplateFields; dates are strings.
 */
open class Template(
    @PrimaryKey var templateID: Int = -1,
    var created_on: String = "",
    var modified_on: String = "",
    var author: String = "",
    var template_name: String = "",
    var template_description: String = "",
    var organization_name: String = "",
    var organization_id: Int = -1,
    var last_used: String = "",
    var template_image: String = "",
    var idInOnlineDatabase: Int = -1,
    var positionList: RealmList<EntryHelper> = RealmList(),
    var listOfWeathers: RealmList<WeatherModel> = RealmList(),
    var listOfTexts: RealmList<TextModel> = RealmList(),
    var listOfTemperatures: RealmList<TemperatureModel> = RealmList(),
    var listOfSwitches: RealmList<SwitchModel> = RealmList(),
    var listOfSmarts: RealmList<SmartModel> = RealmList(),
    var listOfSliders: RealmList<SliderModel> = RealmList(),
    var listOfSingleTexts: RealmList<TextSingleLineModel> = RealmList(),
    var listOfSignatures: RealmList<SignatureModel> = RealmList(),
    var listOfQuestions: RealmList<QuestionModel> = RealmList(),
    var listOfMultiChoices: RealmList<MultiChoiceModel> = RealmList(),
    var listOfMedias: RealmList<MediaModel> = RealmList(),
    var listOfLocations: RealmList<LocationModel> = RealmList(),
    var listOfInformations: RealmList<InformationModel> = RealmList(),
    var listOfDynamics: RealmList<DynamicModel> = RealmList(),
    var listOfDrawings: RealmList<DrawingModel> = RealmList(),
    var listOfDateTimes: RealmList<DateTimeModel> = RealmList(),
    var listOfCheckBoxes: RealmList<CheckBoxModel> = RealmList(),
    var listOfCategories: RealmList<CategoryModel> = RealmList(),
    var listOfBarcodes: RealmList<BarcodeModel> = RealmList()
) : RealmObject()
