/*
 * Shows a list of ActionEvidence items, where each row gives its date and creator plus either a
 * text note or an image. onCreateViewHolder inflates evidence_layout into an EvidenceViewHolder.
 * onBindViewHolder picks which of the two content views to show from evidenceType and hides the
 * other one, so a recycled NOTE or IMAGE row does not keep the other content view visible.
 */
package com.norsazo.auditpro.actions.evidence.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.actions.model.ActionEvidence
import com.norsazo.auditpro.utils.getBitmap

import java.io.File

class EvidenceAdapter(
    private val context: Context,
    private val list: List<ActionEvidence>
)
    :RecyclerView.Adapter<EvidenceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvidenceViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.evidence_layout,parent,false
        )
        return EvidenceViewHolder(view)
    }

    override fun onBindViewHolder(holder: EvidenceViewHolder, position: Int) {
        val evidence = list.get(position)
        holder.dateAdded.text = evidence.dateEvidenceAttached
        holder.ownerName.text = evidence.creatorOfEvidence
        // NOTE is a text note, IMAGE an image stored as a file path
        when(evidence.evidenceType){
            ActionEvidence.NOTE->{
                holder.noteHolder.visibility = View.VISIBLE
                holder.noteImage.visibility = View.GONE
                holder.noteHolder.text = evidence.evidenceNote
            }
            ActionEvidence.IMAGE->{
                holder.noteHolder.visibility = View.GONE
                holder.noteImage.visibility = View.VISIBLE
                // evidenceImage is treated as a local file path: it is wrapped in a file URI and
                // decoded through the context's content resolver.
                val uri = Uri.fromFile(File(evidence.evidenceImage))
                val bitmap = uri.getBitmap(context.contentResolver)
                // When decoding fails, the image is cleared so a recycled row shows no previous bitmap.
                if(bitmap != null){
                    holder.noteImage.setImageBitmap(bitmap)
                } else {
                    holder.noteImage.setImageBitmap(null)
                }
            }
        }
    }

    /**
     * The row count follows the list given at construction, since that reference is private and
     * cannot be reassigned.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
