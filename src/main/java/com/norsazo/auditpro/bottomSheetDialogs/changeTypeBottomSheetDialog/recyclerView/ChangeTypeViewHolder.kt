/*
 * Looks up the text and image views of one type row once, so that binding does not search the view
 * tree again.
 */
package com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog.recyclerView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R

class ChangeTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
     val typeText = itemView.findViewById<TextView>(R.id.changeTypeText)
     val itemImage = itemView.findViewById<ImageView>(R.id.imageType)
}
