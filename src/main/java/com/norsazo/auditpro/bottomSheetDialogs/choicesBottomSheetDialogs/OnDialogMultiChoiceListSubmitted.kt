/*
 * Callback interface that hands the choices made in a multi-choice dialog back to the caller.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs

import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel

/*
* multi choices
* */
interface OnDialogMultiChoiceListSubmitted {
	fun onSubmit(list: ArrayList<SharedChoiceModel>)
}
