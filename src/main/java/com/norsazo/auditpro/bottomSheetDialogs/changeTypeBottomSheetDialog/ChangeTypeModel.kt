/*
 * Holds one type row: its label text, drawable resource id and type code.
 */
package com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog

class ChangeTypeModel( var typeText : String,
                       var drawableLeft : Int,
                       var type : Int)
