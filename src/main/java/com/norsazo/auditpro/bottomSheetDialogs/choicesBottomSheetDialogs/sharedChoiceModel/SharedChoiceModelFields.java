/*
 * Holds the string keys naming two fields of a shared choice model.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel;

public final class SharedChoiceModelFields {

    public static final String IS_SELECTED = "isSelected";

    public static final String TEXT = "text";


}
