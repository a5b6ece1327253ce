/*
 * Caches the views of one information row for RecyclerView, each found once by findViewById when
 * the holder is built. Every property is non-null, so construction throws if the layout lacks any
 * of these ids. Besides the shared name, type and delete controls, it exposes three radio buttons,
 * a URL field, two visibility switches and a media preview with an add button.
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
import com.google.android.material.button.MaterialButton

import net.cachapa.expandablelayout.ExpandableLayout

class InformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val informationHolder: EditText = itemView.findViewById(R.id.informationHolder)
    val changeType: ImageView = itemView.findViewById(R.id.changeType)


    /**
     * These three buttons and radioGroup are each looked up from the whole itemView, so each one
     * resolves wherever it is nested in the layout.
     */
    val textButton: RadioButton =  itemView.findViewById(R.id.textButton)
    val mediaButton: RadioButton =  itemView.findViewById(R.id.mediaButton)
    val linkButton: RadioButton =  itemView.findViewById(R.id.linkButton)
    val enterUrl: EditText = itemView.findViewById(R.id.enterUrl)
    val switchAppearInInspections: SwitchCompat = itemView.findViewById(R.id.switchAppearInInspections)
    val switchAppearInReports: SwitchCompat = itemView.findViewById(R.id.switchAppearInReports)
    val changeBackgroundOnOpen: RelativeLayout = itemView.findViewById(R.id.changeBackgroundOnOpen)
    val collapseLayout: ExpandableLayout = itemView.findViewById(R.id.collapseLayout)
    val cardView: CardView = itemView.findViewById(R.id.cardView)
    val tapToEnterInformation: TextView = itemView.findViewById(R.id.belowThis1)

    val deleteItemImage: AppCompatImageView = itemView.findViewById(R.id.deleteItemImage)

    /**
     * Constant 7 for every instance; unlike the views, it is not taken from the layout.
     */
    val type: Int = 7

    val radioGroup: RadioGroup = itemView.findViewById(R.id.radioGroup)

    val mediaImagePreview : ImageView = itemView.findViewById(R.id.mediaImagePreview)
    val addMediaButton: MaterialButton = itemView.findViewById(R.id.add_media)

    val image: AppCompatImageView = itemView.findViewById(R.id.itemPic)
}
