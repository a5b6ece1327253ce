package com.norsazo.auditpro.templates

/**
 * Keys that name which list an item comes from; they are compared as plain strings, so renaming a
 * value breaks any stored or passed key.
 */
object ListFrom {
    //Signature
    const val SignatureList = "SignatureList"

    //Questions List
    const val QuestionList = "QuestionList"
    const val CheckBoxList = "CheckBoxList"

    //Positions lists
    const val LocationList = "LocationList"
    const val PositionList = "PositionList"

    //Weather and temperature
    const val TemperatureList = "TemperatureList"
    const val WeatherList = "WeatherList"

    //BarCode
    const val BarCodeList = "BarCodeList"

    //Smart List
    const val SmartList = "SmartList"

    //Categories tree list
    const val CategoryList = "CategoryList"

    //Info List
    const val InformationList = "InformationList"


    // text list
    const val TextList = "TextList"//multiline
    /**
     * TextList is for multiline text and TextSingleLineList for single-line text.
     */
    const val TextSingleLineList = "TextSingleLineList"//single line

    const val DynamicList = "DynamicList"

    const val DrawingList = "DrawingList"

    //Media list
    const val MediaList = "MediaList"

    const val MultiChoiceList = "MultiChoiceList"


    //Date and time list
    const val DateTimeList = "DateTimeList"

    //Slider list
    const val SliderList = "SliderList"

    //Switch list
    const val SwitchList = "SwitchList"
}
