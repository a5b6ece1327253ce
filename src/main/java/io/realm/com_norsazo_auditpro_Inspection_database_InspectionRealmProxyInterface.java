/*
 * Declares the accessor contract for an inspection record stored with Realm: one realmGet$ and one
 * realmSet$ method for each persisted field. The fields fall into three groups: plain String and
 * int values describing the inspection, one RealmList for each kind of template entry model, and a
 * final group with a position list, a pdf string and a second int identifier. Code that reads or
 * writes an inspection goes through these paired methods. Adding, renaming or retyping a field
 * therefore means changing both methods of its pair, together with every implementing class.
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

/**
 * An implementing class must supply every method below, because interface methods are implicitly
 * public and abstract; the public modifier written on each line changes nothing.
 */
public interface com_norsazo_auditpro_Inspection_database_InspectionRealmProxyInterface {
    /**
     * String fields may hold null, since nothing in these signatures rules it out, so callers
     * reading them should expect it.
     */
    public String realmGet$inspection_name();
    /**
     * On a managed Realm object, calling any realmSet$ method outside a write transaction fails,
     * as for every Realm write.
     */
    public void realmSet$inspection_name(String inspection_name);
    /**
     * The int fields are primitives, so they can never be null and always read back as a number,
     * even when never explicitly set.
     */
    public int realmGet$inspectionID();
    public void realmSet$inspectionID(int inspectionID);
    public String realmGet$organization_name();
    public void realmSet$organization_name(String organization_name);
    public int realmGet$organizationID();
    public void realmSet$organizationID(int organizationID);
    /**
     * Date and time values such as this one are kept as String rather than a date type; nothing
     * here parses or checks their format, so sorting or comparing them works on text.
     */
    public String realmGet$preparation_date();
    public void realmSet$preparation_date(String preparation_date);
    public String realmGet$completionStatus();
    public void realmSet$completionStatus(String completionStatus);
    public String realmGet$conducted_for();
    public void realmSet$conducted_for(String conducted_for);
    public String realmGet$conducted_on();
    public void realmSet$conducted_on(String conducted_on);
    public String realmGet$prepared_by();
    public void realmSet$prepared_by(String prepared_by);
    public String realmGet$inspection_started();
    public void realmSet$inspection_started(String inspection_started);
    public String realmGet$completed_on();
    public void realmSet$completed_on(String completed_on);
    public String realmGet$inspection_location();
    public void realmSet$inspection_location(String inspection_location);
    public String realmGet$inspection_duration();
    public void realmSet$inspection_duration(String inspection_duration);
    public String realmGet$inspection_modified();
    public void realmSet$inspection_modified(String inspection_modified);
    public String realmGet$templateNameUsed();
    public void realmSet$templateNameUsed(String templateNameUsed);
    public String realmGet$inspection_image();
    public void realmSet$inspection_image(String inspection_image);
    /**
     * Each entry kind has its own RealmList typed on its model class, so one inspection holds
     * separate lists rather than one mixed list; a new entry kind needs a new getter and setter
     * pair here.
     */
    public RealmList<DynamicModel> realmGet$listOfDynamics();
    public void realmSet$listOfDynamics(RealmList<DynamicModel> listOfDynamics);
    public RealmList<QuestionModel> realmGet$listOfQuestions();
    public void realmSet$listOfQuestions(RealmList<QuestionModel> listOfQuestions);
    public RealmList<BarcodeModel> realmGet$listOfBarcodes();
    public void realmSet$listOfBarcodes(RealmList<BarcodeModel> listOfBarcodes);
    public RealmList<CheckBoxModel> realmGet$listOfCheckBoxes();
    public void realmSet$listOfCheckBoxes(RealmList<CheckBoxModel> listOfCheckBoxes);
    public RealmList<InformationModel> realmGet$listOfInformations();
    public void realmSet$listOfInformations(RealmList<InformationModel> listOfInformations);
    public RealmList<MultiChoiceModel> realmGet$listOfMultiChoices();
    public void realmSet$listOfMultiChoices(RealmList<MultiChoiceModel> listOfMultiChoices);
    public RealmList<TextSingleLineModel> realmGet$listOfSingleTexts();
    public void realmSet$listOfSingleTexts(RealmList<TextSingleLineModel> listOfSingleTexts);
    public RealmList<SliderModel> realmGet$listOfSliders();
    public void realmSet$listOfSliders(RealmList<SliderModel> listOfSliders);
    public RealmList<SmartModel> realmGet$listOfSmarts();
    public void realmSet$listOfSmarts(RealmList<SmartModel> listOfSmarts);
    public RealmList<SwitchModel> realmGet$listOfSwitches();
    public void realmSet$listOfSwitches(RealmList<SwitchModel> listOfSwitches);
    public RealmList<TemperatureModel> realmGet$listOfTemperatures();
    public void realmSet$listOfTemperatures(RealmList<TemperatureModel> listOfTemperatures);
    public RealmList<TextModel> realmGet$listOfTexts();
    public void realmSet$listOfTexts(RealmList<TextModel> listOfTexts);
    public RealmList<WeatherModel> realmGet$listOfWeathers();
    public void realmSet$listOfWeathers(RealmList<WeatherModel> listOfWeathers);
    public RealmList<CategoryModel> realmGet$listOfCategories();
    public void realmSet$listOfCategories(RealmList<CategoryModel> listOfCategories);
    public RealmList<DateTimeModel> realmGet$listOfDateTimes();
    public void realmSet$listOfDateTimes(RealmList<DateTimeModel> listOfDateTimes);
    public RealmList<DrawingModel> realmGet$listOfDrawings();
    public void realmSet$listOfDrawings(RealmList<DrawingModel> listOfDrawings);
    public RealmList<MediaModel> realmGet$listOfMedias();
    public void realmSet$listOfMedias(RealmList<MediaModel> listOfMedias);
    public RealmList<LocationModel> realmGet$listOfLocations();
    public void realmSet$listOfLocations(RealmList<LocationModel> listOfLocations);
    public RealmList<SignatureModel> realmGet$listOfSignatures();
    public void realmSet$listOfSignatures(RealmList<SignatureModel> listOfSignatures);
    /**
     * positionList holds EntryHelper items and is the only list typed on a class from the helpers
     * package rather than the models package.
     */
    public RealmList<EntryHelper> realmGet$positionList();
    public void realmSet$positionList(RealmList<EntryHelper> positionList);
    public String realmGet$pdf();
    public void realmSet$pdf(String pdf);
    /**
     * inspectionIDInDatabase is a second int identifier alongside inspectionID; this interface
     * does not tie the two values together, so keeping them consistent falls to the code that sets
     * them.
     */
    public int realmGet$inspectionIDInDatabase();
    public void realmSet$inspectionIDInDatabase(int inspectionIDInDatabase);
}
