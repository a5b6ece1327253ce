package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import java.util.WeakHashMap

import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSwitchViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.SwitchModel

class InspectionViewHelperSwitch {

    companion object{
        var mandatoryListener: MandatoryListener? = null
        private val boundRows = WeakHashMap<InspectionSwitchViewHolder, SwitchModel>()
    }

    /**
     * Binds one switch row. As in the slider, the shared mandatoryListener is overwritten per bind
     * and recolours every bound row, flagging only rows whose switch is still off.
     */
    fun vHelp(holder: InspectionSwitchViewHolder, listItem: SwitchModel, context: Context) = run {

        //INITIAL SETUP WHEN BINDING ITEM RECYCLERVIEW
        setupOnStart(holder,listItem)

        //MANDATORY FIELD
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                if(set && !item.isSwitchEnabled){
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, R.color.mandatory_color))
                }
                else{
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, android.R.color.tab_indicator_text))
                }
                }
            }
        }

        //SWITCH
        holder.switchTitle.text = listItem.title

        holder.collapseAdditionalActions.setOnClickListener {
            if (holder.expandableLayout.isExpanded) {
                holder.collapseAdditionalActions.rotation = 0f
            } else {
                holder.collapseAdditionalActions.rotation = -90f
            }
            holder.expandableLayout.toggle()
        }

        // Unlike the slider, no "id" extra is sent, so CreateActionActivity gets only the item
        // name.
        holder.view_action.setOnClickListener {

            val mIntent = Intent(context, CreateActionActivity::class.java)
            mIntent.putExtra("itemName", listItem.title)
            context.startActivity(mIntent)

        }


        //RUNS EVERY TIME THE SWITCH CHANGES, KEEPING THE MODEL IN SYNC

        holder.switchButton.setOnCheckedChangeListener { _, isChecked ->
            listItem.isSwitchEnabled = isChecked
        }


    }


    /**
     * The checked state is set before the change listener is reassigned, so the listener from an
     * earlier bind of this row receives this change; rows are not recycled, so it writes into this
     * same row's model.
     */
    private fun setupOnStart(holder: InspectionSwitchViewHolder, listItem: SwitchModel) {

        holder.switchButton.isChecked = listItem.isSwitchEnabled

        // Both branches set visibility so recycled holders don't keep stale mandatory markers.
        if(listItem.mandatory){
            holder.mandatory.visibility = View.VISIBLE
        }
        else{
            holder.mandatory.visibility = View.GONE
        }
    }


}
