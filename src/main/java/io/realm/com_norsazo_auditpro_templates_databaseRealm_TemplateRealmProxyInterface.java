/*
 * Declares the Realm accessor contract for a stored template: descriptive text fields,
 * organization and author details, timestamps kept as strings, two integer identifiers, and one
 * RealmList per element type such as questions, sliders or signatures. Every field has a realmGet$
 * reader and a realmSet$ writer of the same type, and the setters appear in the same alphabetical
 * order as the getters. List fields are read and replaced as whole RealmList values, since no
 * per-item add or remove method is declared here. A separate positionList of EntryHelper entries
 * sits beside the per-type lists.
 */
package io.realm;

import com.norsazo.auditpro.templates.helpers.EntryHelper;
import com.norsazo.auditpro.templates.models.BarcodeModel;
import com.norsazo.auditpro.templates.models.CategoryModel;
import com.norsazo.auditpro.templates.models.CheckBoxModel;
import com.norsazo.auditpro.templates.models.DateTimeModel;
import com.norsazo.auditpro.templates.models.DrawingModel;
import com.norsazo.auditpro.templates.models.DynamicModel;
import com.norsazo.auditpro.templates.models.InformationModel;
import com.norsazo.auditpro.templates.models.LocationModel;
import com.norsazo.auditpro.templates.models.MediaModel;
import com.norsazo.auditpro.templates.models.MultiChoiceModel;
import com.norsazo.auditpro.templates.models.QuestionModel;
import com.norsazo.auditpro.templates.models.SignatureModel;
import com.norsazo.auditpro.templates.models.SliderModel;
import com.norsazo.auditpro.templates.models.SmartModel;
import com.norsazo.auditpro.templates.models.SwitchModel;
import com.norsazo.auditpro.templates.models.TemperatureModel;
import com.norsazo.auditpro.templates.models.TextModel;
import com.norsazo.auditpro.templates.models.TextSingleLineModel;
import com.norsazo.auditpro.templates.models.WeatherModel;

public interface com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxyInterface {
    /**
     * Getters are sorted alphabetically by field name, so related fields such as the template_
     * strings are not grouped together.
     */
    public String realmGet$author();
    /**
     * created_on, last_used and modified_on are plain String values, so this contract checks no
     * date format or ordering.
     */
    public String realmGet$created_on();
    /**
     * idInOnlineDatabase is a second int identifier kept next to templateID, and nothing here ties
     * the two values together.
     */
    public int realmGet$idInOnlineDatabase();
    public String realmGet$last_used();
    /**
     * Each element kind has its own typed RealmList, from barcodes through weathers, so a
     * template's content is spread over nineteen lists rather than one mixed list.
     */
    public RealmList<BarcodeModel> realmGet$listOfBarcodes();
    public RealmList<CategoryModel> realmGet$listOfCategories();
    public RealmList<CheckBoxModel> realmGet$listOfCheckBoxes();
    public RealmList<DateTimeModel> realmGet$listOfDateTimes();
    public RealmList<DrawingModel> realmGet$listOfDrawings();
    public RealmList<DynamicModel> realmGet$listOfDynamics();
    public RealmList<InformationModel> realmGet$listOfInformations();
    public RealmList<LocationModel> realmGet$listOfLocations();
    public RealmList<MediaModel> realmGet$listOfMedias();
    public RealmList<MultiChoiceModel> realmGet$listOfMultiChoices();
    public RealmList<QuestionModel> realmGet$listOfQuestions();
    public RealmList<SignatureModel> realmGet$listOfSignatures();
    /**
     * listOfSingleTexts holds TextSingleLineModel items, while listOfTexts holds TextModel items.
     */
    public RealmList<TextSingleLineModel> realmGet$listOfSingleTexts();
    public RealmList<SliderModel> realmGet$listOfSliders();
    public RealmList<SmartModel> realmGet$listOfSmarts();
    public RealmList<SwitchModel> realmGet$listOfSwitches();
    public RealmList<TemperatureModel> realmGet$listOfTemperatures();
    public RealmList<TextModel> realmGet$listOfTexts();
    public RealmList<WeatherModel> realmGet$listOfWeathers();
    public String realmGet$modified_on();
    public int realmGet$organization_id();
    public String realmGet$organization_name();
    /**
     * positionList holds EntryHelper items, a type distinct from every element model in the lists
     * above.
     */
    public RealmList<EntryHelper> realmGet$positionList();
    public int realmGet$templateID();
    public String realmGet$template_description();
    public String realmGet$template_image();
    public String realmGet$template_name();
    /**
     * Setters follow the same order and types as the getters above, one for each field.
     */
    public void realmSet$author(String value);
    public void realmSet$created_on(String value);
    public void realmSet$idInOnlineDatabase(int value);
    public void realmSet$last_used(String value);
    /**
     * Each list setter takes a complete RealmList of the matching model type rather than a single
     * item.
     */
    public void realmSet$listOfBarcodes(RealmList<BarcodeModel> value);
    public void realmSet$listOfCategories(RealmList<CategoryModel> value);
    public void realmSet$listOfCheckBoxes(RealmList<CheckBoxModel> value);
    public void realmSet$listOfDateTimes(RealmList<DateTimeModel> value);
    public void realmSet$listOfDrawings(RealmList<DrawingModel> value);
    public void realmSet$listOfDynamics(RealmList<DynamicModel> value);
    public void realmSet$listOfInformations(RealmList<InformationModel> value);
    public void realmSet$listOfLocations(RealmList<LocationModel> value);
    public void realmSet$listOfMedias(RealmList<MediaModel> value);
    public void realmSet$listOfMultiChoices(RealmList<MultiChoiceModel> value);
    public void realmSet$listOfQuestions(RealmList<QuestionModel> value);
    public void realmSet$listOfSignatures(RealmList<SignatureModel> value);
    public void realmSet$listOfSingleTexts(RealmList<TextSingleLineModel> value);
    public void realmSet$listOfSliders(RealmList<SliderModel> value);
    public void realmSet$listOfSmarts(RealmList<SmartModel> value);
    public void realmSet$listOfSwitches(RealmList<SwitchModel> value);
    public void realmSet$listOfTemperatures(RealmList<TemperatureModel> value);
    public void realmSet$listOfTexts(RealmList<TextModel> value);
    public void realmSet$listOfWeathers(RealmList<WeatherModel> value);
    public void realmSet$modified_on(String value);
    public void realmSet$organization_id(int value);
    public void realmSet$organization_name(String value);
    public void realmSet$positionList(RealmList<EntryHelper> value);
    public void realmSet$templateID(int value);
    public void realmSet$template_description(String value);
    public void realmSet$template_image(String value);
    public void realmSet$template_name(String value);
}
