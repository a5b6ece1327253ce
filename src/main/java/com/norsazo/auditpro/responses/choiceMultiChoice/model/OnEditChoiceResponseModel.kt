/*
 * A callback that receives the parceled choice response once editing ends; the response may be
 * null.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice.model

interface OnEditChoiceResponseModel {
    fun finishedEditing(forModel: ChoiceResponseModelParceled?)

}
