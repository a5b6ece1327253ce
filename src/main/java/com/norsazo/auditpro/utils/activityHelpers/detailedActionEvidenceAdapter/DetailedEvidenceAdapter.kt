/*
 * Creates one evidence_layout row per EvidenceModel, with the item count taken from the current
 * evidenceList, which can be reassigned because it is a var.
 */
package com.norsazo.auditpro.utils.activityHelpers.detailedActionEvidenceAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R

class DetailedEvidenceAdapter(var evidenceList: List<EvidenceModel>, var context: Context) :
    RecyclerView.Adapter<DetailedEvidenceViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailedEvidenceViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself, and parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.evidence_layout,parent,false)

        return DetailedEvidenceViewHolder(view)

    }

    override fun getItemCount(): Int = evidenceList.size

    override fun onBindViewHolder(holder: DetailedEvidenceViewHolder, position: Int) {

    }
}
