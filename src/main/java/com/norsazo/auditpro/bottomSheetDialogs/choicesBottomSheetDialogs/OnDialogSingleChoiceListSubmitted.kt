/*
 * Callback interface that returns a single-choice dialog's result, still typed as a list of
 * SharedChoiceModel.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs

import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel

/*
* single choice
* */
interface OnDialogSingleChoiceListSubmitted {
	fun onSubmit(list: ArrayList<SharedChoiceModel>)
}
