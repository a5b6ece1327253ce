/*
 * Binds a DrawingModel to its DrawingViewHolder in the template editor and keeps the two in step
 * as the user edits. viewHolderStuff is the entry point. It tags the photo view with the model,
 * fills the views from the model through setupStarted, then adds listeners that write the title,
 * the mandatory flag and the photo URI back into the model. Expansion is decided from the
 * adapter's selectedPosition, so on each bind only the row at that position opens. Adding a photo
 * goes through Dexter permission checks, launches TakePicture, and receives its result through the
 * shared TakePicture.pictureTaken callback, which calls applyImageLogic or basicImageLogic.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.net.toUri
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.templates.viewHolders.DrawingViewHolder
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.grantPermissionToast
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground
import com.norsazo.auditpro.utils.activityHelpers.picHandling.PictureTaken
import com.norsazo.auditpro.utils.activityHelpers.picHandling.TakePicture
import com.google.android.material.button.MaterialButton
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener

class ETVHDrawing {

    //Hiding the image and showing the add image button
    internal fun basicImageLogic(backgroundPhoto: ImageView?,
                                 addBackGroundPhoto: MaterialButton?,
                                 context: Context,
                                 item: DrawingModel) {

        // Used when there is no photo or a capture was cancelled; callers clear the model's
        // backgroundPhoto themselves after this swap of visibility.
        backgroundPhoto?.visibility = View.GONE
        addBackGroundPhoto?.visibility = View.VISIBLE

    }

    //When user has an image this logic is applied
    internal fun applyImageLogic(backgroundPhoto: ImageView?, uri: String, addBackGroundPhoto: MaterialButton, context: Context) {

        // The string is parsed and decoded through the content resolver; if decoding yields null
        // or there is no image view, nothing below runs and the views keep their current state.
        val imageUri: Uri = uri.toUri()
        val bitmap: Bitmap? = imageUri.getBitmap(context.contentResolver)
        if (backgroundPhoto != null && bitmap != null) {

            // The menu is built once per call and anchored to the image; its entries are later
            // matched by their localized titles, so the same string resources must be used here
            // and in the click check.
            val post = PopupMenu(context, backgroundPhoto)
            post.menu.add(context.getString(R.string.view))
            post.menu.add(context.getString(R.string.delete))

            addBackGroundPhoto.visibility = View.GONE
            backgroundPhoto.visibility = View.VISIBLE
            backgroundPhoto.setImageBitmap(bitmap)

            //Handling the on click for the image
            backgroundPhoto.setOnClickListener {
                // Each tap shows the menu and sets the item listener again, replacing the earlier
                // one, so only one handler is active at a time.
                post.show()

                post.setOnMenuItemClickListener {
                    // Delete finds the model through the view's tag rather than a captured
                    // variable, so it clears whichever DrawingModel the view is bound to at tap
                    // time; viewHolderStuff sets that tag.
                    if (it.title == context.getString(R.string.delete)) {
                        // The views are reset and the bound model's backgroundPhoto is cleared.
                        (backgroundPhoto.tag as? DrawingModel)?.backgroundPhoto = ""
                        backgroundPhoto.setImageBitmap(null)
                        backgroundPhoto.visibility = View.GONE
                        addBackGroundPhoto.visibility = View.VISIBLE
                    } else {
                        // Any title other than delete opens the viewer with the uri captured when
                        // applyImageLogic ran, passed under the "image" extra.
                        val takePic = Intent(context, com.norsazo.auditpro.utils.activityHelpers.picHandling.ViewImage::class.java)
                        takePic.putExtra("image", uri)
                        context.startActivity(takePic)
                    }
                    // Returning true marks the menu click as handled.
                    true

                }

            }

        }

    }

    //This will handle all the necessary function of the drawing viewholder
    fun viewHolderStuff(
            holder: DrawingViewHolder,
            item: DrawingModel,
            removeTypeListener: RemoveTypeListener,
            changeTypeListener: ChangeTypeListener,
            context: Context, adapterCreate: EditTemplateAdapter) {

        //Filling in the saved values of the item
        holder.backgroundPhoto.tag = item
        // The tag is assigned before this call so the delete path in applyImageLogic can reach the
        // model; setupStarted then copies the saved title, mandatory flag and photo into the
        // views.
        setupStarted(holder, item, context)

        //When the add image button is clicked
        val addImagePopUp = PopupMenu(context, holder.addBackGroundPhoto)
        // Options are compared by title later, so any choice other than take_photo falls into the
        // gallery branch.
        addImagePopUp.menu.add(context.getString(R.string.take_photo))
        addImagePopUp.menu.add(context.getString(R.string.open_gallery))

        //Reloads view and original colors
        holder.itemView.setOnLongClickListener {
            // A long press clears the selection. The previously selected row is notified so it
            // rebinds collapsed, selectedPosition becomes -1, and this row collapses at once.
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = -1
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            true
        }

        //Handling user typing in the text field
        holder.informationHolder.addTextWatcher { s, _, _, _ ->
            if (s.toString().isEmpty()) {
                // Empty text shows the placeholder but stores an empty title. For example, typing
                // "Exit" stores and shows "Exit", and erasing it stores "".
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = s.toString()
                item.title = s.toString()
            }
        }

        //When the user presses the delete image
        holder.deleteItemImage.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's current place in the list.
            removeTypeListener.removeType(it, holder.adapterPosition)
        }

        //Only the selected item is expanded
        holder.collapseLayout.isExpanded = adapterCreate.selectedPosition == holder.adapterPosition

        //If item is expanded then we will set the button appropriately
        if (holder.collapseLayout.isExpanded) {
            // Expansion is derived from selectedPosition on every bind, so a row rebound after
            // notifyItemChanged opens only if it is the selected one, and the button styling
            // follows that state.
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        } else {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        }

        //When the item is clicked
        holder.itemView.setOnClickListener {

            //If the adapter position and selected position are the same then we toggle the view
            if (holder.adapterPosition == adapterCreate.selectedPosition) {
                //If the view is expanded we will collapse it
                if (holder.collapseLayout.isExpanded) {
                    // Tapping the selected, expanded row collapses it and sets selectedPosition to
                    // -1, so no row is selected; tapping the selected but collapsed row expands it
                    // again.
                    holder.collapseLayout.collapse()
                    resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                    adapterCreate.selectedPosition = -1
                } else {
                    holder.collapseLayout.expand()
                    setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
                }
            }
            //Elsewise we will update our adapter so that it is aware of the changes
            else {
                // For another row, say the selection is at 2 and row 5 is tapped: row 2 is
                // notified and rebinds collapsed, selectedPosition becomes 5, and row 5 is
                // notified and rebinds expanded through the check above.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }

        //When the change type button is clicked
        holder.changeType.setOnClickListener {
            // As with delete, the position is read at click time.
            changeTypeListener.changeType(it, holder.adapterPosition)
        }

        //When the switch is toggled
        holder.switchMandatory.setOnCheckedChangeListener { _, isChecked ->
            item.mandatory = isChecked

        }

        //Handling logic for if imageButton is clicked
        holder.addBackGroundPhoto.setOnClickListener {
            // As in applyImageLogic, the menu listener is set again on every tap.
            addImagePopUp.show()

            //Handling on click for the pop up menu
            addImagePopUp.setOnMenuItemClickListener {

                //If we select take photo
                if (it.title.toString() == context.getString(R.string.take_photo)) {

                    //Asking for permission to take a photo
                    Dexter.withActivity(context as Activity)
                            .withPermissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(object : MultiplePermissionsListener {
                                // The context must be an Activity, or the cast above throws.
                                // Camera and write-storage permissions are requested together, and
                                // both results arrive in this one report.
                                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                    if (report != null) {

                                        //A permission was permanently denied so we ask the user to grant it
                                        if (report.isAnyPermissionPermanentlyDenied) {
                                            // The two checks are independent, so a permanent
                                            // denial shows the toast and also skips the camera
                                            // launch below.
                                            context.grantPermissionToast()
                                        }

                                        //All permission asked is granted
                                        if (report.areAllPermissionsGranted()) {
                                            // The picAction extra selects capture here and gallery
                                            // choice in the other branch.
                                            val takePic = Intent(context, TakePicture::class.java)
                                            takePic.putExtra("picAction", "takePic")
                                            context.startActivity(takePic)

                                            //Showing the returned picture or falling back to the add button
                                            TakePicture.pictureTaken = object : PictureTaken {
                                                // TakePicture.pictureTaken holds one callback for
                                                // all rows, so the row that started the most recent
                                                // request receives the result. It writes to the
                                                // holder and item captured when this listener was
                                                // created.
                                                override fun onPictureTaken(taken: Boolean, uri: String) {
                                                    if (taken) {
                                                        // The URI is stored even if applyImageLogic could
                                                        // not decode it and left the views unchanged.
                                                        applyImageLogic(holder.backgroundPhoto, uri, holder.addBackGroundPhoto, context)
                                                        item.backgroundPhoto = uri
                                                    } else {
                                                        // A cancelled capture clears the stored photo, even
                                                        // if the item already had one.
                                                        basicImageLogic(holder.backgroundPhoto, holder.addBackGroundPhoto, context, item)
                                                        item.backgroundPhoto = ""
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                        permissions: MutableList<PermissionRequest>?,
                                        token: PermissionToken?) {
                                    // Continuing the request lets the system permission dialog
                                    // proceed without a separate rationale screen.
                                    token?.continuePermissionRequest()
                                }

                            }).check()

                }

                //Choosing from gallery
                else {
                    // Gallery access asks only for read storage, so a single-permission listener
                    // is used; the same Activity cast applies.
                    Dexter.withActivity(context as Activity)
                            .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(object : PermissionListener {
                                override fun onPermissionGranted(response: PermissionGrantedResponse?) {


                                    // The "choosePic" action starts the gallery flow in the same
                                    // TakePicture activity.
                                    val takePic = Intent(context, TakePicture::class.java)
                                    takePic.putExtra("picAction", "choosePic")
                                    context.startActivity(takePic)

                                    //Showing the chosen picture or falling back to the add button
                                    val listener = object : PictureTaken {
                                        override fun onPictureTaken(taken: Boolean, uri: String) {
                                            if (taken) {
                                                applyImageLogic(holder.backgroundPhoto, uri, holder.addBackGroundPhoto, context)
                                                item.backgroundPhoto = uri
                                            } else {
                                                basicImageLogic(holder.backgroundPhoto, holder.addBackGroundPhoto, context, item)
                                                item.backgroundPhoto = ""
                                            }
                                        }
                                    }
                                    // The callback goes into the same shared slot as the camera
                                    // path and is assigned after the launch call.
                                    TakePicture.pictureTaken = listener
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                        permission: PermissionRequest?,
                                        token: PermissionToken?) {
                                    // Same as the camera branch: the request continues with no
                                    // rationale shown.
                                    token?.continuePermissionRequest()
                                }

                                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                    // Only a permanent denial prompts the user; a one-time denial
                                    // ends silently.
                                    if (response != null && response.isPermanentlyDenied) {
                                        context.grantPermissionToast()
                                    }
                                }

                            }).check()
                }
                // Both options report the menu click as handled.
                true
            }
        }

    }

    //This will handle the function of the view holder
    private fun setupStarted(holder: DrawingViewHolder, item: DrawingModel, context: Context) {
        // Both branches load the title into the edit field; only the header differs, showing the
        // placeholder when the title is empty. This bind's text watcher is added after this call.
        when (item.title.length) {
            0 -> {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)

            }
            else -> {
                holder.tapToEnterInformation.text = item.title
                holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
            }
        }

        //If mandatory is set then we will turn this on
        holder.switchMandatory.isChecked = item.mandatory


        //If the item already has a background photo we show it
        if(item.backgroundPhoto.isNotEmpty()) {
            // An empty string means no photo, and then nothing is changed here; otherwise the
            // stored URI is decoded and shown with its view/delete menu.
            applyImageLogic(holder.backgroundPhoto, item.backgroundPhoto, holder.addBackGroundPhoto, context)
        }

    }


}
