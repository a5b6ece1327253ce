/*
 * Caches the views of one question row, each looked up once by findViewById when the holder is
 * built, so RecyclerView can rebind the row without searching the tree again. Besides the shared
 * name, type, mandatory, expand and delete controls, it exposes three radio buttons (yesNoNa,
 * safeAtRiskNa, customButton), a radio group, a failed-response label and a notification switch.
 */
package com.norsazo.auditpro.templates.viewHolders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class QuestionViewHolder (itemView:View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Resolved from the belowThis1 id, not one named after the property; a layout missing that id
     * makes construction throw.
     */
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)
    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)

    val yesNoNa: RadioButton = itemView.findViewById(R.id.yesNoNa)
    val safeAtRiskNa: RadioButton = itemView.findViewById(R.id.safeAtRiskNa)
    val customButton: RadioButton = itemView.findViewById(R.id.customButton)
    val switchMandatory: SwitchCompat = itemView.findViewById(R.id.switchMandatory)
    val setFailedResponse: TextView = itemView.findViewById(R.id.setFailedResponse)
    val enableNotificationSwitch: SwitchCompat = itemView.findViewById(R.id.enableNotificationSwitch)

    val changeBackgroundOnOpen: RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    /**
     * Fixed at 12 for every instance, while the other holders here use 6, 7, 9, 10 and 11.
     */
    val type: Int = 12
    val radioGroupQuestion: RadioGroup = itemView.findViewById(R.id.radioGroupQuestion)

    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
}
