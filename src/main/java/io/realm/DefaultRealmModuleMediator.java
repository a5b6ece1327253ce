/*
 * Routes Realm operations that depend on a concrete model type to the proxy class paired with each
 * of 28 model classes: schema description, column lookup, proxy construction, copying, inserting,
 * JSON import and detached copies. Each method finds the model class, either from its argument or
 * from the object (stepping up to the superclass when the object is already a proxy). It tests
 * that class with equals against the same fixed list and calls the matching proxy's static method;
 * an unlisted class ends in getMissingProxyClassException. createColumnInfo builds per-class
 * column information, and copyOrUpdate later fetches it back from realm.getSchema() and casts it
 * to that proxy's own ColumnInfo subtype, so each model, its proxy and its column-info type must
 * stay paired in every chain. newInstance fills a shared BaseRealm object context before
 * constructing a proxy and clears it afterwards. The bulk insert methods pick the proxy from the
 * first element and hand the rest over as an iterator.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks this mediator as a Realm module through the annotation. The class has no public modifier,
 * so it can be named only from inside the io.realm package; elsewhere it is used through its
 * RealmProxyMediator supertype. No method keeps per-instance state, so the data the methods share
 * is the static MODEL_CLASSES set plus the static helpers on each proxy class.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the 28 model classes this mediator serves, built once when the class is
     * initialized. Every dispatch chain below tests the same 28 classes. A class added here also
     * needs a branch in each method; otherwise getModelClasses would report a class whose
     * operations end in getMissingProxyClassException.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The 28 passed to HashSet is a starting capacity that matches the number of add calls
        // below; it sizes the table and does not cap the set. HashMap rounds it up to a power of
        // two, so the table starts with 32 buckets.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(28);
        // The set is filled through a local variable, and the static field is assigned once at the
        // end of the block, already complete. A HashSet keeps no insertion order, so iterating the
        // result of getModelClasses may list these classes in any order, not the order written
        // here.
        modelClasses.add(com.norsazo.auditpro.templates.helpers.CategoryHelper.class);
        modelClasses.add(com.norsazo.auditpro.templates.helpers.EntryHelper.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.InformationModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.SwitchModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.WeatherModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.CheckBoxModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.MultiChoiceModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.SmartModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.MediaModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.DynamicModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.SignatureModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.CategoryModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.DateTimeModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.SliderModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.DrawingModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.TextSingleLineModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.LocationModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.BarcodeModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.QuestionModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.TemperatureModel.class);
        modelClasses.add(com.norsazo.auditpro.templates.models.TextModel.class);
        // Template sits in a databaseRealm package rather than beside the other models, but it is
        // registered the same way; membership depends only on the class literal, not on which
        // package it comes from.
        modelClasses.add(com.norsazo.auditpro.templates.databaseRealm.Template.class);
        // ChoiceResponseDB and ChoiceResponseModel below are two separate classes in different
        // packages, and each needs its own entry here and its own branch in every chain.
        modelClasses.add(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class);
        modelClasses.add(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class);
        modelClasses.add(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class);
        modelClasses.add(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class);
        // Inspection is registered like the rest. Because every check in this file compares class
        // objects, the capitalised package segment in its path plays no part in matching.
        modelClasses.add(com.norsazo.auditpro.Inspection.database.Inspection.class);
        modelClasses.add(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class);
        // Wrapping in Collections.unmodifiableSet makes add, remove and clear on the returned view
        // throw UnsupportedOperationException, so callers of getModelClasses cannot change which
        // classes the mediator claims. The local modelClasses reference goes out of scope with
        // this block, and no other code in the file holds a writable handle.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Describes the table layout each model class is expected to have, keyed by model class. A new
     * HashMap is built on each call, so a caller that edits its map does not affect what later
     * calls return. Each value comes from the paired proxy's static getExpectedObjectSchemaInfo.
     * The keys are the same 28 classes as MODEL_CLASSES, and nothing here compares the two, so
     * they stay aligned only because both lists name the same classes.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 28 again matches the number of puts. With the default 0.75 load factor, a
        // 32-bucket table holds 24 entries before growing, so the map resizes once, to 64 buckets,
        // when the 25th entry goes in.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(28);
        // The key is the model class. The value is built by the proxy whose name is the model's
        // full package path with dots turned into underscores, followed by RealmProxy. That naming
        // rule pairs each model with its proxy throughout this file, so renaming or moving a model
        // class changes which proxy name every branch must use.
        infoMap.put(com.norsazo.auditpro.templates.helpers.CategoryHelper.class, io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.helpers.EntryHelper.class, io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.InformationModel.class, io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.SwitchModel.class, io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.WeatherModel.class, io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.CheckBoxModel.class, io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.MultiChoiceModel.class, io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.SmartModel.class, io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.MediaModel.class, io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.DynamicModel.class, io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.SignatureModel.class, io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.CategoryModel.class, io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.DateTimeModel.class, io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.SliderModel.class, io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.DrawingModel.class, io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.TextSingleLineModel.class, io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.LocationModel.class, io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.BarcodeModel.class, io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.QuestionModel.class, io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.TemperatureModel.class, io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.models.TextModel.class, io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.templates.databaseRealm.Template.class, io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.getExpectedObjectSchemaInfo());
        // The ChoiceResponseDB and ChoiceResponseModel proxies differ by the extra model segment
        // in their names, which mirrors the extra package level of ChoiceResponseModel and keeps
        // the two proxies apart.
        infoMap.put(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class, io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class, io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class, io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class, io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.norsazo.auditpro.Inspection.database.Inspection.class, io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.getExpectedObjectSchemaInfo());
        // SharedChoiceModel sits deepest in the package tree, which is why its proxy has the
        // longest name; the pairing rule is the same as for every other entry.
        infoMap.put(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class, io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.getExpectedObjectSchemaInfo());
        // The map goes back as built. Nothing checks it against MODEL_CLASSES, so a class present
        // in one list but missing from the other would leave the schema description and the model
        // set out of step.
        return infoMap;
    }

    /**
     * Builds the column information for one model class by handing the caller's schemaInfo to the
     * paired proxy's static createColumnInfo. checkClass from RealmProxyMediator runs before any
     * branch is tested. Matching uses Class.equals, which for class objects is identity, so only
     * the exact model class matches: a subclass or a proxy class passed here fails every branch
     * and reaches the throw at the end.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check runs ahead of the chain, so anything it rejects never gets as far
        // as getMissingProxyClassException below.
        checkClass(clazz);

        // Branches follow the same order as MODEL_CLASSES. All 28 class literals are distinct, so
        // at most one branch can match, and reordering changes only how many equals tests run, not
        // the result. CategoryHelper, listed first, matches after a single test.
        if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
            return io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
            return io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // CategoryModel is a different class from CategoryHelper at the top of the chain. The
        // similar simple names cannot cause a mix-up, because the comparison is on class objects,
        // not on names.
        if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // TextModel is the 21st branch, so looking up a TextModel performs 21 equals tests before
        // the proxy call.
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
            return io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // The Template branch follows the same pattern even though its model and proxy come from
        // the databaseRealm package; the proxy name still encodes that full path.
        if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
            return io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
            return io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
            return io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
            return io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
            return io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
            return io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.createColumnInfo(schemaInfo);
        }
        // SharedChoiceModel is the last of the 28 branches. A class that is not listed fails all
        // 28 tests and falls through to the throw below.
        if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
            return io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // Raises the exception built by getMissingProxyClassException for the class. This method
        // has no fallback value of its own for an unknown class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to a fixed name string with no reflection, so each result is a literal
     * that does not follow a rename of the class unless the literal is edited too. Each literal
     * matches the class's current simple name. All 28 are distinct, including the close pairs
     * ChoiceResponseDB and ChoiceResponseModel, and QuestionResponseDB and QuestionResponseModel,
     * so no two listed classes share a name even though their packages differ.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
            // Example: CategoryHelper.class returns "CategoryHelper", the same text
            // CategoryHelper.class.getSimpleName() gives. A proxy of CategoryHelper passed here
            // would not match, because equals needs the exact model class.
            return "CategoryHelper";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
            return "EntryHelper";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
            return "InformationModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
            return "SwitchModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
            return "WeatherModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
            return "CheckBoxModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
            return "MultiChoiceModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
            return "SmartModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
            return "MediaModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
            return "DynamicModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
            return "SignatureModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
            // Returns "CategoryModel", not "CategoryHelper". These two strings must stay
            // different, or the two classes could no longer be told apart by name.
            return "CategoryModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
            return "DateTimeModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
            return "SliderModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
            return "DrawingModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
            return "TextSingleLineModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
            return "LocationModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
            return "BarcodeModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
            return "QuestionModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
            return "TemperatureModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
            return "TextModel";
        }
        if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
            // Template's package is databaseRealm, but only the simple name is returned, so the
            // package contributes nothing to the string.
            return "Template";
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
            return "ChoiceResponseDB";
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
            return "ChoiceResponseModel";
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
            return "QuestionResponseDB";
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
            return "QuestionResponseModel";
        }
        if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
            return "Inspection";
        }
        if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
            return "SharedChoiceModel";
        }
        // An unlisted class throws instead of getting a made-up name, so this method returns a
        // value only for the 28 classes listed.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy object of the requested model class bound to an existing row. Each proxy is
     * built with its no-argument constructor. The realm, row, column info, default-value flag and
     * excluded field names are placed in the BaseRealm object context just before construction and
     * removed in the finally block, so they are in place exactly while the constructor runs.
     * baseRealm arrives typed as Object and is cast to BaseRealm in the set call.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and used for both set and clear, so the clear in
        // finally acts on the same instance that set filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything after fetching the context is inside try, so any failure still reaches the
        // clear: a ClassCastException from the baseRealm cast, a failure in checkClass, a throwing
        // proxy constructor, or the missing-proxy exception.
        try {
            // The context is filled before checkClass runs, so even a rejected class has had the
            // context set; the finally block undoes that. If the cast of baseRealm fails, set is
            // never entered, and clear still runs on the untouched context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The check comes after set, inside the try, so any exception it raises still passes
            // through the finally block's clear.
            checkClass(clazz);

            if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
                // clazz.cast returns the new proxy typed as E. It succeeds only if the proxy is an
                // instance of CategoryHelper, the class this branch matched.
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy());
            }
            // The Template proxy is created here like any other. Which constructor runs depends on
            // the class matched, not on the row or column info in the context.
            if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
                return clazz.cast(new io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy());
            }
            if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
                // The last branch constructs the SharedChoiceModel proxy. The context values set
                // above are still in place at this point and are cleared only once the method
                // leaves the try block.
                return clazz.cast(new io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy());
            }
            // Unknown classes throw here, and the finally block still clears the context before
            // the exception leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing after every call, including the ones that throw, keeps the values from one
            // construction from still being set during a later, unrelated one.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so every caller sees the same
     * instance and none can change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one when update is true, by passing
     * it to the paired proxy's static copyOrUpdate along with that class's column info. cache and
     * flags are passed through unchanged for the proxy; this method reads neither. There is no
     * checkClass call, unlike createColumnInfo: the class comes from the object, and an unlisted
     * class reaches the throw at the end.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is an instance of a proxy class, so for a RealmObjectProxy the model
        // class is its superclass; a plain model instance is its own class. Example: a TextModel
        // proxy yields TextModel through getSuperclass, and new TextModel() yields TextModel
        // directly. A null obj throws NullPointerException at getClass. The SuppressWarnings
        // covers this unchecked cast to Class<E>.
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
            // The column info is looked up in the realm's schema on every call and cast to
            // CategoryHelperColumnInfo. The cast expects the schema to hold the kind of object
            // that createColumnInfo above produces for this class; any other ColumnInfo subtype
            // would throw ClassCastException. The model cast on obj always succeeds here, because
            // the branch has already established its class.
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.CategoryHelperColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.helpers.CategoryHelper.class), (com.norsazo.auditpro.templates.helpers.CategoryHelper) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.EntryHelperColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.helpers.EntryHelper.class), (com.norsazo.auditpro.templates.helpers.EntryHelper) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.InformationModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.InformationModel.class), (com.norsazo.auditpro.templates.models.InformationModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.SwitchModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.SwitchModel.class), (com.norsazo.auditpro.templates.models.SwitchModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.WeatherModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.WeatherModel.class), (com.norsazo.auditpro.templates.models.WeatherModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.CheckBoxModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.CheckBoxModel.class), (com.norsazo.auditpro.templates.models.CheckBoxModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.MultiChoiceModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.MultiChoiceModel.class), (com.norsazo.auditpro.templates.models.MultiChoiceModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.SmartModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.SmartModel.class), (com.norsazo.auditpro.templates.models.SmartModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.MediaModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.MediaModel.class), (com.norsazo.auditpro.templates.models.MediaModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.DynamicModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.DynamicModel.class), (com.norsazo.auditpro.templates.models.DynamicModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.SignatureModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.SignatureModel.class), (com.norsazo.auditpro.templates.models.SignatureModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
            // The CategoryModel branch casts to CategoryModelColumnInfo, not
            // CategoryHelperColumnInfo. In every branch, the column-info type, the model cast and
            // the proxy must all name the same class, or the casts fail at run time.
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.CategoryModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.CategoryModel.class), (com.norsazo.auditpro.templates.models.CategoryModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.DateTimeModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.DateTimeModel.class), (com.norsazo.auditpro.templates.models.DateTimeModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.SliderModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.SliderModel.class), (com.norsazo.auditpro.templates.models.SliderModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.DrawingModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.DrawingModel.class), (com.norsazo.auditpro.templates.models.DrawingModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.TextSingleLineModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.TextSingleLineModel.class), (com.norsazo.auditpro.templates.models.TextSingleLineModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.LocationModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.LocationModel.class), (com.norsazo.auditpro.templates.models.LocationModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.BarcodeModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.BarcodeModel.class), (com.norsazo.auditpro.templates.models.BarcodeModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.QuestionModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.QuestionModel.class), (com.norsazo.auditpro.templates.models.QuestionModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.TemperatureModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.TemperatureModel.class), (com.norsazo.auditpro.templates.models.TemperatureModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.TextModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.models.TextModel.class), (com.norsazo.auditpro.templates.models.TextModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
            // The Template branch passes the caller's cache map on unchanged, so objects it has
            // already seen can be recognised by the proxy across nested copies that share the same
            // map.
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.TemplateColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.templates.databaseRealm.Template.class), (com.norsazo.auditpro.templates.databaseRealm.Template) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.ChoiceResponseDBColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class), (com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.ChoiceResponseModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class), (com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.QuestionResponseDBColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class), (com.norsazo.auditpro.responses.questions.QuestionResponseDB) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.QuestionResponseModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class), (com.norsazo.auditpro.responses.questions.model.QuestionResponseModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
            // The object is cast to Inspection before the call. That cast holds both for a managed
            // proxy, which subclasses the model, and for a plain Inspection instance.
            return clazz.cast(io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.InspectionColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.Inspection.database.Inspection.class), (com.norsazo.auditpro.Inspection.database.Inspection) obj, update, cache, flags));
        }
        if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.copyOrUpdate(realm, (io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.SharedChoiceModelColumnInfo) realm.getSchema().getColumnInfo(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class), (com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel) obj, update, cache, flags));
        }
        // Reached when the object's model class is not one of the 28, for example an object of
        // another RealmModel class, or an instance of a subclass of a listed model, since the test
        // needs the exact class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object into the realm through the paired proxy's static insert. The caller's
     * cache map is passed on so the proxy can keep its Long entries per object across calls that
     * share the map. This method neither reads nor fills the map itself. The class is found the
     * same way as in copyOrUpdate, with no checkClass call, and the method returns nothing.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        @SuppressWarnings("unchecked")
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // This is an if-else chain rather than a series of early returns because the method
        // returns nothing. The final else is the one path that throws.
        if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
            io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.insert(realm, (com.norsazo.auditpro.templates.helpers.CategoryHelper) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
            io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.insert(realm, (com.norsazo.auditpro.templates.helpers.EntryHelper) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.InformationModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.SwitchModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.WeatherModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.CheckBoxModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.MultiChoiceModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.SmartModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.MediaModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.DynamicModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.SignatureModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.CategoryModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.DateTimeModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.SliderModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.DrawingModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.TextSingleLineModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.LocationModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.BarcodeModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.QuestionModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.TemperatureModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.TextModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
            // Template objects take the same route as the other classes; the cast to the model
            // type happens before the proxy is called, and the branch has already made sure it
            // fits.
            io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.insert(realm, (com.norsazo.auditpro.templates.databaseRealm.Template) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
            io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.insert(realm, (com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
            io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.insert(realm, (com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
            io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insert(realm, (com.norsazo.auditpro.responses.questions.QuestionResponseDB) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
            io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.insert(realm, (com.norsazo.auditpro.responses.questions.model.QuestionResponseModel) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
            io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.insert(realm, (com.norsazo.auditpro.Inspection.database.Inspection) object, cache);
        } else if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
            io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.insert(realm, (com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel) object, cache);
        } else {
            // An unlisted class stops here before anything is written, because no proxy call has
            // run yet on this path.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection by routing on the class of its first element. That element goes
     * through the same insert the single-object overload uses, and the remaining elements go to
     * the proxy's iterator overload through the same, already advanced iterator. All elements are
     * therefore sent to the first element's proxy, so the collection is expected to hold a single
     * model class. An empty collection makes no calls and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. The first next() below advances it, so what the second
        // phase receives starts at the second element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object remains null only when the collection is empty, and in that case it is never
        // used.
        RealmModel object = null;
        // The cache starts empty on each call, sized from objects.size(). It is created here
        // rather than passed in, so its entries are shared between the first element and the rest
        // of this collection but not with any other call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards the empty case; without this test, next() would throw NoSuchElementException on
        // an empty collection.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            @SuppressWarnings("unchecked")
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // First phase: only the first element is written here, using the same cache map that
            // is handed on together with the iterator afterwards.
            if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
                io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.insert(realm, (com.norsazo.auditpro.templates.helpers.CategoryHelper) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
                io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.insert(realm, (com.norsazo.auditpro.templates.helpers.EntryHelper) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.InformationModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.SwitchModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.WeatherModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.CheckBoxModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.MultiChoiceModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.SmartModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.MediaModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.DynamicModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.SignatureModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.CategoryModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.DateTimeModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.SliderModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.DrawingModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.TextSingleLineModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.LocationModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.BarcodeModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.QuestionModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.TemperatureModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.insert(realm, (com.norsazo.auditpro.templates.models.TextModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
                // A Template as the first element sends the whole collection down the Template
                // path, including elements that might be of another class, because nothing checks
                // the later elements here.
                io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.insert(realm, (com.norsazo.auditpro.templates.databaseRealm.Template) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
                io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.insert(realm, (com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
                io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.insert(realm, (com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
                io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insert(realm, (com.norsazo.auditpro.responses.questions.QuestionResponseDB) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
                io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.insert(realm, (com.norsazo.auditpro.responses.questions.model.QuestionResponseModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
                io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.insert(realm, (com.norsazo.auditpro.Inspection.database.Inspection) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
                io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.insert(realm, (com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel) object, cache);
            } else {
                // An unlisted first element stops the call before any remaining element is
                // touched, so none of the collection is written.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection ends after the first phase, because the iterator has
            // nothing left; the second chain runs only for collections of two or more.
            if (iterator.hasNext()) {
                // Second phase: the same class tests are repeated, this time choosing the proxy's
                // iterator overload. It receives the remaining elements and the cache the first
                // element was written with.
                if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
                    io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
                    io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
                    // For Template the iterator overload takes over from the second element
                    // onward; elements are not cast one by one in this file, so how each is
                    // treated is up to that proxy method.
                    io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
                    io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
                    io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
                    io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
                    io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
                    io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
                    io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    // A class accepted by the first phase can never reach this throw, because both
                    // chains test the same 28 classes.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate
     * rather than insert, so the proxy is free to update existing data instead of only adding. The
     * cache map is again passed through untouched, and no checkClass call is made.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        @SuppressWarnings("unchecked")
        Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
            io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.helpers.CategoryHelper) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
            io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.helpers.EntryHelper) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.InformationModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.SwitchModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.WeatherModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.CheckBoxModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.MultiChoiceModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.SmartModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.MediaModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.DynamicModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.SignatureModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.CategoryModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.DateTimeModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.SliderModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.DrawingModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.TextSingleLineModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.LocationModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.BarcodeModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.QuestionModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.TemperatureModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
            io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.TextModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
            // Template again takes the common path; the only difference from the insert chain is
            // the name of the proxy method called.
            io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.databaseRealm.Template) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
            io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
            io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
            io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.responses.questions.QuestionResponseDB) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
            io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.responses.questions.model.QuestionResponseModel) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
            io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.Inspection.database.Inspection) obj, cache);
        } else if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
            io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel) obj, cache);
        } else {
            // Unknown classes throw before any proxy method runs, so nothing is written for them.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the bulk insert above, with insertOrUpdate in both phases. The first element is
     * handled alone and fixes the class, then the advanced iterator carries the rest to the same
     * proxy. An empty collection does nothing, and every element after the first is routed by the
     * first element's class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A fresh cache per call, sized from the collection, so entries never carry over from an
        // earlier insertOrUpdate call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            @SuppressWarnings("unchecked")
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // First phase, first element only; the cache map it fills, if any, is the same one
            // handed to the iterator overload next.
            if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
                io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.helpers.CategoryHelper) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
                io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.helpers.EntryHelper) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.InformationModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.SwitchModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.WeatherModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.CheckBoxModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.MultiChoiceModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.SmartModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.MediaModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.DynamicModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.SignatureModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.CategoryModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.DateTimeModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.SliderModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.DrawingModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.TextSingleLineModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.LocationModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.BarcodeModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.QuestionModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.TemperatureModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
                io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.models.TextModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
                io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.templates.databaseRealm.Template) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
                io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
                io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
                io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.responses.questions.QuestionResponseDB) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
                io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.responses.questions.model.QuestionResponseModel) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
                io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.Inspection.database.Inspection) object, cache);
            } else if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
                io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.insertOrUpdate(realm, (com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element the iterator is now exhausted and the method returns
            // without touching the second chain.
            if (iterator.hasNext()) {
                // The second chain selects the iterator overload for the class fixed by the first
                // element; a later element of a different class is not re-examined here.
                if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
                    io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
                    io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
                    io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
                    io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
                    io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
                    io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
                    io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
                    io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
                    io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
                    io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // A class that passed the first phase always matches here, so in practice this
                    // throw is never reached.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object from an org.json JSONObject through the paired proxy, passing
     * the update flag on. Unlike copyOrUpdate, the target class is an argument rather than taken
     * from an object, so checkClass runs on it first. A JSONException from the proxy propagates to
     * the caller, as the throws clause declares.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The class check comes before any JSON is read, so a rejected class fails without the
        // JSON being parsed.
        checkClass(clazz);

        if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
            // clazz.cast turns the proxy's result into the requested type E. A result that is not
            // an instance of clazz would throw ClassCastException, while a null result would pass
            // through as null, because Class.cast accepts null.
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
            // For Template the JSON object and flag go straight to its proxy; no field of the JSON
            // is examined in this method.
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unlisted class throws here; because checkClass ran first, this line is reached only
        // by classes that passed that check but have no branch.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads an object from an android.util.JsonReader stream through the paired proxy. This path
     * has no update flag, and an IOException raised while reading propagates to the caller. The
     * reader is handed over as is, so its position after the call is wherever the proxy leaves it.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // The class is checked before the reader is passed on, so a rejected class fails before
        // any of the stream is consumed.
        checkClass(clazz);

        if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
            // The proxy reads from the reader, and the result is cast to the requested type; as in
            // the JSONObject path, a null result would come back as null.
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Reached only after all 28 tests fail; the reader has not been advanced at this point,
        // because no proxy was called.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes a copy of a managed object through the paired proxy, passing 0 as the starting depth
     * and maxDepth as the limit, together with the caller's cache map. The class always comes from
     * getSuperclass, with no RealmObjectProxy test as in the methods above, so realmObject is
     * expected to be a proxy. A plain model instance would yield its own superclass, which matches
     * a branch only if that superclass is itself a listed model; otherwise the call ends in the
     * exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.norsazo.auditpro.templates.helpers.CategoryHelper.class)) {
            // The 0 is the depth of this root object. The proxy receives both depth numbers and
            // the caller's cache map unchanged, so a caller reusing one map across calls shares
            // its entries.
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_helpers_CategoryHelperRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.helpers.CategoryHelper) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.helpers.EntryHelper.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_helpers_EntryHelperRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.helpers.EntryHelper) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.InformationModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_InformationModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.InformationModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SwitchModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SwitchModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.SwitchModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.WeatherModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_WeatherModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.WeatherModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CheckBoxModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_CheckBoxModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.CheckBoxModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MultiChoiceModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_MultiChoiceModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.MultiChoiceModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SmartModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SmartModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.SmartModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.MediaModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_MediaModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.MediaModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DynamicModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DynamicModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.DynamicModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SignatureModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SignatureModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.SignatureModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.CategoryModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_CategoryModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.CategoryModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DateTimeModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DateTimeModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.DateTimeModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.SliderModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_SliderModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.SliderModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.DrawingModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_DrawingModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.DrawingModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextSingleLineModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TextSingleLineModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.TextSingleLineModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.LocationModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_LocationModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.LocationModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.BarcodeModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_BarcodeModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.BarcodeModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.QuestionModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_QuestionModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.QuestionModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TemperatureModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TemperatureModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.TemperatureModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.models.TextModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_models_TextModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.models.TextModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.templates.databaseRealm.Template.class)) {
            // Template is copied through the same call shape; the depth passed is 0 for every
            // class, because each call here starts at a root object.
            return clazz.cast(io.realm.com_norsazo_auditpro_templates_databaseRealm_TemplateRealmProxy.createDetachedCopy((com.norsazo.auditpro.templates.databaseRealm.Template) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_ChoiceResponseDBRealmProxy.createDetachedCopy((com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_choiceMultiChoice_model_ChoiceResponseModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.QuestionResponseDB.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.createDetachedCopy((com.norsazo.auditpro.responses.questions.QuestionResponseDB) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.responses.questions.model.QuestionResponseModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_responses_questions_model_QuestionResponseModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.responses.questions.model.QuestionResponseModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.Inspection.database.Inspection.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_Inspection_database_InspectionRealmProxy.createDetachedCopy((com.norsazo.auditpro.Inspection.database.Inspection) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel.class)) {
            return clazz.cast(io.realm.com_norsazo_auditpro_bottomSheetDialogs_choicesBottomSheetDialogs_sharedChoiceModel_SharedChoiceModelRealmProxy.createDetachedCopy((com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass is not a listed model, including when a non-proxy object was
        // passed in.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports a constant true to callers of RealmProxyMediator; nothing in this class computes or
     * changes the value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
