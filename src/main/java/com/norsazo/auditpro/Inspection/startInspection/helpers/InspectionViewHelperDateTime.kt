/*
 * Binds one date/time row of an inspection to its DateTimeModel. setupOnStart shows the title, the
 * stored value and the mandatory marker. vHelp wires the panel toggle and the CreateActionActivity
 * launch, and lets both the add button and the text field open a picker dialog. On submit, the
 * dialog writes a "dd/MM/yyyy HH:mm:ss" string into the model and the field. As in the checkbox
 * helper, each bind records the holder in a shared weak map and replaces the shared
 * mandatoryListener, which recolours all recorded rows.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker

import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionDateTimeViewholder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.DateTimeModel

import androidx.core.content.ContextCompat

import org.joda.time.DateTime

import java.util.Calendar
import java.util.WeakHashMap

class InspectionViewHelperDateTime {
    companion object {
        /**
         * Shared by every instance, so it holds only the listener from the latest vHelp call.
         */
        var mandatoryListener: MandatoryListener? = null
        /**
         * Keyed by holder, so a recycled holder keeps only its newest model.
         */
        private val boundRows = WeakHashMap<InspectionDateTimeViewholder, DateTimeModel>()
    }
    fun vHelp(holder: InspectionDateTimeViewholder, listItem: DateTimeModel, context: Context){

        setupOnStart(holder, listItem)

        // Replaced on each bind, but recolours every bound row (holders held weakly); with set
        // true only rows with date or time enabled and no value get the mandatory highlight.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                // The test uses enableDate/enableTime and an empty value, not the mandatory flag.
                // For example, enableDate true with dateTimeValue "" gets mandatory_color when set
                // is true; after a submit the value is non-empty and the default colour returns.
                if (set && (item.enableDate || item.enableTime) && item.dateTimeValue.isEmpty()) {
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
        holder.dateTimeTitle.text = listItem.title
        holder.collapseAdditionalActions.setOnClickListener {
            if (holder.expandableLayout.isExpanded) {

                holder.collapseAdditionalActions.rotation = 0f

            } else {
                holder.collapseAdditionalActions.rotation = -90f
            }
            holder.expandableLayout.toggle()
        }
        holder.view_action.setOnClickListener {
            val intent = Intent(context,CreateActionActivity::class.java)
            intent.putExtra("itemName",listItem.title)
            context.startActivity(intent)
        }
        // Each click builds and shows a fresh dialog, so the field and the button behave the same.
        holder.addDateTime.setOnClickListener {
            showDateTimePickerDialog(context,listItem,holder.editTextDateTime)
        }
        holder.editTextDateTime.setOnClickListener {
            showDateTimePickerDialog(context,listItem,holder.editTextDateTime)
        }

    }

    private fun setupOnStart(holder: InspectionDateTimeViewholder, listItem: DateTimeModel) {
        holder.dateTimeTitle.text = listItem.title
        // Shows the stored string, which is empty until a value is submitted.
        holder.editTextDateTime.setText(listItem.dateTimeValue)
        if(listItem.mandatory) {
            holder.mandatory.visibility = View.VISIBLE
        } else {
            holder.mandatory.visibility = View.GONE
        }
    }

    @SuppressLint("InflateParams")
    private fun showDateTimePickerDialog(
        context: Context,
        listItem: DateTimeModel,
        editTextDateTime: TextView
    ) {


        val builder = AlertDialog.Builder(context)
        // Back press and outside taps do not close the dialog; only cancel or submit dismiss it.
        builder.setCancelable(false)

        // A null root is used because the view's parent is the dialog, which is why InflateParams
        // is suppressed above.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.date_time_picker_dialog, null)

        //Initializing the views of the dialog.
        val datePicker: DatePicker = dialogView.findViewById(R.id.datePicker)
        val timePicker: TimePicker = dialogView.findViewById(R.id.timePicker)
        val cancelButton: Button = dialogView.findViewById(R.id.cancel)
        val submitButton: Button = dialogView.findViewById(R.id.submit)

        // The 24-hour view matches the HH field of the output pattern.
        timePicker.setIs24HourView(true)

        builder.setView(dialogView)
        // The dialog is created before the button listeners so their lambdas can capture it and
        // dismiss it.
        val dialog = builder.create()

        // A hidden picker is still read on submit, so its current value goes into the stored
        // string.
        if(listItem.enableDate) {
            datePicker.visibility = View.VISIBLE
        } else {
            datePicker.visibility = View.GONE
        }

        if(listItem.enableTime) {
            timePicker.visibility = View.VISIBLE
        } else {
            timePicker.visibility = View.GONE
        }
        submitButton.setOnClickListener(View.OnClickListener {

            // Seconds and milliseconds are never overwritten, so they come from the moment of
            // submission. For example, day 5, month index 2, hour 14, minute 30, submitted at 47 s
            // past the minute, formats as "05/03/… 14:30:47".
            val cal = Calendar.getInstance()
            cal[Calendar.DAY_OF_MONTH] = datePicker.dayOfMonth
            // DatePicker.month and Calendar.MONTH are both zero-based, so no offset is needed.
            cal[Calendar.MONTH] = datePicker.month
            cal[Calendar.YEAR] = datePicker.year
            cal[Calendar.HOUR_OF_DAY] = timePicker.currentHour
            cal[Calendar.MINUTE] = timePicker.currentMinute
            // The Joda DateTime takes its instant and time zone from the Calendar.
            val dt = DateTime(cal)
            var dt1 = dt.toDateTime()
            // The pattern zero-pads day, month, hour, minute and second, with HH on a 24-hour
            // clock.
            val dateTimeString = dt1.toString("dd/MM/yyyy HH:mm:ss")

            if (dateTimeString != null) {
                // Writing the model makes dateTimeValue non-empty, so the mandatory check no
                // longer highlights this row.
                listItem.dateTimeValue = dateTimeString
                editTextDateTime.setText(dateTimeString, TextView.BufferType.EDITABLE)
            }

            dialog.dismiss()

        })
        // Cancelling leaves both the model and the text field unchanged.
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show() //show the dialog to UI
    }

}
