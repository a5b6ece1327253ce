/*
 * Feeds a RecyclerView with one row per SharedChoiceModel. Each row shows the model's text and
 * passes its checkbox and position to the selection helper held on MultiChoiceBottomSheetDialog's
 * companion, so checkbox state is handled outside this adapter. The model's isSelected flag is not
 * read here.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.multiChoiceInspectionSelection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.multiChoiceInspectionSelection.MultiChoiceBottomSheetDialog
import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel

class MultiChoiceAdapter(private val context: Context, private val list: List<SharedChoiceModel>) : RecyclerView.Adapter<MultiChoiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiChoiceViewHolder {
        val viewHolder: MultiChoiceViewHolder
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        LayoutInflater.from(context).inflate(R.layout.multi_choice_view_holder_layout, parent, false).apply {
            viewHolder = MultiChoiceViewHolder(this)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MultiChoiceViewHolder, position: Int) {
        val model = list[position]
        holder.textMulti.text = model.text

        val recyclerViewModel = MultiChoiceBottomSheetDialog.recyclerViewUtils
        recyclerViewModel.selectItemsOnCheckbox(holder.checkBoxMulti, position)
    }

}
