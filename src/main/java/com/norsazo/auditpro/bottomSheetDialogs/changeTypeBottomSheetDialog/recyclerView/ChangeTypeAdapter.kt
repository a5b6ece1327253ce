/*
 * Shows a list of ChangeTypeModel rows in a RecyclerView and reports taps to a listener.
 * ListAdapter compares each submitted list with ChangeTypeDiffCallback. onCreateViewHolder
 * inflates each row from change_type_layout, and onBindViewHolder fills it from its model. A click
 * passes the tapped view and its holder position to onItemClickListener.
 */
package com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog.recyclerView

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.norsazo.auditpro.R
import com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog.ChangeTypeModel
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class ChangeTypeAdapter(
    var context: Context,
    var onItemClickListener: OnItemClickListener):
    ListAdapter<ChangeTypeModel, ChangeTypeViewHolder>(ChangeTypeDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChangeTypeViewHolder {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.change_type_layout,parent,false)
        return ChangeTypeViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ChangeTypeViewHolder,
        position: Int
    ) {
        val currentItem = getItem(position)
        holder.typeText.text = currentItem.typeText
        // drawableLeft must be a valid drawable resource id, and it is resolved through the
        // adapter's context on every bind.
        val drawable = context.getDrawable(currentItem.drawableLeft)
        holder.itemImage.setImageDrawable(drawable)

        // The click listener is set again on every bind. adapterPosition is read when the click
        // happens, so it follows moves made after binding, and it is NO_POSITION (-1) once the
        // item has been removed.
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClicked(it,holder.adapterPosition)
        }
    }

}
