/*
 * Binds one drawing row of an inspection list. vHelp fills the title, the saved drawing and the
 * mandatory marker through setupOnStart, then wires the expand arrow, the create-action button and
 * the draw button. A drawing made in DrawingActivity comes back through its static onDrawCompleted
 * callback into the row's image and its DrawingModel. The companion object holds the state that
 * all rows share: a weak holder-to-model map and one static MandatoryListener that sweeps that
 * map.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import java.util.WeakHashMap
import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionDrawingViewHolder
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.utils.activityHelpers.draw.DrawingActivity
import com.norsazo.auditpro.utils.activityHelpers.draw.OnDrawCompleted
import com.norsazo.auditpro.utils.getBitmap

class InspectionViewHelperDrawing {

    /**
     * Call this on every bind. Writing boundRows under the holder key replaces a recycled holder's
     * old item with its new one. mandatoryListener is reassigned on each call, and every instance
     * acts the same because it reads only the shared map.
     */
    fun vHelp(holder: InspectionDrawingViewHolder, listItem: DrawingModel, context: Context) {

        setupOnStart(holder, listItem, context)

        // The listener lives in the companion object and recolours every bound row, whose holders
        // are held weakly; with set true only rows still without a drawing get the mandatory colour.
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                // When set is true, the marker of a row with no drawing shows the mandatory colour;
                // otherwise it shows the platform tab indicator text colour.
                if (set && item.backgroundPhoto.isEmpty()) {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext, R.color.mandatory_color))
                } else {
                    bound.mandatory.setTextColor(ContextCompat.getColor(markerContext,
                            android.R.color.tab_indicator_text))
                }
                }
            }

        }

        holder.collapseAdditionalActions.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // The rotation is chosen from the state before toggle(). An expanded layout is
                // about to collapse and gets 0 degrees, and a collapsed one is about to expand and
                // gets -90.
                if (holder.expandableLayout.isExpanded) holder.collapseAdditionalActions.rotation = 0f else holder.collapseAdditionalActions.rotation = -90f
                holder.expandableLayout.toggle()
            }
        })


        holder.view_action.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only the row's title is passed on, under the key itemName.
                val effectiveIntent = Intent(context, CreateActionActivity::class.java)
                effectiveIntent.putExtra("itemName", listItem.title)
                context.startActivity(effectiveIntent)
            }

        })
        holder.doTheDraw.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(context, DrawingActivity::class.java)
                // The current drawing string is sent as bmap. For a row with no drawing yet, it is
                // empty.
                intent.putExtra("bmap", listItem.backgroundPhoto)
                context.startActivity(intent)
                // This callback is registered statically on DrawingActivity when the button is
                // tapped, so the row whose button was tapped receives the result.
                DrawingActivity.onDrawCompleted = (object:OnDrawCompleted{
                    override fun drawing(image: String) {
                        holder.drawingImage.visibility = View.VISIBLE
                        holder.drawingImage.setImageBitmap(image.toUri().getBitmap(context.contentResolver))
                        // Storing the string in the model lets setupOnStart show the drawing on
                        // later binds, and it makes the mandatory sweep treat this row as filled.
                        listItem.backgroundPhoto = image
                    }
                })
            }

        })


    }

    private fun setupOnStart(
            holder: InspectionDrawingViewHolder,
            listItem: DrawingModel,
            context: Context
    ) {
        holder.drawTitle.text = listItem.title
        // An empty backgroundPhoto means no drawing yet. GONE also removes the image's space from
        // the row.
        if (listItem.backgroundPhoto.isNotEmpty()){
            holder.drawingImage.visibility = View.VISIBLE
            holder.drawingImage.setImageBitmap(listItem.backgroundPhoto.toUri().getBitmap(context.contentResolver))
        } else holder.drawingImage.visibility = View.GONE
        if (listItem.mandatory) holder.mandatory.visibility = View.VISIBLE else holder.mandatory.visibility = View.GONE
    }

    companion object {
        var mandatoryListener: MandatoryListener? = null
        /**
         * Weak keys let holders that are no longer referenced elsewhere drop out, so the mandatory
         * sweep visits only rows that are still alive.
         */
        private val boundRows = WeakHashMap<InspectionDrawingViewHolder, DrawingModel>()
    }
}
