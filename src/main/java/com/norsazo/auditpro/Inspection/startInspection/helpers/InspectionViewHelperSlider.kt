/*
 * Binds one slider question of an inspection list to its row. It sets the title, range labels and
 * mandatory marker, wires a collapsible panel and an action button that opens
 * CreateActionActivity, and writes each slider move back into the SliderModel as text. A companion
 * map weakly links bound holders to their models, and the listener each bind installs walks that
 * whole map to recolour markers. vHelp sets the bar's max, then lets setupOnStart restore the
 * stored value, then attaches the change listener.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import java.util.WeakHashMap

import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSliderViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.SliderModel

/**
 * All shared state sits in the companion, so every instance of this class binds into the same map
 * and listener.
 */
class InspectionViewHelperSlider {

    companion object{
        /**
         * Only the latest bind's listener is kept, but each one reads the whole shared map, so
         * whichever is current gives the same colouring.
         */
        var mandatoryListener: MandatoryListener? = null
        private val boundRows = WeakHashMap<InspectionSliderViewHolder, SliderModel>()
    }

    /**
     * Binds one slider row. Each call replaces the shared mandatoryListener, which recolours every
     * bound row (holders held weakly), flagging only rows with no slider value.
     */
    fun vHelp(holder: InspectionSliderViewHolder, listItem: SliderModel, context: Context) = run {

        // Rebinding a holder to another model replaces its entry, so each row is judged by the
        // model it now shows.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                // With set false every marker goes back to the default colour; with set true only
                // rows whose stored value is empty turn to the mandatory colour.
                if(set && item.sliderValue.isEmpty()){
                    bound.mandatory.setTextColor((ContextCompat.getColor(markerContext, R.color.mandatory_color)))
                }
                else{
                    bound.mandatory.setTextColor((ContextCompat.getColor(markerContext, android.R.color.tab_indicator_text)))
                }
                }
            }
        }

        holder.sliderTitle.text = listItem.title

        holder.collapseAdditionalActions.setOnClickListener {
            // The state is read before toggle, so an expanded panel gets rotation 0 as it
            // collapses.
            if (holder.expandableLayout.isExpanded) {
                holder.collapseAdditionalActions.rotation = 0f
            } else {
                holder.collapseAdditionalActions.rotation = -90f
            }
            holder.expandableLayout.toggle()
        }

        holder.view_action.setOnClickListener {

            val mIntent = Intent(context, CreateActionActivity::class.java)
            mIntent.putExtra("itemName", listItem.title)
            mIntent.putExtra("id", listItem.sliderID)
            context.startActivity(mIntent)

        }
        if (listItem.minimum.length > 0) {
            val minimum = listItem.minimum.toInt()
        }
        // The bar runs 0..maximum-minimum, so with the minimum added back min 10 and max 50 give
        // 10..50.
        if (listItem.maximum.length > 0) {
            val maximum = listItem.maximum.toInt()
            holder.seekBar.max = if (listItem.minimum.length > 0) maximum - listItem.minimum.toInt() else maximum
        }

        // Max is set before the stored value is applied because SeekBar clamps progress to its
        // current max, so the other order could cut a value short.
        setupOnStart(holder, listItem)

        // keyProgressIncrement sets the step for key presses. It does not set a
        // step size for dragging.
        if (listItem.increment.length > 0) {
            // toInt throws on text such as "2.5", as do the other integer parses here.
            val increment = listItem.increment.toInt()
            holder.seekBar.keyProgressIncrement = increment
        }

        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            var progressChanged = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // a non-zero minimum shifts the stored and shown value by that minimum
                if(listItem.minimum.isNotEmpty() && listItem.minimum.toInt() != 0){
                    progressChanged = progress + listItem.minimum.toInt()
                    holder.textProgress.text = progressChanged.toFloat().toString()
                    listItem.sliderValue = progressChanged.toString()
                }else{
                    holder.textProgress.text = progress.toFloat().toString()
                    listItem.sliderValue = progress.toString()
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    private fun setupOnStart(holder: InspectionSliderViewHolder, listItem: SliderModel) {

        if (listItem.minimum.length > 0) {
            holder.textMin.text = listItem.minimum.toFloat().toString()
        }
        if (listItem.maximum.length > 0) {
            holder.textMax.text = listItem.maximum.toFloat().toString()
        }
        if (listItem.increment.length > 0) {
            // Until the bar moves, the progress label shows the increment, so "5" appears as "5.0"
            // rather than the stored value.
            holder.textProgress.text = listItem.increment.toFloat().toString()
        }
        // A stored "0" leaves the bar wherever a recycled view left it. The stored value is
        // applied as progress after subtracting the minimum.
        if (listItem.sliderValue.isNotEmpty() && listItem.sliderValue != "0") {
            val minimum = if (listItem.minimum.isNotEmpty()) listItem.minimum.toInt() else 0
            // Example: a stored "25" with minimum 10 puts the bar at 15.
            holder.seekBar.progress = listItem.sliderValue.toInt() - minimum
        }

        if(listItem.mandatory){
            holder.mandatory.visibility = View.VISIBLE
        }
        else{
            holder.mandatory.visibility = View.GONE
        }
    }


}
