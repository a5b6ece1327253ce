/*
 * Binds one temperature row of an inspection list from a TemperatureModel. It fills the unit icon,
 * value, title and mandatory marker, then wires the expand toggle, the create-action button and a
 * text watcher that writes edits back into the model. Every bound holder is recorded with its
 * model in a shared weak map. The shared mandatoryListener is replaced on every bind and walks
 * that map to recolour each row's marker.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionTemperatureViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.TemperatureModel
import java.util.WeakHashMap

class InspectionViewHelperTemperature {

    fun vHelp(holder: InspectionTemperatureViewHolder, listItem: TemperatureModel, context: Context) {
        setupOnStart(holder, listItem, context)
        // Each call replaces the shared companion listener, which recolours every bound holder
        // (held weakly); with set true only rows still without a temperature are flagged.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                if (set && item.temperatureValue.isEmpty()) {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, R.color.mandatory_color))
                } else {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, android.R.color.tab_indicator_text))
                }
                }
            }
        }
        holder.temperatureTitle.text = listItem.title
        // The expanded state is read before toggle() flips it. An expanded row resets the arrow to
        // 0 degrees as it collapses, and a collapsed row turns it to -90 as it opens.
        holder.collapseAdditionalActions.setOnClickListener {
            if (holder.expandableLayout.isExpanded) {
                holder.collapseAdditionalActions.rotation = 0f
            } else {
                holder.collapseAdditionalActions.rotation = (-90).toFloat()
            }
            holder.expandableLayout.toggle()
        }
        holder.editTextTemperature.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Copies the field into the model on every keystroke, so the mandatory listener reads
            // live values. Clearing the field stores an empty string, which the listener then
            // treats as unfilled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    listItem.temperatureValue = s.toString()
                } else {
                    listItem.temperatureValue = ""
                }
            }
        })
    }

    private fun setupOnStart(holder: InspectionTemperatureViewHolder, listItem: TemperatureModel, context: Context) {
        // 0 = Celsius, 1 = Fahrenheit
        when (listItem.temperatureType) {
            0 -> holder.temperatureImgInformation.setImageDrawable(context.getDrawable(R.drawable.celsius_sign))
            1 -> holder.temperatureImgInformation.setImageDrawable(context.getDrawable(R.drawable.fahrenheit_sign))
        }
        holder.editTextTemperature.setTheText(listItem.temperatureValue)
        // Opens the action screen for this row, passing its title and temperatureID as extras.
        holder.view_action.setOnClickListener {
            val intent = Intent(context, CreateActionActivity::class.java)
            intent.putExtra("itemName", listItem.title)
            intent.putExtra("itemID", listItem.temperatureID)
            context.startActivity(intent)
        }
        if (listItem.mandatory) {
            holder.mandatory.visibility = View.VISIBLE
        } else {
            holder.mandatory.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Public and static, so any caller invokes the listener registered by the most recent
         * bind.
         */
        var mandatoryListener: MandatoryListener? = null
        /**
         * Keys are held weakly, so holders no longer referenced elsewhere drop out of the map and
         * stop being recoloured.
         */
        private val boundRows = WeakHashMap<InspectionTemperatureViewHolder, TemperatureModel>()
    }
}
