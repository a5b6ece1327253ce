/*
 * Caches the views of one multiple-choice row, each found once per holder by findViewById, so
 * rebinding in RecyclerView needs no lookups. The views keep whatever state the last bind left on
 * them. Besides the shared name, type, mandatory, expand and delete controls, it exposes a button
 * to edit responses, single and multiple selection radio buttons, a radio group and a
 * failed-response label.
 */
package com.norsazo.auditpro.templates.viewHolders

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import net.cachapa.expandablelayout.ExpandableLayout

class MultiChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)

    val editResponses: Button = itemView.findViewById(R.id.editResponses)
    /**
     * Declared as AppCompatRadioButton, so the views at these ids must be of that class or a
     * subclass, or the cast at construction fails.
     */
    val singleSelectionButton: AppCompatRadioButton = itemView.findViewById(R.id.singleSelectionButton)
    val multipleSelectionButton: AppCompatRadioButton = itemView.findViewById(R.id.multipleSelectionButton)
    val switchMandatory: SwitchCompat = itemView.findViewById(R.id.switchMandatory)
    val setFailedResponse: TextView = itemView.findViewById(R.id.setFailedResponse)

    val changeBackgroundOnOpen: RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)
    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)

    /**
     * Fixed at 11 for every instance.
     */
    val type: Int = 11
    val radioGroup: RadioGroup = itemView.findViewById(R.id.radioGroup)

    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
}
