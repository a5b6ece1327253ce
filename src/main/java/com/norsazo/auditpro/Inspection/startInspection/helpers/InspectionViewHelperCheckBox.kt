/*
 * Binds one checkbox row of an inspection to its CheckBoxModel. setupOnStart first copies the
 * tick, title and mandatory-marker visibility onto the holder. vHelp then wires listeners that
 * write the tick back to the model, rotate the arrow while toggling the extra-actions panel, and
 * open CreateActionActivity with the item title. Each bind also records the holder and model in a
 * shared map and replaces the shared mandatoryListener, so firing that listener recolours the
 * marker of every row recorded there.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import android.content.Intent
import android.view.View

import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionCheckBoxViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.CheckBoxModel

import androidx.core.content.ContextCompat
import java.util.WeakHashMap

class InspectionViewHelperCheckBox {
    companion object {
        /**
         * Shared by every instance, so it holds only the listener set by the latest vHelp call;
         * that listener recolours every row in boundRows.
         */
        var mandatoryListener: MandatoryListener? = null
        /**
         * Keyed by holder, so rebinding a recycled holder replaces its old model instead of adding
         * a second entry.
         */
        private val boundRows = WeakHashMap<InspectionCheckBoxViewHolder, CheckBoxModel>()
    }
    fun vHelp(holder: InspectionCheckBoxViewHolder, listItem: CheckBoxModel, context: Context){

        setupOnStart(holder, listItem)


        // Reassigned on each bind, but recolours every bound row (holders held weakly); with set
        // true only rows still unchecked get the mandatory highlight.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context

                // For example, with set true and an unticked item the marker turns
                // mandatory_color; with set false, or a ticked item, it falls back to the default
                // text colour.
                if (set && !item.isChecked) {
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext,
                            R.color.mandatory_color
                        )
                    )
                } else {
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext,
                            android.R.color.tab_indicator_text
                        )
                    )
                }
                }
            }
        }
        holder.collapseAdditionalActions.setOnClickListener {
            // isExpanded is read before toggle(), so the arrow goes to 0f when the panel is about
            // to collapse and to -90f when it is about to expand.
            if (holder.expandableLayout.isExpanded) {

                holder.collapseAdditionalActions.rotation = 0f

            } else {
                holder.collapseAdditionalActions.rotation = -90f
            }
            holder.expandableLayout.toggle()
        }
        // Only the model is updated here; marker colours stay as they are until
        // onMandatoryNotFilled is fired again.
        holder.theCheckBox.setOnCheckedChangeListener { compoundButton, b ->
            listItem.isChecked = b
        }
        holder.theCheckBox.text = listItem.title

        // The target screen receives the row title under the "itemName" extra.
        holder.view_action.setOnClickListener {
            val intent = Intent(context, CreateActionActivity::class.java)
            intent.putExtra("itemName", listItem.title)
            context.startActivity(intent)
        }
    }

    private fun setupOnStart(
        holder: InspectionCheckBoxViewHolder,
        listItem: CheckBoxModel
    ) {

        holder.theCheckBox.isChecked = listItem.isChecked
        holder.theCheckBox.text = listItem.title
        // GONE rather than INVISIBLE, so optional rows leave no empty space where the marker would
        // be.
        if(listItem.mandatory) {
            holder.mandatory.visibility = View.VISIBLE
        } else {
            holder.mandatory.visibility = View.GONE
        }
    }
}
