/*
 * Binds one media row of an inspection checklist: it shows the row's title, any stored image and a
 * mandatory marker, and lets the user attach a photo from the camera or the gallery after a
 * runtime permission check through Dexter. vHelp is the entry point for each bind; it records the
 * holder in a shared weak map and installs one shared MandatoryListener that recolours the markers
 * of every bound row. Capturing or choosing an image launches TakePicture with a picAction extra.
 * Its PictureTaken callback writes the uri string into MediaModel.imageMedia, or an empty string
 * for no image, and swaps the add button for the image through applyImageLogic or basicImageLogic.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionMediaViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.utils.disableCache
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.grantPermissionToast
import com.norsazo.auditpro.utils.activityHelpers.picHandling.PictureTaken
import com.norsazo.auditpro.utils.activityHelpers.picHandling.TakePicture
import com.norsazo.auditpro.utils.activityHelpers.picHandling.ViewImage
import com.google.android.material.button.MaterialButton
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import java.util.WeakHashMap

/**
 * The companion state is shared by every instance, so binding rows through different helper
 * objects still feeds one map and one listener.
 */
class InspectionViewHelperMedia {
    companion object{
        /**
         * Stays null until vHelp first runs, so any code calling it must allow for null.
         */
        var mandatoryListener: MandatoryListener? = null
        /**
         * Keys are held weakly, so an entry goes away once its holder is no longer reachable.
         * Binding the same holder again overwrites its old item, so a recycled holder maps only to
         * the item it shows now.
         */
        private val boundRows = WeakHashMap<InspectionMediaViewHolder, MediaModel>()
    }
    /**
     * Call this for every bind of a media row. The context must be an Activity, because the
     * permission requests cast it to one.
     */
    fun vHelp(holder: InspectionMediaViewHolder,listItem:MediaModel,context:Context) {
        setupOnStart(holder,listItem,context)
         // This is a companion (static) field, so every call replaces the listener, which
         // recolours every bound holder (held weakly); with set true only rows with no image are
         // flagged.
         boundRows[holder]=listItem
         mandatoryListener= object : MandatoryListener{
            override fun onMandatoryNotFilled(set: Boolean) {
               for ((bound,item) in boundRows){
                   // The colour is resolved from each marker's own context, not vHelp's context,
                   // because the map can hold holders bound by earlier calls.
                   val markerContext=bound.mandatory.context
               // Rows whose item is not mandatory are recoloured too, but setupOnStart has hidden
               // their marker, so the colour only shows on mandatory rows.
               if (set && item.imageMedia.isEmpty()){
                   bound.mandatory.setTextColor(ContextCompat.getColor(markerContext,R.color.mandatory_color))
               }else{
                   bound.mandatory.setTextColor(ContextCompat.getColor(markerContext,android.R.color.tab_indicator_text))
               }
               }
            }

        }

        // The menu is anchored to the image view and rebuilt on each bind. The click handler
        // matches items by their title text, so the take_photo string used here must be the one
        // compared below.
        val popupMenu= PopupMenu(context,holder.backgroundImage)
        popupMenu.menu.add(context.getString(R.string.take_photo))
        popupMenu.menu.add(context.getString(R.string.open_gallery))


        // Rotation is set from the state before the toggle. An expanded layout gets its arrow
        // reset to 0 and collapses; a collapsed one gets -90 and expands.
        holder.collapseAdditionalActions.setOnClickListener {
            if (holder.expandableLayout.isExpanded)
                holder.collapseAdditionalActions.rotation = 0f
            else
                holder.collapseAdditionalActions.rotation = -90f
            holder.expandableLayout.toggle()
        }
        holder.view_action.setOnClickListener {
            val addAction= Intent(context, CreateActionActivity::class.java)
            addAction.putExtra("itemName",listItem.title)
            context.startActivity(addAction)

        }
        // The item handler is attached right after show() but before the user can pick anything,
        // and each tap on addMedia sets it again.
        holder.addMedia.setOnClickListener {
            popupMenu.show()
            popupMenu.setOnMenuItemClickListener { item ->
                //when user selects a menu itme
                if(item.title.toString() == context.getString(R.string.take_photo)){
                    // Throws a ClassCastException if the context passed to vHelp is not an
                    // Activity.
                    Dexter.withActivity(context as Activity).withPermission(Manifest.permission.CAMERA)
                        .withListener(object : PermissionListener {
                            override fun onPermissionGranted(response: PermissionGrantedResponse?){
                                val openCamera= Intent(context, TakePicture::class.java)
                                openCamera.putExtra("picAction","takePic")
                                context.startActivity(openCamera)
                                // The callback closes over this holder and listItem. A successful
                                // capture shows the image and stores the uri; otherwise the row
                                // goes back to the add button with an empty imageMedia.
                                TakePicture.setPictureTaken(pictureTaken = object : PictureTaken {
                                    override fun onPictureTaken(condition: Boolean, uri: String){
                                        if (condition){
                                            // If the bitmap cannot be decoded, applyImageLogic
                                            // changes nothing on screen, yet the next line still
                                            // stores the uri.
                                            applyImageLogic(holder.backgroundImage,uri,holder.addMedia,context,listItem)
                                            listItem.imageMedia=uri
                                        }else{
                                            basicImageLogic(holder.backgroundImage,holder.addMedia,listItem)
                                            listItem.imageMedia=""
                                        }
                                    }
                                })
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permission: PermissionRequest?,
                                token: PermissionToken?
                            ) {

                                // Skips any custom rationale and lets the system permission dialog
                                // continue.
                                token?.continuePermissionRequest()
                            }

                            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                // Only a permanent denial shows the toast; an ordinary denial does
                                // nothing.
                                if (response?.isPermanentlyDenied==true){
                                    context.grantPermissionToast()
                                }
                            }

                        }).check()



                }else{
                    // Any title other than take_photo reaches this branch, which with this
                    // two-item menu means open_gallery.
                    Dexter.withActivity(context as Activity).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(object : PermissionListener {
                            override fun onPermissionGranted(response: PermissionGrantedResponse?){
                                val openGallery= Intent(context, TakePicture::class.java)
                                openGallery.putExtra("picAction","choosePic")
                                context.startActivity(openGallery)
                                TakePicture.setPictureTaken(object : PictureTaken {
                                    override fun onPictureTaken(condition: Boolean, uri: String){
                                        if (condition){
                                            applyImageLogic(holder.backgroundImage,uri,holder.addMedia,context,listItem)
                                            listItem.imageMedia=uri

                                        }else{
                                            basicImageLogic(holder.backgroundImage,holder.addMedia,listItem)
                                            listItem.imageMedia=""
                                        }
                                    }
                                })
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permission: PermissionRequest?,
                                token: PermissionToken?
                            ) {

                                token?.continuePermissionRequest()
                            }

                            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                if (response?.isPermanentlyDenied==true){
                                    context.grantPermissionToast()
                                }
                            }

                        }).check()
                }

                // Returning true marks the menu click as handled.
                return@setOnMenuItemClickListener true
            }
        }

    }
    /**
     * Null views are skipped by the safe calls, but the item's imageMedia is cleared in every
     * case.
     */
    internal fun basicImageLogic(backgroundPhoto: ImageView?, addBackGroundPhoto: MaterialButton?, listItem: MediaModel){
        listItem.imageMedia= ""
        backgroundPhoto?.visibility= View.GONE
        addBackGroundPhoto?.visibility= View.VISIBLE
    }


    /**
     * The image is decoded eagerly from the uri through the content resolver. If the view or the
     * bitmap is null, no view is changed and no view/delete menu is attached.
     */
    internal fun applyImageLogic(backgroundPhoto: ImageView?, uri:String, addBackGroundPhoto:MaterialButton, context: Context, listItem: MediaModel){
        val bitmap= Uri.parse(uri).getBitmap(context.contentResolver)
        if (backgroundPhoto!=null && bitmap!=null){
            val popMenu= PopupMenu(context,backgroundPhoto)
            popMenu.menu.add(context.getString(R.string.view))
            popMenu.menu.add(context.getString(R.string.delete))
            // Hides the add button and shows the image, the reverse of basicImageLogic.
            addBackGroundPhoto.visibility= View.GONE
            backgroundPhoto.visibility= View.VISIBLE
            backgroundPhoto.setImageBitmap(bitmap)
            backgroundPhoto.setOnClickListener {

                popMenu.show()
                popMenu.setOnMenuItemClickListener { itemPop ->

                    if (itemPop.title== context.getString(R.string.delete)){
                        // Deleting restores the empty state by hand: no bitmap, image hidden, add
                        // button shown and imageMedia cleared.
                        backgroundPhoto.setImageBitmap(null)
                        backgroundPhoto.visibility= View.GONE
                        addBackGroundPhoto.visibility= View.VISIBLE
                        listItem.imageMedia=""
                    }else{
                        val viewImg= Intent(context, ViewImage::class.java)
                        // Passes the uri captured when this menu was built, not the current
                        // listItem.imageMedia.
                        viewImg.putExtra("image",uri)
                        context.startActivity(viewImg)
                    }
                    return@setOnMenuItemClickListener true
                }

            }
        }



    }

    /**
     * Restores a row from its model on bind. An empty imageMedia leaves the image view's
     * visibility untouched, and a non-empty one is loaded by Glide straight from the stored uri
     * string.
     */
    private fun setupOnStart(holder: InspectionMediaViewHolder,listItem: MediaModel,context: Context) {
        holder.mediaTitle.text=listItem.title
        if (listItem.imageMedia.isNotEmpty()){
            holder.backgroundImage.visibility=View.VISIBLE
            // Glide loads with the request options from disableCache applied as its defaults.
            Glide.with(context).applyDefaultRequestOptions(RequestOptions().disableCache())
                .load(listItem.imageMedia).into(holder.backgroundImage)
        }
        // The marker's visibility depends only on the item's mandatory flag; its colour is left to
        // mandatoryListener.
        if (listItem.mandatory)
            holder.mandatory.visibility=View.VISIBLE
        else
            holder.mandatory.visibility=View.GONE

    }


}
