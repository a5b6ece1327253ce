/*
 * Binds the QuestionModel entity to a Realm table row. An instance holds a ProxyState (the realm
 * and the row) plus a map of column indices, and its realmGet$/realmSet$ accessors read and write
 * that row instead of Java fields. Static helpers produce rows from other sources: JSON objects
 * and JSON streams, unmanaged objects copied through OsObjectBuilder, and direct native inserts.
 * createDetachedCopy goes the other way, from a row to a plain object. Every path recurses into
 * the linked QuestionResponseDB through that class's proxy and shares one identity cache map, so
 * an object reached twice maps to one row or one copy. Column indices come from
 * QuestionModelColumnInfo, resolved against the live schema, and expectedObjectSchemaInfo
 * describes the twelve properties the table is expected to have.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.norsazo.auditpro.responses.questions.QuestionResponseDB;
import com.norsazo.auditpro.templates.models.QuestionModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_norsazo_auditpro_templates_models_QuestionModelRealmProxy extends QuestionModel
    implements RealmObjectProxy, com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface {

    /**
     * Holds the native column index of every QuestionModel property, so accessors address columns
     * by number instead of by name. The twelve index fields must stay in step with the
     * addColumnDetails calls, the copy method and createExpectedObjectSchemaInfo. Adding a
     * property means changing all of them together.
     */
    static final class QuestionModelColumnInfo extends ColumnInfo {
        long viewTIndex;
        long titleIndex;
        long chosenButtonTypeIndex;
        long chosenResponseIndex;
        long buttonIDIndex;
        long customResponsesIDIndex;
        long notificationEnabledIndex;
        long notificationForResponseIndex;
        long mandatoryIndex;
        long failedResponsesIndex;
        long questionIDIndex;
        long questionResponsesIndex;
        /**
         * Highest column index in the table as reported by the schema. copy passes it to
         * OsObjectBuilder to size the builder.
         */
        long maxColumnIndexValue;

        QuestionModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 matches the number of addColumnDetails calls below. Each call passes the same
            // string twice, once as the Java field name and once as the stored column name, so the
            // two names are identical for this class.
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("QuestionModel");
            this.viewTIndex = addColumnDetails("viewT", "viewT", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.chosenButtonTypeIndex = addColumnDetails("chosenButtonType", "chosenButtonType", objectSchemaInfo);
            this.chosenResponseIndex = addColumnDetails("chosenResponse", "chosenResponse", objectSchemaInfo);
            this.buttonIDIndex = addColumnDetails("buttonID", "buttonID", objectSchemaInfo);
            this.customResponsesIDIndex = addColumnDetails("customResponsesID", "customResponsesID", objectSchemaInfo);
            this.notificationEnabledIndex = addColumnDetails("notificationEnabled", "notificationEnabled", objectSchemaInfo);
            this.notificationForResponseIndex = addColumnDetails("notificationForResponse", "notificationForResponse", objectSchemaInfo);
            this.mandatoryIndex = addColumnDetails("mandatory", "mandatory", objectSchemaInfo);
            this.failedResponsesIndex = addColumnDetails("failedResponses", "failedResponses", objectSchemaInfo);
            this.questionIDIndex = addColumnDetails("questionID", "questionID", objectSchemaInfo);
            this.questionResponsesIndex = addColumnDetails("questionResponses", "questionResponses", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean). The superclass records mutability, and copy(src, this) then
         * transfers every index so the new instance addresses the same columns as the source.
         */
        QuestionModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new info object rather than this one, so a caller can hold a mutable or
         * immutable snapshot independently of the original.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new QuestionModelColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to QuestionModelColumnInfo, so passing a ColumnInfo built for
         * another class throws ClassCastException. maxColumnIndexValue is copied too, so a copied
         * info can still size an OsObjectBuilder in copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final QuestionModelColumnInfo src = (QuestionModelColumnInfo) rawSrc;
            final QuestionModelColumnInfo dst = (QuestionModelColumnInfo) rawDst;
            dst.viewTIndex = src.viewTIndex;
            dst.titleIndex = src.titleIndex;
            dst.chosenButtonTypeIndex = src.chosenButtonTypeIndex;
            dst.chosenResponseIndex = src.chosenResponseIndex;
            dst.buttonIDIndex = src.buttonIDIndex;
            dst.customResponsesIDIndex = src.customResponsesIDIndex;
            dst.notificationEnabledIndex = src.notificationEnabledIndex;
            dst.notificationForResponseIndex = src.notificationForResponseIndex;
            dst.mandatoryIndex = src.mandatoryIndex;
            dst.failedResponsesIndex = src.failedResponsesIndex;
            dst.questionIDIndex = src.questionIDIndex;
            dst.questionResponsesIndex = src.questionResponsesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext, not by a constructor parameter. Until that runs, every
     * accessor would dereference null.
     */
    private QuestionModelColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the construction flag, the default-value flag and the excluded
     * field names that every accessor consults.
     */
    private ProxyState<QuestionModel> proxyState;
    /**
     * Wrapper cached by realmGet$failedResponses on its first call and returned unchanged
     * afterwards, so one proxy hands out a single RealmList instance.
     */
    private RealmList<String> failedResponsesRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run when it
     * executes. newProxyInstance prepares the thread's object context that injection reads.
     * setConstructionFinished ends the phase in which setters treat writes as default values.
     */
    com_norsazo_auditpro_templates_models_QuestionModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded field names from the
     * thread's RealmObjectContext into a fresh ProxyState. The early return makes a second call do
     * nothing, so an already bound proxy is never rebound to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // newProxyInstance fills this per-thread context with objectContext.set just before
        // constructing the proxy and clears it right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (QuestionModelColumnInfo) context.getColumnInfo();
        // The proxy state refers back to this object, so the state and the proxy stay paired for
        // the proxy's lifetime.
        this.proxyState = new ProxyState<QuestionModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm is still usable, then reads the INTEGER column as a long and narrows
     * it to int. The cast keeps only the low 32 bits of the stored value.
     */
    @SuppressWarnings("cast")
    public int realmGet$viewT() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.viewTIndex);
    }

    /**
     * All scalar setters share this shape. During construction, a write is applied only when
     * default values are accepted, and it then goes through Table with true as the default flag;
     * when defaults are refused, the value is dropped without error. After construction, the realm
     * is checked and the row is written directly.
     */
    public void realmSet$viewT(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.viewTIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.viewTIndex, (long) value);
    }

    /**
     * Reads the STRING column at titleIndex after the validity check; the cast only restates the
     * declared type.
     */
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Null is rejected in both branches with IllegalArgumentException, matching the required
     * STRING column in the expected schema. In the construction branch the null test comes after
     * the default-value test, so a null passed while defaults are refused is ignored rather than
     * rejected.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The row is fetched before the null test, but nothing is written until the value has
            // passed it, so a rejected null leaves the row unchanged.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    /**
     * Same read path as realmGet$viewT, on the chosenButtonType column.
     */
    @SuppressWarnings("cast")
    public int realmGet$chosenButtonType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.chosenButtonTypeIndex);
    }

    /**
     * Follows the realmSet$viewT pattern: a default-flagged write during construction, a direct
     * row write afterwards.
     */
    public void realmSet$chosenButtonType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.chosenButtonTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.chosenButtonTypeIndex, (long) value);
    }

    /**
     * Reads chosenResponse from its STRING column. Like every getter here, it calls checkIfValid
     * first, so a closed realm is reported before the row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$chosenResponse() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chosenResponseIndex);
    }

    /**
     * Same non-null rule as realmSet$title. A JSON null for chosenResponse reaches this method and
     * raises the exception from here.
     */
    public void realmSet$chosenResponse(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'chosenResponse' to null.");
            }
            row.getTable().setString(columnInfo.chosenResponseIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'chosenResponse' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.chosenResponseIndex, value);
    }

    /**
     * Narrowing read of the buttonID INTEGER column, as for viewT.
     */
    @SuppressWarnings("cast")
    public int realmGet$buttonID() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buttonIDIndex);
    }

    /**
     * Direct row write after construction; during construction, written only when defaults are
     * accepted.
     */
    public void realmSet$buttonID(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.buttonIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buttonIDIndex, (long) value);
    }

    /**
     * Reads the customResponsesID STRING column after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$customResponsesID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customResponsesIDIndex);
    }

    /**
     * Rejects null in both branches, matching the required column; the message names the field so
     * JSON import errors can be traced to it.
     */
    public void realmSet$customResponsesID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'customResponsesID' to null.");
            }
            row.getTable().setString(columnInfo.customResponsesIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'customResponsesID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.customResponsesIDIndex, value);
    }

    /**
     * Reads the BOOLEAN column directly; no narrowing is involved, unlike the integer getters.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$notificationEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.notificationEnabledIndex);
    }

    /**
     * Boolean setter with the shared construction and default-value handling.
     */
    public void realmSet$notificationEnabled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.notificationEnabledIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.notificationEnabledIndex, value);
    }

    /**
     * Reads notificationForResponse from its STRING column.
     */
    @SuppressWarnings("cast")
    public String realmGet$notificationForResponse() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notificationForResponseIndex);
    }

    /**
     * Same non-null rule as the other string setters for notificationForResponse.
     */
    public void realmSet$notificationForResponse(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationForResponse' to null.");
            }
            row.getTable().setString(columnInfo.notificationForResponseIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'notificationForResponse' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.notificationForResponseIndex, value);
    }

    /**
     * Reads the mandatory BOOLEAN column after the validity check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$mandatory() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mandatoryIndex);
    }

    /**
     * Boolean setter for mandatory, using the shared construction pattern.
     */
    public void realmSet$mandatory(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mandatoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mandatoryIndex, value);
    }

    /**
     * The first call wraps the row's STRING_LIST column in an OsList and builds a RealmList bound
     * to this realm. Later calls skip that work and return the cached wrapper, after the validity
     * check.
     */
    public RealmList<String> realmGet$failedResponses() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (failedResponsesRealmList != null) {
            return failedResponsesRealmList;
        } else {
            // STRING_LIST here must agree with the value-list property declared for
            // failedResponses in createExpectedObjectSchemaInfo.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.failedResponsesIndex, RealmFieldType.STRING_LIST);
            failedResponsesRealmList = new RealmList<String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return failedResponsesRealmList;
        }
    }

    /**
     * Replaces the stored list's contents rather than the wrapper. The list is emptied, then each
     * item is appended in order, with null items stored as null entries. During construction the
     * write is skipped when defaults are refused or the field is in the excluded set; otherwise it
     * falls through to the normal path below.
     */
    public void realmSet$failedResponses(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Only the list and link setters consult the excluded set. That is why
            // createOrUpdateUsingJsonObject puts only failedResponses and questionResponses into
            // it.
            if (proxyState.getExcludeFields$realm().contains("failedResponses")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.failedResponsesIndex, RealmFieldType.STRING_LIST);

        // Clearing comes before the null test, so both null and an empty list leave zero entries.
        // For example, setting null on a row holding ["a","b"] yields [].
        osList.removeAll();

        if (value == null) {
            return;
        }

        // Items are copied one by one into the native list, so later changes to the passed
        // RealmList are not reflected in this row.
        for (java.lang.String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$questionID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.questionIDIndex);
    }

    public void realmSet$questionID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'questionID' to null.");
            }
            row.getTable().setString(columnInfo.questionIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'questionID' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.questionIDIndex, value);
    }

    /**
     * Unlike failedResponses, nothing is cached. Each call returns null for an empty link or asks
     * the realm for a new object bound to the linked row index.
     */
    public QuestionResponseDB realmGet$questionResponses() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.questionResponsesIndex)) {
            return null;
        }
        // The false argument and the empty excluded list are passed straight to realm.get for the
        // linked QuestionResponseDB row.
        return proxyState.getRealm$realm().get(QuestionResponseDB.class, proxyState.getRow$realm().getLink(columnInfo.questionResponsesIndex), false, Collections.<String>emptyList());
    }

    /**
     * Linking needs a managed target. During construction, an unmanaged value is first copied into
     * this realm with copyToRealm, so the link points at the copy, not at the passed instance. In
     * both branches null clears the link, and checkValidObject validates the object before its row
     * index is read through its ProxyState.
     */
    public void realmSet$questionResponses(QuestionResponseDB value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("questionResponses")) {
                return;
            }

            // copyToRealm returns the managed copy. Reassigning value is what lets the cast to
            // RealmObjectProxy below reach a real row.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.questionResponsesIndex);
                return;
            }

            // Runs before the row index is taken from the target's proxy state.
            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo.questionResponsesIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Outside construction there is no copyToRealm step, so an unmanaged value goes straight
        // to checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.questionResponsesIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.questionResponsesIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The builder takes the class name, 12 persisted properties and 0 computed ones.
     * addPersistedProperty's flags are primary key, indexed and required, so every scalar column
     * is required and none is a key or indexed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("QuestionModel", 12, 0);
        builder.addPersistedProperty("viewT", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("chosenButtonType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("chosenResponse", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("buttonID", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("customResponsesID", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("notificationEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("notificationForResponse", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("mandatory", RealmFieldType.BOOLEAN, false, false, true);
        // The trailing false makes list items not required, which is why the setters and inserts
        // store null entries with addNull.
        builder.addPersistedValueListProperty("failedResponses", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("questionID", RealmFieldType.STRING, false, false, true);
        // Declares questionResponses as a single-object link to the QuestionResponseDB table; an
        // absent link is stored as a null link rather than as a value.
        builder.addPersistedLinkProperty("questionResponses", RealmFieldType.OBJECT, "QuestionResponseDB");
        return builder.build();
    }

    /**
     * Returns the instance built at class load instead of rebuilding the schema on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Indices come from the schema passed in, which is why accessors go through these fields
     * rather than fixed numbers.
     */
    public static QuestionModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new QuestionModelColumnInfo(schemaInfo);
    }

    /**
     * Must equal the class name used in createExpectedObjectSchemaInfo and in the
     * QuestionModelColumnInfo constructor, since all three look up the same table.
     */
    public static String getSimpleClassName() {
        return "QuestionModel";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "QuestionModel";
    }

    /**
     * Creates a managed row first, then applies each JSON key that is present through the proxy
     * setters, so absent keys keep whatever the row received at creation. The update flag is only
     * forwarded to the nested QuestionResponseDB call.
     */
    @SuppressWarnings("cast")
    public static QuestionModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the two fields that can ever be excluded here.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("failedResponses")) {
            excludeFields.add("failedResponses");
        }
        if (json.has("questionResponses")) {
            excludeFields.add("questionResponses");
        }
        // The true argument accepts default values during construction. The exclusion list stops
        // the list and link setters from writing defaults for keys the JSON is about to supply.
        QuestionModel obj = realm.createObjectInternal(QuestionModel.class, true, excludeFields);

        final com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface objProxy = (com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) obj;
        // For int and boolean keys, a JSON null raises IllegalArgumentException before any setter
        // runs. A missing key is skipped and the column keeps its creation value.
        if (json.has("viewT")) {
            if (json.isNull("viewT")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'viewT' to null.");
            } else {
                objProxy.realmSet$viewT((int) json.getInt("viewT"));
            }
        }
        // For string keys, a JSON null is forwarded to the setter, which throws because the column
        // is required. For example, {"title": null} fails much like {"viewT": null}, only from
        // inside realmSet$title.
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("chosenButtonType")) {
            if (json.isNull("chosenButtonType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'chosenButtonType' to null.");
            } else {
                objProxy.realmSet$chosenButtonType((int) json.getInt("chosenButtonType"));
            }
        }
        if (json.has("chosenResponse")) {
            if (json.isNull("chosenResponse")) {
                objProxy.realmSet$chosenResponse(null);
            } else {
                objProxy.realmSet$chosenResponse((String) json.getString("chosenResponse"));
            }
        }
        if (json.has("buttonID")) {
            if (json.isNull("buttonID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'buttonID' to null.");
            } else {
                objProxy.realmSet$buttonID((int) json.getInt("buttonID"));
            }
        }
        if (json.has("customResponsesID")) {
            if (json.isNull("customResponsesID")) {
                objProxy.realmSet$customResponsesID(null);
            } else {
                objProxy.realmSet$customResponsesID((String) json.getString("customResponsesID"));
            }
        }
        if (json.has("notificationEnabled")) {
            if (json.isNull("notificationEnabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationEnabled' to null.");
            } else {
                objProxy.realmSet$notificationEnabled((boolean) json.getBoolean("notificationEnabled"));
            }
        }
        if (json.has("notificationForResponse")) {
            if (json.isNull("notificationForResponse")) {
                objProxy.realmSet$notificationForResponse(null);
            } else {
                objProxy.realmSet$notificationForResponse((String) json.getString("notificationForResponse"));
            }
        }
        if (json.has("mandatory")) {
            if (json.isNull("mandatory")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mandatory' to null.");
            } else {
                objProxy.realmSet$mandatory((boolean) json.getBoolean("mandatory"));
            }
        }
        // Called regardless of whether the key is present. It receives the managed list from the
        // getter, so any entries it writes go straight into this row's STRING_LIST.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$failedResponses(), json, "failedResponses");
        if (json.has("questionID")) {
            if (json.isNull("questionID")) {
                objProxy.realmSet$questionID(null);
            } else {
                objProxy.realmSet$questionID((String) json.getString("questionID"));
            }
        }
        // Like other keys, questionResponses is applied only when present. A JSON null clears the
        // link through the setter.
        if (json.has("questionResponses")) {
            if (json.isNull("questionResponses")) {
                objProxy.realmSet$questionResponses(null);
            } else {
                // The nested object is built or updated in the same realm by QuestionResponseDB's
                // proxy with the same update flag, and the setter below then validates it and
                // stores its row index.
                QuestionResponseDB questionResponsesObj = com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("questionResponses"), update);
                objProxy.realmSet$questionResponses(questionResponsesObj);
            }
        }
        return obj;
    }

    /**
     * Reads the object in one pass and builds a QuestionModel instance that is not yet in the
     * realm. The realmSet$ calls here go to that instance, not to a row, and the realm only
     * receives the data through copyToRealm at the end.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static QuestionModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain QuestionModel, not a proxy, so no row exists until the final copyToRealm.
        final QuestionModel obj = new QuestionModel();
        final com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface objProxy = (com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) obj;
        // Expects the stream to be positioned on an object; endObject below consumes the matching
        // close.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("viewT")) {
                // The null token is consumed with skipValue before the exception, so the reader
                // does not stay positioned on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'viewT' to null.");
                } else {
                    objProxy.realmSet$viewT((int) reader.nextInt());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                } else {
                    objProxy.realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("chosenButtonType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'chosenButtonType' to null.");
                } else {
                    objProxy.realmSet$chosenButtonType((int) reader.nextInt());
                }
            } else if (name.equals("chosenResponse")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$chosenResponse(null);
                } else {
                    objProxy.realmSet$chosenResponse((String) reader.nextString());
                }
            } else if (name.equals("buttonID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'buttonID' to null.");
                } else {
                    objProxy.realmSet$buttonID((int) reader.nextInt());
                }
            } else if (name.equals("customResponsesID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$customResponsesID(null);
                } else {
                    objProxy.realmSet$customResponsesID((String) reader.nextString());
                }
            } else if (name.equals("notificationEnabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notificationEnabled' to null.");
                } else {
                    objProxy.realmSet$notificationEnabled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("notificationForResponse")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notificationForResponse(null);
                } else {
                    objProxy.realmSet$notificationForResponse((String) reader.nextString());
                }
            } else if (name.equals("mandatory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mandatory' to null.");
                } else {
                    objProxy.realmSet$mandatory((boolean) reader.nextBoolean());
                }
            } else if (name.equals("failedResponses")) {
                // ProxyUtils builds the string list from the stream, and the whole list is stored
                // on the unmanaged object through its setter.
                objProxy.realmSet$failedResponses(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("questionID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$questionID(null);
                } else {
                    objProxy.realmSet$questionID((String) reader.nextString());
                }
            } else if (name.equals("questionResponses")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$questionResponses(null);
                } else {
                    // The nested object is read from the same reader, which is left positioned
                    // after it, so the loop continues with the next key of this object.
                    QuestionResponseDB questionResponsesObj = com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$questionResponses(questionResponsesObj);
                }
            } else {
                // Unknown keys are skipped along with their whole value, nested objects included,
                // so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copies the built object and the objects it references into the realm and returns the
        // managed instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread's object context, constructs the proxy, which reads that context during
     * construction, and then clears it so a later construction on this thread cannot pick up this
     * row. The false argument refuses default values, so setters invoked during construction write
     * nothing.
     */
    private static com_norsazo_auditpro_templates_models_QuestionModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(QuestionModel.class), false, Collections.<String> emptyList());
        final com_norsazo_auditpro_templates_models_QuestionModelRealmProxy obj = new com_norsazo_auditpro_templates_models_QuestionModelRealmProxy();
        // Cleared right after construction because the proxy has already copied what it needs into
        // its own ProxyState.
        objectContext.clear();
        return obj;
    }

    /**
     * An object already owned by a realm at the same path is returned as is, after objects owned
     * by a realm on another thread are refused. Otherwise the cache is consulted, so an object met
     * twice in one graph is copied once, and the work is delegated to copy.
     */
    public static QuestionModel copyOrUpdate(Realm realm, QuestionModelColumnInfo columnInfo, QuestionModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Realm objects are confined to the thread of their realm instance, so copying across
            // threads is rejected with IllegalArgumentException.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            // Same path means same file, so the object is already in this realm and no copy is
            // made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Keyed by source object identity within one copy operation. A hit returns the managed
        // copy made earlier.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (QuestionModel) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes every scalar and the list column through one OsObjectBuilder, creates the row, then
     * sets the link. The link target comes from the cache when it was already copied; otherwise it
     * is copied recursively through QuestionResponseDB's copyOrUpdate with the same cache and
     * flags. Because realmObjectCopy is past construction, its link setter validates the target
     * instead of copying it.
     */
    public static QuestionModel copy(Realm realm, QuestionModelColumnInfo columnInfo, QuestionModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (QuestionModel) cachedRealmObject;
        }

        final com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface realmObjectSource = (com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) newObject;

        Table table = realm.getTable(QuestionModel.class);
        // The flags are passed to the builder, which applies them when the row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.viewTIndex, realmObjectSource.realmGet$viewT());
        // Nulls from an unmanaged source are handed to the builder as is; the required column is
        // what decides whether a null string is accepted.
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addInteger(columnInfo.chosenButtonTypeIndex, realmObjectSource.realmGet$chosenButtonType());
        builder.addString(columnInfo.chosenResponseIndex, realmObjectSource.realmGet$chosenResponse());
        builder.addInteger(columnInfo.buttonIDIndex, realmObjectSource.realmGet$buttonID());
        builder.addString(columnInfo.customResponsesIDIndex, realmObjectSource.realmGet$customResponsesID());
        builder.addBoolean(columnInfo.notificationEnabledIndex, realmObjectSource.realmGet$notificationEnabled());
        builder.addString(columnInfo.notificationForResponseIndex, realmObjectSource.realmGet$notificationForResponse());
        builder.addBoolean(columnInfo.mandatoryIndex, realmObjectSource.realmGet$mandatory());
        // Reads the source list through its accessor and writes the whole list into the builder
        // together with the scalars.
        builder.addStringList(columnInfo.failedResponsesIndex, realmObjectSource.realmGet$failedResponses());
        builder.addString(columnInfo.questionIDIndex, realmObjectSource.realmGet$questionID());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_norsazo_auditpro_templates_models_QuestionModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        QuestionResponseDB questionResponsesObj = realmObjectSource.realmGet$questionResponses();
        // A null source link is written as null explicitly, so the new row never inherits a link.
        if (questionResponsesObj == null) {
            realmObjectCopy.realmSet$questionResponses(null);
        } else {
            // A hit means the target was already copied earlier in this walk. For example, two
            // QuestionModels sharing one QuestionResponseDB end up linking the same new row.
            QuestionResponseDB cachequestionResponses = (QuestionResponseDB) cache.get(questionResponsesObj);
            if (cachequestionResponses != null) {
                realmObjectCopy.realmSet$questionResponses(cachequestionResponses);
            } else {
                // Column info for the target class is fetched from the realm's schema at this
                // point, because the columnInfo parameter only covers QuestionModel.
                com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.QuestionResponseDBColumnInfo columnInfo2 = (com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.QuestionResponseDBColumnInfo) realm.getSchema().getColumnInfo(QuestionResponseDB.class);
                realmObjectCopy.realmSet$questionResponses(com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.copyOrUpdate(realm, columnInfo2, questionResponsesObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes directly into native columns without creating proxy objects. A managed object from
     * the same realm path returns its existing row index and nothing is written.
     */
    public static long insert(Realm realm, QuestionModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(QuestionModel.class);
        long tableNativePtr = table.getNativePtr();
        QuestionModelColumnInfo columnInfo = (QuestionModelColumnInfo) realm.getSchema().getColumnInfo(QuestionModel.class);
        // A new row is created for each unmanaged object; there is no lookup of an existing row by
        // any field.
        long rowIndex = OsObject.createRow(table);
        // The index is cached before the link is followed, so lookups in the same cache made while
        // handling links find this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.viewTIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$viewT(), false);
        String realmGet$title = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$title();
        // Null strings are skipped, leaving the new row's initial value in that column;
        // insertOrUpdate writes null explicitly instead.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.chosenButtonTypeIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$chosenButtonType(), false);
        String realmGet$chosenResponse = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$chosenResponse();
        if (realmGet$chosenResponse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chosenResponseIndex, rowIndex, realmGet$chosenResponse, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.buttonIDIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$buttonID(), false);
        String realmGet$customResponsesID = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$customResponsesID();
        if (realmGet$customResponsesID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customResponsesIDIndex, rowIndex, realmGet$customResponsesID, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$notificationEnabled(), false);
        String realmGet$notificationForResponse = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$notificationForResponse();
        if (realmGet$notificationForResponse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationForResponseIndex, rowIndex, realmGet$notificationForResponse, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mandatoryIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$mandatory(), false);

        RealmList<java.lang.String> failedResponsesList = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$failedResponses();
        // A null list leaves the new row's list empty. Otherwise items are appended in order, with
        // nulls stored as null entries.
        if (failedResponsesList != null) {
            OsList failedResponsesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.failedResponsesIndex);
            for (java.lang.String failedResponsesItem : failedResponsesList) {
                if (failedResponsesItem == null) {
                    failedResponsesOsList.addNull();
                } else {
                    failedResponsesOsList.addString(failedResponsesItem);
                }
            }
        }

        String realmGet$questionID = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$questionID();
        if (realmGet$questionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIDIndex, rowIndex, realmGet$questionID, false);
        }

        QuestionResponseDB questionResponsesObj = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$questionResponses();
        // A null link is skipped. Otherwise the cached row index is reused, or the target is
        // inserted first and its returned index is linked.
        if (questionResponsesObj != null) {
            Long cachequestionResponses = cache.get(questionResponsesObj);
            if (cachequestionResponses == null) {
                cachequestionResponses = com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insert(realm, questionResponsesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.questionResponsesIndex, rowIndex, cachequestionResponses, false);
        }
        return rowIndex;
    }

    /**
     * Resolves the table, native pointer and column info once for the whole iterator instead of
     * once per object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(QuestionModel.class);
        long tableNativePtr = table.getNativePtr();
        QuestionModelColumnInfo columnInfo = (QuestionModelColumnInfo) realm.getSchema().getColumnInfo(QuestionModel.class);
        QuestionModel object = null;
        while (objects.hasNext()) {
            object = (QuestionModel) objects.next();
            // Objects already in the cache are skipped entirely, so duplicates are inserted once.
            // For example, iterating [a, b, a] over unmanaged objects creates two rows.
            if(!cache.containsKey(object)) {
                // A managed object of this realm gets its existing row index recorded so links to
                // it resolve, and no new row is created.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.viewTIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$viewT(), false);
                String realmGet$title = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.chosenButtonTypeIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$chosenButtonType(), false);
                String realmGet$chosenResponse = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$chosenResponse();
                if (realmGet$chosenResponse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chosenResponseIndex, rowIndex, realmGet$chosenResponse, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.buttonIDIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$buttonID(), false);
                String realmGet$customResponsesID = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$customResponsesID();
                if (realmGet$customResponsesID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customResponsesIDIndex, rowIndex, realmGet$customResponsesID, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$notificationEnabled(), false);
                String realmGet$notificationForResponse = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$notificationForResponse();
                if (realmGet$notificationForResponse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationForResponseIndex, rowIndex, realmGet$notificationForResponse, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mandatoryIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$mandatory(), false);

                RealmList<java.lang.String> failedResponsesList = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$failedResponses();
                if (failedResponsesList != null) {
                    OsList failedResponsesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.failedResponsesIndex);
                    for (java.lang.String failedResponsesItem : failedResponsesList) {
                        if (failedResponsesItem == null) {
                            failedResponsesOsList.addNull();
                        } else {
                            failedResponsesOsList.addString(failedResponsesItem);
                        }
                    }
                }

                String realmGet$questionID = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$questionID();
                if (realmGet$questionID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.questionIDIndex, rowIndex, realmGet$questionID, false);
                }

                QuestionResponseDB questionResponsesObj = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$questionResponses();
                if (questionResponsesObj != null) {
                    Long cacheQuestionResponse = cache.get(questionResponsesObj);
                    if (cacheQuestionResponse == null) {
                        cacheQuestionResponse = com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insert(realm, questionResponsesObj, cache);
                    }
                    // Sets the same link column as the single-object insert, through the Table
                    // instance rather than the static native call.
                    table.setLink(columnInfo.questionResponsesIndex, rowIndex, cacheQuestionResponse, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, except that every column is written even when the source value is null.
     * Strings get nativeSetNull, the list is emptied before being refilled, and a null link is
     * cleared with nativeNullifyLink. The nested object goes through QuestionResponseDB's
     * insertOrUpdate, and a new row is created for each object that is not already a managed
     * object of this realm.
     */
    public static long insertOrUpdate(Realm realm, QuestionModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(QuestionModel.class);
        long tableNativePtr = table.getNativePtr();
        QuestionModelColumnInfo columnInfo = (QuestionModelColumnInfo) realm.getSchema().getColumnInfo(QuestionModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.viewTIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$viewT(), false);
        String realmGet$title = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            // The else branch makes the row mirror a null source value instead of leaving the
            // column's initial content.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.chosenButtonTypeIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$chosenButtonType(), false);
        String realmGet$chosenResponse = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$chosenResponse();
        if (realmGet$chosenResponse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chosenResponseIndex, rowIndex, realmGet$chosenResponse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chosenResponseIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.buttonIDIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$buttonID(), false);
        String realmGet$customResponsesID = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$customResponsesID();
        if (realmGet$customResponsesID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customResponsesIDIndex, rowIndex, realmGet$customResponsesID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customResponsesIDIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$notificationEnabled(), false);
        String realmGet$notificationForResponse = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$notificationForResponse();
        if (realmGet$notificationForResponse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationForResponseIndex, rowIndex, realmGet$notificationForResponse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notificationForResponseIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mandatoryIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$mandatory(), false);

        // Emptied before filling, so the list ends with exactly the source items, or none when the
        // source list is null.
        OsList failedResponsesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.failedResponsesIndex);
        failedResponsesOsList.removeAll();
        RealmList<java.lang.String> failedResponsesList = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$failedResponses();
        if (failedResponsesList != null) {
            for (java.lang.String failedResponsesItem : failedResponsesList) {
                if (failedResponsesItem == null) {
                    failedResponsesOsList.addNull();
                } else {
                    failedResponsesOsList.addString(failedResponsesItem);
                }
            }
        }

        String realmGet$questionID = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$questionID();
        if (realmGet$questionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIDIndex, rowIndex, realmGet$questionID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionIDIndex, rowIndex, false);
        }

        // Unlike insert, a null link is cleared explicitly rather than skipped.
        QuestionResponseDB questionResponsesObj = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$questionResponses();
        if (questionResponsesObj != null) {
            Long cacheQuestionResponse = cache.get(questionResponsesObj);
            if (cacheQuestionResponse == null) {
                cacheQuestionResponse = com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insertOrUpdate(realm, questionResponsesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.questionResponsesIndex, rowIndex, cacheQuestionResponse, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.questionResponsesIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same per-object steps and the same cache rules as the
     * bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(QuestionModel.class);
        long tableNativePtr = table.getNativePtr();
        QuestionModelColumnInfo columnInfo = (QuestionModelColumnInfo) realm.getSchema().getColumnInfo(QuestionModel.class);
        QuestionModel object = null;
        while (objects.hasNext()) {
            object = (QuestionModel) objects.next();
            // The cache test skips repeated objects, so a duplicate in the iterator is written
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.viewTIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$viewT(), false);
                String realmGet$title = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.chosenButtonTypeIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$chosenButtonType(), false);
                String realmGet$chosenResponse = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$chosenResponse();
                if (realmGet$chosenResponse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chosenResponseIndex, rowIndex, realmGet$chosenResponse, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chosenResponseIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.buttonIDIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$buttonID(), false);
                String realmGet$customResponsesID = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$customResponsesID();
                if (realmGet$customResponsesID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customResponsesIDIndex, rowIndex, realmGet$customResponsesID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customResponsesIDIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$notificationEnabled(), false);
                String realmGet$notificationForResponse = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$notificationForResponse();
                if (realmGet$notificationForResponse != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notificationForResponseIndex, rowIndex, realmGet$notificationForResponse, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notificationForResponseIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mandatoryIndex, rowIndex, ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$mandatory(), false);

                OsList failedResponsesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.failedResponsesIndex);
                failedResponsesOsList.removeAll();
                RealmList<java.lang.String> failedResponsesList = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$failedResponses();
                if (failedResponsesList != null) {
                    for (java.lang.String failedResponsesItem : failedResponsesList) {
                        if (failedResponsesItem == null) {
                            failedResponsesOsList.addNull();
                        } else {
                            failedResponsesOsList.addString(failedResponsesItem);
                        }
                    }
                }

                String realmGet$questionID = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$questionID();
                if (realmGet$questionID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.questionIDIndex, rowIndex, realmGet$questionID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.questionIDIndex, rowIndex, false);
                }

                QuestionResponseDB questionResponsesObj = ((com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) object).realmGet$questionResponses();
                if (questionResponsesObj != null) {
                    Long cacheQuestionResponse = cache.get(questionResponsesObj);
                    if (cacheQuestionResponse == null) {
                        cacheQuestionResponse = com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.insertOrUpdate(realm, questionResponsesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.questionResponsesIndex, rowIndex, cacheQuestionResponse, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.questionResponsesIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Returns null when the source is null or the depth exceeds maxDepth, which is how a link past
     * the limit becomes null in the copy. For example, with maxDepth 0 the QuestionModel is copied
     * at depth 0 and its questionResponses request at depth 1 returns null. The cache maps each
     * source to its copy and the smallest depth at which it was copied.
     */
    public static QuestionModel createDetachedCopy(QuestionModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Keyed by the managed source, so a source reached through several links shares one
        // unmanaged copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        QuestionModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new QuestionModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (QuestionModel)cachedObject.object;
            }
            // An object first copied at depth 2 and now reached at depth 1 keeps the same
            // unmanaged instance but is refilled. Links that were cut off at the deeper level are
            // then copied one level further.
            unmanagedObject = (QuestionModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface unmanagedCopy = (com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) unmanagedObject;
        com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface realmSource = (com_norsazo_auditpro_templates_models_QuestionModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$viewT(realmSource.realmGet$viewT());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$chosenButtonType(realmSource.realmGet$chosenButtonType());
        unmanagedCopy.realmSet$chosenResponse(realmSource.realmGet$chosenResponse());
        unmanagedCopy.realmSet$buttonID(realmSource.realmGet$buttonID());
        unmanagedCopy.realmSet$customResponsesID(realmSource.realmGet$customResponsesID());
        unmanagedCopy.realmSet$notificationEnabled(realmSource.realmGet$notificationEnabled());
        unmanagedCopy.realmSet$notificationForResponse(realmSource.realmGet$notificationForResponse());
        unmanagedCopy.realmSet$mandatory(realmSource.realmGet$mandatory());

        // Deep copy of failedResponses
        unmanagedCopy.realmSet$failedResponses(new RealmList<java.lang.String>());
        // A fresh unmanaged RealmList is set first and then filled with addAll, so the copy's list
        // is separate from the managed one.
        unmanagedCopy.realmGet$failedResponses().addAll(realmSource.realmGet$failedResponses());

        unmanagedCopy.realmSet$questionID(realmSource.realmGet$questionID());

        // Deep copy of questionResponses
        unmanagedCopy.realmSet$questionResponses(com_norsazo_auditpro_responses_questions_QuestionResponseDBRealmProxy.createDetachedCopy(realmSource.realmGet$questionResponses(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, for example after the row is
     * deleted or the realm is closed, instead of calling accessors that would fail checkIfValid.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("QuestionModel = proxy[");
        stringBuilder.append("{viewT:");
        stringBuilder.append(realmGet$viewT());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chosenButtonType:");
        stringBuilder.append(realmGet$chosenButtonType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chosenResponse:");
        stringBuilder.append(realmGet$chosenResponse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buttonID:");
        stringBuilder.append(realmGet$buttonID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customResponsesID:");
        stringBuilder.append(realmGet$customResponsesID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationEnabled:");
        stringBuilder.append(realmGet$notificationEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationForResponse:");
        stringBuilder.append(realmGet$notificationForResponse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mandatory:");
        stringBuilder.append(realmGet$mandatory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{failedResponses:");
        // The list is shown only by its size, for example {failedResponses:RealmList<String>[2]},
        // not by its contents.
        stringBuilder.append("RealmList<String>[").append(realmGet$failedResponses().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questionID:");
        stringBuilder.append(realmGet$questionID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questionResponses:");
        // The link is shown only by its class name or null, so printing never walks into the
        // linked object.
        stringBuilder.append(realmGet$questionResponses() != null ? "QuestionResponseDB" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Read by copyOrUpdate, the inserts and the link setters through RealmObjectProxy to find
     * another object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, meaning the realm path, table name and row index, using the 17/31
     * scheme, and ignores field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Index 5 contributes 5, while index 2^32+1 gives
        // (2^32+1)^1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Consistent with hashCode. Two proxies are equal when they have the same class, realm path,
     * table name and row index, so separately obtained proxies over one row are equal. Proxies in
     * different rows are not equal, even with identical field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so only another proxy of exactly this class can be
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        com_norsazo_auditpro_templates_models_QuestionModelRealmProxy aQuestionModel = (com_norsazo_auditpro_templates_models_QuestionModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aQuestionModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aQuestionModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, since rows with the same index in different realms or tables were already
        // rejected above.
        if (proxyState.getRow$realm().getIndex() != aQuestionModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
