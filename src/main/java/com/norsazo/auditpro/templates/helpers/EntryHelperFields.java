/*
 * Holds three string keys naming a list source, an ID query and a position within a list.
 */
package com.norsazo.auditpro.templates.helpers;

public final class EntryHelperFields {

    public static final String LIST_FROM = "listFrom";
    public static final String ID_QUERY = "idQuery";
    public static final String POSITION_IN_LIST = "positionInList";

}
