/*
 * Gathers one Int constant per field kind, numbered 2 to 20 with each value used once and no kind
 * at 1.
 */
package com.norsazo.auditpro.templates

object TemplateType {

    /**
     * SliderType is declared first but takes 14; values are fixed by number, not declaration
     * order.
     */
    const val SliderType = 14
    const val BarcodeType = 2
    const val CategoryType = 3
    const val CheckboxType = 4
    const val DateTimeType = 5
    const val DynamicFieldType = 6
    const val InformationType = 7
    const val DrawingType = 8
    const val LocationType = 9
    const val MediaLayoutType = 10
    const val MultiChoiceType = 11
    const val QuestionType = 12
    const val SignatureType = 13
    const val SmartFieldType = 15
    const val SwitchType = 16
    const val TextType = 17
    const val TextSingleLineType = 18
    const val WeatherType = 19
    const val TemperatureType = 20

}
