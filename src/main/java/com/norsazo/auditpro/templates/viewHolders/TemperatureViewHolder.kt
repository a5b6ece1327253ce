/*
 * Caches the views of one temperature row, each found by id once at construction. Besides the
 * shared fields, it holds a radio group and two unit buttons, so a binder can read or set which
 * unit is checked. The other fields work as in the sibling holders.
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

class TemperatureViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val type = 20
    val informationHolder = itemView.findViewById<EditText>(R.id.informationHolder)
    val image = itemView.findViewById<AppCompatImageView>(R.id.itemPic)
    val changeType = itemView.findViewById<ImageView>(R.id.changeType)
    val switchMandatory = itemView.findViewById<SwitchCompat>(R.id.switchMandatory)
    val changeBackgroundOnOpen = itemView.findViewById<RelativeLayout>(R.id.changeBackgroundOnOpen)
    val tapToEnterInformation = itemView.findViewById<TextView>(R.id.belowThis1)
    val deleteItemImage = itemView.findViewById<AppCompatImageView>(R.id.deleteItemImage)
    val collapseLayout = itemView.findViewById<ExpandableLayout>(R.id.collapseLayout)
    val cardView = itemView.findViewById<CardView>(R.id.cardView)
    /**
     * RadioGroup keeps at most one checked button among the RadioButtons that are its direct
     * children. Checking celsius unchecks fahrenheit only if both sit inside this group in the
     * layout.
     */
    val radioGroupTemperature = itemView.findViewById<RadioGroup>(R.id.radioGroupTemperature)
    val celsiusChoice = itemView.findViewById<RadioButton>(R.id.celsius)
    val fahrenheitChoice = itemView.findViewById<RadioButton>(R.id.fahrenheit)
}
