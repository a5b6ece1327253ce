/*
 * Binds a list of Inspection records to RecyclerView rows, filling each row's title, template
 * name, status text and a round image. The image comes from the record's stored image URI when
 * that loads, and otherwise from a grey round drawable of the name's first letters. Row selection
 * lives in the shared recyclerViewUtilsActionMode object. Before action mode starts, a long press
 * calls onStartActionMode. Once it has started, taps toggle a row between selected (dark grey,
 * selected_round image) and unselected (white, normal image). Listeners are chosen at bind time
 * from isStarted, so rows switch behaviour only after they are rebound.
 */
package com.norsazo.auditpro.Inspection.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.Inspection.fragments.InProgressAndComplete.Companion.recyclerViewUtilsActionMode
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.recyclerViewUtils.OnStartActionMode
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

import java.io.FileNotFoundException

class InspectionAdapterX(
    var context: Context,
    var list: List<Inspection>,
    var onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<InspectionsViewHolder>() {

    /**
     * Must be assigned by the owner for long presses to start action mode; while it is null the
     * long press is consumed but does nothing.
     */
    var onStartActionMode: OnStartActionMode? = null

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspectionsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.inspection_layout, parent, false)
        return InspectionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: InspectionsViewHolder, position: Int) {

        val item = list[position]


        setupImage(item, holder)


        item?.let {
            holder.fromWhatTemplate.text = it.templateNameUsed
            holder.inspectionStatus.text = it.completionStatus
            holder.inspectionTitle.text = it.inspection_name

                // The initials drawable set here does not last. The selection branch below
                // replaces it with either selected_round or a fresh setupImage result. For
                // example, "fire audit" gives "FI".
                val getString = it.inspection_name.take(2).toUpperCase()
                // build a drawable with first two initials
                val installTextDrawable = TextDrawable.builder().buildRound(getString, Color.LTGRAY)
                holder.inspectionImage.setImageDrawable(installTextDrawable)

        }

        // A long press is offered only outside action mode, and is removed once it has started so
        // that it cannot start again.
        if (!recyclerViewUtilsActionMode.isStarted) {
            holder.itemView.setOnLongClickListener {
                // The position is captured when the row is bound, not read when the row is
                // pressed.
                onStartActionMode?.start(position)
                true
            }
        } else {
            holder.itemView.setOnLongClickListener(null)
        }

        // Recycled views keep the previous row's background and image, so both are reset here for
        // every bind.
        if (recyclerViewUtilsActionMode.getValueForPosition(position)) {
            holder.itemView.setBackgroundColor(Color.DKGRAY)
            holder.inspectionImage.setImageDrawable(context.getDrawable(R.drawable.selected_round))
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE)
            setupImage(item, holder)
        }

        // In action mode a tap flips this position's stored flag and repaints the row immediately
        // without waiting for a rebind. Outside action mode the tap is forwarded with the row's
        // position.
        if (recyclerViewUtilsActionMode.isStarted) {
            holder.itemView.setOnClickListener {
                if (recyclerViewUtilsActionMode.getValueForPosition(position)) {
                    // Removing the entry, rather than storing false, marks the row as unselected.
                    recyclerViewUtilsActionMode.deleteValueAtPosition(position)
                    holder.itemView.setBackgroundColor(Color.WHITE)
                    setupImage(item, holder)
                } else {
                    recyclerViewUtilsActionMode.insertValueAtPosition(position, true)
                    holder.itemView.setBackgroundColor(Color.DKGRAY)
                    holder.inspectionImage.setImageBitmap(null)
                    holder.inspectionImage.setImageDrawable(context.getDrawable(R.drawable.selected_round))
                }
            }
        } else {
            holder.itemView.setOnClickListener {
                onItemClickListener.onItemClicked(it, position)
            }
        }
    }

    /**
     * The image is chosen in three steps: the stored URI's bitmap first, then initials if the file
     * is missing. The initials are two letters for names longer than two characters and one letter
     * otherwise, so "AB" gives "A" and "Boiler" gives "BO". If the name is empty, the ImageView
     * keeps whatever it showed before.
     */
    private fun setupImage(item: Inspection, holder: InspectionsViewHolder) {
        if (item.inspection_image.isEmpty()) {
            if (item.inspection_name.isNotEmpty()) {
                if (item.inspection_name.length > 2) {
                    val getString = item.inspection_name.substring(0, 2).toUpperCase()
                    val installTextDrawable =
                        TextDrawable.builder().buildRound(getString, Color.LTGRAY)
                    holder.inspectionImage.setImageDrawable(installTextDrawable)
                } else {
                    val getString = item.inspection_name.substring(0, 1).toUpperCase()
                    val installTextDrawable =
                        TextDrawable.builder().buildRound(getString, Color.LTGRAY)
                    holder.inspectionImage.setImageDrawable(installTextDrawable)
                }
            }
        } else {
            try {
                val parsedUri = Uri.parse(item.inspection_image)
                // If getBitmap returns null, the image view is left as it was and no initials are
                // drawn.
                val bitmap = parsedUri.getBitmap(context.contentResolver)
                if (bitmap != null)
                    holder.inspectionImage.setImageBitmap(bitmap)
            } catch (e: FileNotFoundException) {
                if (item.inspection_name.isNotEmpty()) {

                    if (item.inspection_name.length > 2) {
                        val getString = item.inspection_name.substring(0, 2).toUpperCase()
                        val installTextDrawable =
                            TextDrawable.builder().buildRound(getString, Color.LTGRAY)
                        holder.inspectionImage.setImageDrawable(installTextDrawable)
                    } else {
                        val getString = item.inspection_name.substring(0, 1).toUpperCase()
                        val installTextDrawable =
                            TextDrawable.builder().buildRound(getString, Color.LTGRAY)
                        holder.inspectionImage.setImageDrawable(installTextDrawable)
                    }
                }
            }
        }
    }
}
