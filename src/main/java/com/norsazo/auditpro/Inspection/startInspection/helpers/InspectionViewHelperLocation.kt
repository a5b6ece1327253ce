/*
 * Binds one location row of an inspection list to its LocationModel: it shows the stored address
 * and mandatory marker, toggles the expandable section, opens LocationActivity to pick an address
 * and copies typed text back into the model. Rows share state through the companion fields.
 * onLocationSet is reassigned on each add-location click, so an address delivered later goes to
 * the row clicked last. mandatoryListener and the weak row map let a caller recolour every bound
 * marker. On a first binding, setupOnStart runs before the watcher exists, so showing the stored
 * address does not write back into the model.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionLocationViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.location.LocationActivity
import com.norsazo.auditpro.location.OnLocationSet
import com.norsazo.auditpro.templates.models.LocationModel
import java.util.WeakHashMap

class InspectionViewHelperLocation {
    companion object {
        var onLocationSet: OnLocationSet? = null
        var mandatoryListener: MandatoryListener? = null
        /**
         * Keys are held weakly, so entries drop out once a holder is collected; binding the same
         * holder again overwrites its model.
         */
        private val boundRows = WeakHashMap<InspectionLocationViewHolder, LocationModel>()
    }

    fun vHelp(holder: InspectionLocationViewHolder, listItem: LocationModel, context: Context) {
        setupOnStart(holder, listItem)

        // This replaces the shared listener, which recolours every bound row (holders held
        // weakly); with set true only rows still without an address get the mandatory colour.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context

                // For example, set true with an empty address gives mandatory_color, while a
                // filled address, or set false, gives tab_indicator_text.
                if (set && item.locationAddress.isEmpty())
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext,
                            R.color.mandatory_color
                        )
                    )
                else
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext,
                            android.R.color.tab_indicator_text
                        )
                    )
                }

            }
        }
        holder.locationTitle.text = listItem.title


        holder.collapseAdditionalActions.setOnClickListener {
            // The rotation follows the state before the toggle: an expanded section collapses to
            // 0f, and a collapsed one opens at -90f.
            if (holder.expandableLayout.isExpanded) {
                holder.collapseAdditionalActions.rotation = 0f

            } else {

                holder.collapseAdditionalActions.rotation = -90f

            }
            holder.expandableLayout.toggle()
        }



        holder.addLocation.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    LocationActivity::class.java
                )
            )

            // Assigned only when the click happens, so a click on another row before the address
            // comes back redirects it there.
            onLocationSet = object : OnLocationSet {
                override fun onSet(address: String) {
                    // setText also fires this row's text watchers, which store the same address;
                    // the next line stores it directly as well.
                    holder.editTextLocation.setText(address, TextView.BufferType.EDITABLE)
                    listItem.locationAddress = address
                }

            }
        }




        // Each vHelp call adds another watcher; rows are not recycled, so the earlier ones write
        // into this same row's model.
        holder.editTextLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field empties locationAddress, so the mandatory check treats the
                // row as unfilled again.
                if ("$s".isNotEmpty()){
                    listItem.locationAddress = "$s"
                }else{
                    listItem.locationAddress = ""
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


    }

    private fun setupOnStart(
        holder: InspectionLocationViewHolder,
        listItem: LocationModel
    ) {


        // An empty stored address leaves whatever text the field already holds.
        if (listItem.locationAddress.isNotEmpty()) {
            holder.editTextLocation.setTheText(listItem.locationAddress)
        }


        when (listItem.mandatory) {
            true -> {
                holder.mandatory.visibility = View.VISIBLE

            }

            false -> {
                holder.mandatory.visibility = View.GONE

            }
        }


    }

}
