/*
 * Binds one weather row of an inspection list: it restores the saved status, shows or hides the
 * mandatory marker and wires the expand toggle, the action launcher, text edits and a weather
 * dialog. Typed text and dialog results both end up in listItem.weatherStatus, which is the value
 * the mandatory check reads. The companion holds a weak map from bound holders to their models and
 * one shared MandatoryListener. Each call to vHelp rebuilds that listener, and invoking it
 * recolours every holder still referenced in the map.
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
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionWeatherViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.WeatherModel
import com.norsazo.auditpro.weatherAwareness.OnWeatherAdded
import com.norsazo.auditpro.weatherAwareness.WeatherDialog
import java.util.WeakHashMap

class InspectionViewHelperWeather {
    fun vHelp(holder: InspectionWeatherViewHolder, listItem: WeatherModel, context: Context) {
        setupOnStart(holder, listItem)
        // The listener lives in the companion, so each bind replaces it; it recolours every bound
        // holder (held weakly), flagging only rows still without a weather status.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                if (set && item.weatherStatus.isEmpty()) {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, R.color.mandatory_color))
                } else {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, android.R.color.tab_indicator_text))
                }
                }
            }
        }
        holder.weatherTitle.text = listItem.title
        holder.collapseAdditionalActions.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The rotation is set from the state before toggle(), so an expanded row shows 0°
                // as it collapses and a collapsed row turns to -90° as it opens.
                if (holder.expandableLayout.isExpanded) {
                    holder.collapseAdditionalActions.rotation = 0F
                } else {
                    holder.collapseAdditionalActions.rotation = -90F
                }
                holder.expandableLayout.toggle()
            }
        })

        holder.view_action.setOnClickListener {
            context.startActivity(Intent(context, CreateActionActivity::class.java).putExtra("itemName", listItem.title))
        }
        // Keeps weatherStatus in step with the field. Clearing the text resets it to "", which
        // lets the mandatory check flag the row again.
        holder.weatherInformation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0.toString().isNotEmpty()) {
                    listItem.weatherStatus = p0.toString()
                } else {
                    listItem.weatherStatus = ""
                }
            }
            override fun afterTextChanged(p0: Editable?) {}

        })
        holder.weatherImage.setOnClickListener {
            WeatherDialog(context).show()
            // The callback is stored in a static field on WeatherDialog, so the result goes to
            // whichever row's image was tapped last.
            WeatherDialog.onWeatherAdded = (object : OnWeatherAdded {
                override fun weather(temperature: Float, humidity: Int) {
                    // %.1f rounds to one decimal place, so 21.46 becomes 21.5. The default locale
                    // may print a comma as the decimal separator.
                    holder.weatherInformation.setText(context.getString(R.string.temperature_humidity, String.format("%.1f", temperature), humidity.toString()))
                    // The status is read back from the field so that it matches exactly what is
                    // displayed.
                    listItem.weatherStatus = holder.weatherInformation.text.toString()
                }
            })
        }
    }

    private fun setupOnStart(holder: InspectionWeatherViewHolder, listItem: WeatherModel) {
        // Only a non-empty saved status is written into the field.
        if (listItem.weatherStatus.isNotEmpty()) {
            holder.weatherInformation.setTheText(listItem.weatherStatus)
        }
        if (listItem.mandatory) {
            holder.mandatory.visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, also removes the marker's space from the layout.
            holder.mandatory.visibility = View.GONE
        }
    }

    companion object {
        var mandatoryListener: MandatoryListener? = null
        /**
         * Weak keys let holders be collected without being removed here. An entry's model stays
         * reachable until its holder is cleared.
         */
        private val boundRows = WeakHashMap<InspectionWeatherViewHolder, WeatherModel>()
    }
}
