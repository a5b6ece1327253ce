/*
 * Shows each choice model as a row with a radio button and keeps at most one row checked. The
 * checked index lives in the shared
 * SingleChoiceBottomSheetDialog.recyclerViewUtils.selectedPosition rather than in the adapter. A
 * click moves that index and rebinds only the old and new rows. The selection therefore outlives
 * the adapter and is read back through that shared field.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.singleChoiceInspectionSelection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.singleChoiceInspectionSelection.SingleChoiceBottomSheetDialog

class SingleChoiceAdapter(private val context: Context, private val list: List<SharedChoiceModel>) :
    RecyclerView.Adapter<SingleChoiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChoiceViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.single_choice_view_holder_layout, parent, false)

        return SingleChoiceViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SingleChoiceViewHolder, position: Int) {
        val model = list[position]

        // Every bind sets isChecked explicitly, so a recycled view never keeps a stale check from
        // another position.
        holder.radioSingle.isChecked = SingleChoiceBottomSheetDialog.recyclerViewUtils.selectedPosition == position

        holder.textSingle.text = model.text

        // position is captured at bind time. The listener uses that index even if the list shifts
        // before the next rebind.
        holder.radioSingle.setOnClickListener {
            // The old row is notified before the index changes so it rebinds unchecked. Example:
            // with 2 selected and a tap on 5, rows 2 and 5 rebind, and only 5 ends up checked.
            notifyItemChanged(SingleChoiceBottomSheetDialog.recyclerViewUtils.selectedPosition)
            SingleChoiceBottomSheetDialog.recyclerViewUtils.selectedPosition = position
            notifyItemChanged(SingleChoiceBottomSheetDialog.recyclerViewUtils.selectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
