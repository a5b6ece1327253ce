/*
 * Holds the four views of one template row, looked up once by their audit ids when the row is
 * created, so that TemplatesAdapter can rebind text and images without searching the layout again.
 */
package com.norsazo.auditpro.templates.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

class TemplatesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val templateTitle : TextView = itemView.findViewById(R.id.auditTitle)
    val templateDescription : TextView = itemView.findViewById(R.id.auditDescription)
    val templateAuthor : TextView = itemView.findViewById(R.id.auditAuthor)
    val templateImage : AppCompatImageView = itemView.findViewById(R.id.auditItemPlaceHolder)
}
