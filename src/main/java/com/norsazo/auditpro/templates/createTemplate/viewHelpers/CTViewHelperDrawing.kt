/*
 * Binds one drawing entry of the template-building list to its view holder and keeps the
 * DrawingModel and the row's views in step. viewHolderStuff first restores the views from the
 * model through setupStarted. It then attaches listeners that write the title, the mandatory flag
 * and the background photo back into the model, and that move the adapter's shared
 * selectedPosition, which decides which row shows expanded. Choosing a photo goes through a Dexter
 * permission check, starts TakePicture and gets the result through a callback registered on
 * TakePicture. applyImageLogic then shows the bitmap, while basicImageLogic falls back to the add
 * button.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.templates.viewHolders.DrawingViewHolder
import com.norsazo.auditpro.utils.activityHelpers.picHandling.PictureTaken
import com.norsazo.auditpro.utils.activityHelpers.picHandling.TakePicture
import com.norsazo.auditpro.utils.activityHelpers.picHandling.ViewImage
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.grantPermissionToast
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground
import com.google.android.material.button.MaterialButton
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Has no fields of its own; every call works only on the holder, model, listeners and adapter
 * passed in.
 */
class CTViewHelperDrawing {
    /**
     * Runs on each bind. context must be an Activity, because the photo menu casts it before
     * asking Dexter for permissions.
     */
    fun viewHolderStuff(holder: DrawingViewHolder, item: DrawingModel, removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener, context: Context, adapterCreate: CreateTemplateAdapter) {
        // applyImageLogic's Delete action reads this tag back to clear this model's
        // backgroundPhoto. Without the tag, deleting would change only the views.
        holder.backgroundPhoto.tag = item
        setupStarted(holder, item, context)

        // A long press collapses this row and clears the selection. The previously selected row is
        // notified so it rebinds collapsed. Returning true consumes the press, so the normal click
        // listener does not also run.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        // One popup is built per bind and anchored to the add-photo button. The item listener
        // below tells the two choices apart by comparing titles with these same string resources.
        val menu = PopupMenu(context, holder.addBackGroundPhoto)
        menu.menu.add(context.getString(R.string.take_photo))
        menu.menu.add(context.getString(R.string.open_gallery))


        //showing and hiding relevant information about the drawing
        holder.informationHolder.addTextWatcher { s, _, _, _ ->
            if (s.toString().isEmpty()) {
                // When the field is cleared, the header shows the placeholder prompt while the
                // model title becomes empty, so the prompt text is never stored as a title.
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = s.toString()
                item.title = s.toString()
            }
        }
        
        // adapterPosition is read when the click happens, not at bind time, so the row's current
        // place is passed even after earlier rows moved.
        holder.deleteItemImage.setOnClickListener {
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        // Expansion is worked out from the shared selectedPosition on every bind. For example,
        // selectedPosition 2 expands only the holder at position 2, and NO_POSITION (-1) expands
        // none.
        holder.collapseLayout.isExpanded = adapterCreate.selectedPosition == holder.adapterPosition

        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        } else {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        }


        // Tapping the selected row toggles it in place, and tapping any other row moves the
        // selection. Example: row 3 is selected and row 5 is tapped. Row 3 is notified,
        // selectedPosition becomes 5 and row 5 is notified. On rebind, the isExpanded check above
        // collapses 3 and expands 5.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == adapterCreate.selectedPosition) {
                if (holder.collapseLayout.isExpanded) {
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                    // With NO_POSITION stored, a later rebind keeps this row collapsed. The expand
                    // branch leaves selectedPosition alone because it already points here.
                    adapterCreate.selectedPosition = RecyclerView.NO_POSITION
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                }
            } else {
                // The old position is read before it is overwritten, so that row can be notified
                // and rebind collapsed.
                val position = adapterCreate.selectedPosition
                adapterCreate.notifyItemChanged(position, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }

        holder.changeType.setOnClickListener {
            changeTypeListener.changeType(it, holder.adapterPosition)
        }

        // Writes straight into the model; setupStarted set the switch's starting state from
        // item.mandatory.
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked
        }


        // The menu's item listener is set again after show() on every tap, replacing the one set
        // before.
        holder.addBackGroundPhoto.setOnClickListener {
            menu.show()
            menu.setOnMenuItemClickListener {
                //take a picture
                if (it.title.toString() == context.getString(R.string.take_photo)) {
                    // Taking a photo needs both CAMERA and WRITE_EXTERNAL_STORAGE. The cast throws
                    // ClassCastException if context is not an Activity.
                    Dexter.withActivity(context as Activity)
                            .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(object : MultiplePermissionsListener {

                                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                    if (report != null) {
                                        // After a permanent denial the only response is
                                        // grantPermissionToast. areAllPermissionsGranted is then
                                        // false, so the camera is not started.
                                        if (report.isAnyPermissionPermanentlyDenied) {
                                            context.grantPermissionToast()


                                        }
                                        if (report.areAllPermissionsGranted()) {
                                            val intent = Intent(context, TakePicture::class.java)
                                            // The picAction extra differs between the branches:
                                            // takePic here, choosePic for the gallery.
                                            intent.putExtra("picAction", "takePic")
                                            context.startActivity(intent)

                                            // The result arrives through a callback stored on
                                            // TakePicture right after the start, rather than an
                                            // activity result. The callback captures this holder
                                            // and item, so the outcome is written into the model
                                            // bound here.
                                            TakePicture.setPictureTaken(object : PictureTaken {
                                                override fun onPictureTaken(picTaken: Boolean, uri: String) {
                                                    // On success the photo is shown and its uri string
                                                    // stored. Otherwise the add button comes back and
                                                    // backgroundPhoto becomes empty, which setupStarted
                                                    // treats as no photo.
                                                    if (picTaken) {
                                                        applyImageLogic(holder.backgroundPhoto, uri, holder.addBackGroundPhoto, context)
                                                        item.backgroundPhoto = uri
                                                    } else {
                                                        basicImageLogic(holder.backgroundPhoto, holder.addBackGroundPhoto, context, item)
                                                        item.backgroundPhoto = ""
                                                    }
                                                }
                                            })
                                        }
                                    }
                                }

                                // Continues the request without showing any rationale.
                                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                                    token?.continuePermissionRequest()
                                }
                            }).check()
                } else {
                    // The gallery needs only READ_EXTERNAL_STORAGE, asked for through the
                    // single-permission listener.
                    Dexter.withActivity(context as Activity)
                            .withPermission(
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(object : PermissionListener {
                                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                                    val intent = Intent(context, TakePicture::class.java)
                                    // Same callback handling as the camera branch: success stores
                                    // the uri, and any other outcome clears it and restores the
                                    // button.
                                    intent.putExtra("picAction", "choosePic")
                                    context.startActivity(intent)

                                    TakePicture.setPictureTaken(object : PictureTaken {
                                        override fun onPictureTaken(picTaken: Boolean, uri: String) {
                                            if (picTaken) {
                                                applyImageLogic(holder.backgroundPhoto, uri, holder.addBackGroundPhoto, context)
                                                item.backgroundPhoto = uri
                                            } else {
                                                basicImageLogic(holder.backgroundPhoto, holder.addBackGroundPhoto, context, item)
                                                item.backgroundPhoto = ""
                                            }
                                        }
                                    })
                                }

                                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                                    token?.continuePermissionRequest()
                                }

                                // Only a permanent denial gets the toast. An ordinary denial
                                // leaves the views and the model unchanged without a message.
                                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                    if (response != null) {
                                        if (response.isPermanentlyDenied) {
                                            context.grantPermissionToast()
                                            return
                                        }
                                    }
                                }
                            }).check()
                }
                // Returning true marks the menu choice as handled.
                true
            }
        }
    }


    /**
     * Both branches load item.title into the edit field; only the header differs, showing the
     * placeholder prompt when the title is empty.
     */
    private fun setupStarted(holder: DrawingViewHolder, item: DrawingModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.setText(Editable.Factory.getInstance().newEditable(item.title))
        }

        holder.switchMandatory.isChecked = item.mandatory

        // Only a non-empty uri triggers loading; otherwise the image and button visibility stay as
        // they are.
        if (item.backgroundPhoto.isNotEmpty()) applyImageLogic(holder.backgroundPhoto, item.backgroundPhoto, holder.addBackGroundPhoto, context)
    }


    /**
     * Touches only the two views, each skipped if null. Callers clear the model themselves.
     */
    internal fun basicImageLogic(imageUri: ImageView?, button: MaterialButton?, context: Context, item: DrawingModel) {
        imageUri?.visibility = View.GONE
        button?.visibility = View.VISIBLE
    }

    /**
     * Loads the uri through the ContentResolver with the getBitmap extension. If the image view is
     * null or no bitmap comes back, nothing changes here, while the callers still store the uri in
     * the model.
     */
    internal fun applyImageLogic(image: ImageView?, uri: String, button: MaterialButton, context: Context) {
        val pictureUri = Uri.parse(uri)
        val contentResolver = context.contentResolver
        val bitmap = pictureUri.getBitmap(contentResolver)

        if (image != null && bitmap != null) {

            // A fresh View/Delete menu is built for each successful load, anchored to the image.
            val menu = PopupMenu(context, image)
            menu.menu.add(context.getString(R.string.view))
            menu.menu.add(context.getString(R.string.delete))

            button.visibility = View.GONE
            image.visibility = View.VISIBLE
            image.setImageBitmap(bitmap)
            // Each tap shows the menu and sets its item listener again; the closure keeps this
            // load's uri for View.
            image.setOnClickListener {

                menu.show()

                menu.setOnMenuItemClickListener {
                    // Delete hides the image, restores the button and clears the bound model's
                    // backgroundPhoto.
                    if (it.title == context.getString(R.string.delete)) {
                        (image.tag as? DrawingModel)?.backgroundPhoto = ""
                        // Dropping the bitmap as well as hiding the view means a later show does
                        // not bring back the deleted picture.
                        image.setImageBitmap(null)
                        image.visibility = View.GONE
                        button.visibility = View.VISIBLE
                    } else {
                        // Any choice other than Delete opens ViewImage, passing the uri string
                        // under the "image" extra.
                        val intent = Intent(context, ViewImage::class.java)
                        intent.putExtra("image", uri)
                        context.startActivity(intent)
                    }
                    true
                }
            }
        }
    }
}
