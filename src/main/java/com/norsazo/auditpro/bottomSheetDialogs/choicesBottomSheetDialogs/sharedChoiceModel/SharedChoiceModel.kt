package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel

import io.realm.RealmObject

/**
 * Shared model between [MultiChoiceBottomSheetDialog] and [SingleChoiceBottomSheetDialog]
 */
open class SharedChoiceModel(var isSelected: Boolean = false, var text: String = "") : RealmObject()
