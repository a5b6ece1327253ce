/*
 * Binds an information row. The title is always set, and when the item is flagged to appear in
 * inspections, the row shows either a media image loaded with Glide or the link text.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionInformationViewHolder
import com.norsazo.auditpro.templates.models.InformationModel
import com.norsazo.auditpro.utils.disableCache
import java.io.FileNotFoundException

class InspectionViewHelperInformation {

    fun vHelp(holder: InspectionInformationViewHolder, listItem: InformationModel, context: Context) {
        if (listItem.appearInInspections){
            // If both buttonMedia and linkButton are true, the link block below runs last, so the
            // photo ends up hidden and the link shown.
            if (listItem.buttonMedia) {
                holder.mediaPhoto.visibility = View.VISIBLE
                holder.link.visibility = View.GONE
                try {
                    // The options built by disableCache become the default request options for
                    // this Glide request manager.
                    val options = RequestOptions().disableCache()
                    Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load(listItem.mediaPath)
                        .into(holder.mediaPhoto)
                } catch (e: FileNotFoundException){
                    holder.mediaPhoto.visibility = View.GONE
                } catch (e: IllegalArgumentException) {
                    holder.mediaPhoto.visibility = View.GONE
                }
            }
            if (listItem.linkButton){
                holder.mediaPhoto.visibility = View.GONE
                holder.link.visibility = View.VISIBLE
                holder.link.text = listItem.urlforLink
            }
        }
        holder.informationTitle.text = listItem.title
    }

}
