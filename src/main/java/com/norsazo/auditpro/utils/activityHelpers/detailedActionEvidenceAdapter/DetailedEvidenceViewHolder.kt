/*
 * Holds the owner image and owner name views of one evidence_layout row, looked up once when the
 * holder is created so that rebinding avoids repeated view searches.
 */
package com.norsazo.auditpro.utils.activityHelpers.detailedActionEvidenceAdapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import de.hdodenhof.circleimageview.CircleImageView

class DetailedEvidenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    val ownerImage: CircleImageView = itemView.findViewById(R.id.ownerImage)
    val ownerName: TextView = itemView.findViewById(R.id.ownerName)

}
