/*
 * Callback that receives the parceled response model once editing ends; the model may be null.
 */
package com.norsazo.auditpro.responses.questions.model

interface OnEditQuestionResponseModel {
    fun finishedEditing(forModel: QuestionResponseModelParceled?)
}
