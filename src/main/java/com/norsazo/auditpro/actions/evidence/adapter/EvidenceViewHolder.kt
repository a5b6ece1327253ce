/*
 * Holds the views of one evidence row, found once per holder. EvidenceAdapter fills them with the
 * date, the creator, and either the note text or the image.
 */
package com.norsazo.auditpro.actions.evidence.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R

import de.hdodenhof.circleimageview.CircleImageView

class EvidenceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val ownerImage = itemView.findViewById<CircleImageView>(R.id.ownerImage)
    val ownerName = itemView.findViewById<TextView>(R.id.ownerName)
    val dateAdded = itemView.findViewById<TextView>(R.id.dateAdded)
    val noteHolder = itemView.findViewById<TextView>(R.id.noteHolder)
    val noteImage = itemView.findViewById<ImageView>(R.id.noteImage)

}
