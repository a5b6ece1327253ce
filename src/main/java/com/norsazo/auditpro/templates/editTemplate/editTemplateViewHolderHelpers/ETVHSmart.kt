package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.content.Context
import android.view.View

import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.SmartModel
import com.norsazo.auditpro.templates.viewHolders.SmartFieldViewHolder
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground

class ETVHSmart {
    fun viewHolderStuff(
        holder: SmartFieldViewHolder,
        item: SmartModel,
        removeTypeListener: RemoveTypeListener,
        changeTypeListener: ChangeTypeListener,
        adapter: EditTemplateAdapter,
        context: Context
    ){
        setupStar(holder,item,context)

        //Deselect and collapse the field when long pressed
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                resetTemplateButtonBackground(
                    holder.changeBackgroundOnOpen,
                    holder.tapToEnterInformation,
                    context,
                    holder.image,
                    holder.collapseLayout
                )
                // Refreshes the row that was selected, then clears the selection so that no row
                // matches selectedPosition.
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                adapter.selectedPosition = -1
                adapter.notifyItemChanged(adapter.selectedPosition, item)
                holder.collapseLayout.collapse()
                return true
            }

        })

        holder.deleteItemImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The position is read when the click happens, not when the row is bound, so it is
                // still current after earlier rows are inserted or removed.
                removeTypeListener.removeType(view, holder.adapterPosition)
            }

        })
        // The row is expanded only when its position equals selectedPosition. For example, if
        // selectedPosition is 3, the row at 3 expands and every other bound row collapses.
        holder.collapseLayout.isExpanded = adapter.selectedPosition == holder.adapterPosition
        if (holder.collapseLayout.isExpanded) {
            // The background is set on every bind in both branches, so a recycled holder never
            // keeps the colours from the row it showed before.
            setTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
        }else {
            //if adapter.selectedPosition is not holder.position
            resetTemplateButtonBackground(
                holder.changeBackgroundOnOpen,
                holder.tapToEnterInformation,
                context,
                holder.image,
                holder.collapseLayout
            )
        }
        //set onclick listener
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                //if selected, toggle between expanded and collapsed
                if(holder.adapterPosition == adapter.selectedPosition){

                    // The row is already the selection here, so only its own layout and colours
                    // change, and the adapter is not notified.
                    if(holder.collapseLayout.isExpanded){
                        //if expanded collapse
                        holder.collapseLayout.collapse()
                        //reset color
                        resetTemplateButtonBackground(
                            holder.changeBackgroundOnOpen,
                            holder.tapToEnterInformation,
                            context,
                            holder.image,
                            holder.collapseLayout
                        )
                        // With the selection cleared, a later tap on this row takes the select
                        // branch below, and the rebind that follows expands it again.
                        adapter.selectedPosition = -1
                    }else {
                        //expand item
                        holder.collapseLayout.expand()
                        // This keeps the colours in step with the layout that was just expanded.
                        setTemplateButtonBackground(
                            holder.changeBackgroundOnOpen,
                            holder.tapToEnterInformation,
                            context,
                            holder.image,
                            holder.collapseLayout
                        )
                    }
                }else {
                    //otherwise refresh the currently selected item and select this one

                    //currently selected
                    adapter.notifyItemChanged(adapter.selectedPosition,item)
                    //set selected position
                    adapter.selectedPosition = holder.adapterPosition
                    adapter.notifyItemChanged(adapter.selectedPosition,item)
                }

            }

        })
    }

    private fun setupStar(holder: SmartFieldViewHolder, item: SmartModel, context: Context){
    }
}
