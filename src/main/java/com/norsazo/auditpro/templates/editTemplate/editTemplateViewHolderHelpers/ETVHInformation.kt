/*
 * Binds one information row of the template editor to its InformationModel and keeps the two in
 * step. viewHolderStuff first fills the row from the model through setupStarted, then attaches
 * listeners that write each edit (title, answer type, link, media, switches) back into the same
 * model object. Which row is expanded is shared state held in the adapter's selectedPosition:
 * clicks change it and call notifyItemChanged, so rows rebind and read it again. Picking media
 * goes through a Dexter permission check, the TakePicture activity and a PictureTaken callback
 * registered on TakePicture, which then calls applyImageLogic or basicImageLogic.
 */
package com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.InformationModel
import com.norsazo.auditpro.templates.viewHolders.InformationViewHolder
import com.norsazo.auditpro.utils.activityHelpers.picHandling.PictureTaken
import com.norsazo.auditpro.utils.activityHelpers.picHandling.TakePicture
import com.norsazo.auditpro.utils.activityHelpers.picHandling.ViewImage
import com.norsazo.auditpro.utils.disableCache
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.grantPermissionToast
import com.norsazo.auditpro.utils.resetTemplateButtonBackground
import com.norsazo.auditpro.utils.setTemplateButtonBackground
import com.google.android.material.button.MaterialButton
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Holds no state of its own; each call works only on the holder, model, listeners and adapter
 * passed to it.
 */
class ETVHInformation {


    /**
     * Runs on every bind, so each listener below is replaced with one that closes over the current
     * item and holder. context must be an Activity, because both media permission checks cast it
     * to Activity.
     */
    fun viewHolderStuff(
            holder: InformationViewHolder,
            item: InformationModel,
            removeTypeListener: RemoveTypeListener,
            changeTypeListener: ChangeTypeListener,
            context: Context,
            adapterCreate: EditTemplateAdapter
    ) {


        // The preview's tag carries the model so that the Delete action in applyImageLogic, which
        // only receives the ImageView, can clear mediaPath on the right item.
        holder.mediaImagePreview.tag = item
        // Restores the views from the model before this bind's listeners are attached.
        setupStarted(holder, item, context)


        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {

                //resetting everything if row is long clicked
                resetTemplateButtonBackground(
                        holder.changeBackgroundOnOpen,
                        holder.tapToEnterInformation,
                        context,
                        holder.image,
                        holder.collapseLayout
                )
                // Refreshes the row that was expanded, then clears the selection so that no row
                // matches selectedPosition when rows rebind.
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = -1
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                holder.collapseLayout.collapse()


                // Returning true consumes the long press, so the plain click listener below does
                // not also toggle the row.
                return true
            }

        })



        //pop up menu
        var menu = PopupMenu(context, holder.addMediaButton)
        // These titles are compared as strings in the menu listener below: the take-photo title
        // picks the camera path and any other title the gallery path.
        menu.menu.add(context.getString(R.string.take_photo))
        menu.menu.add(context.getString(R.string.open_gallery))

        // Each edit goes straight into item.title. An empty text shows the placeholder prompt in
        // the header and stores an empty title, which setupStarted treats the same way on the next
        // bind.
        holder.informationHolder.addTextWatcher { sequence, start, before, count ->
            if (sequence.toString().isEmpty()) {
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title = ""
            } else {
                holder.tapToEnterInformation.text = sequence.toString()
                item.title = sequence.toString()
            }

        }


        holder.deleteItemImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // adapterPosition is read at click time, so removal targets the row's current
                // position rather than the one it had when bound.
                removeTypeListener.removeType(view, holder.adapterPosition)

            }
        })



        //only the selected row is shown expanded
        holder.collapseLayout.setExpanded(adapterCreate.selectedPosition == holder.adapterPosition)
        // Expanded rows get the selected background and the rest the default one; this is how a
        // row picks up a selection change after notifyItemChanged.
        if (holder.collapseLayout.isExpanded) {
            setTemplateButtonBackground(
                    holder.changeBackgroundOnOpen,
                    holder.tapToEnterInformation,
                    context,
                    holder.image,
                    holder.collapseLayout)
        } else {
            resetTemplateButtonBackground(
                    holder.changeBackgroundOnOpen,
                    holder.tapToEnterInformation,
                    context,
                    holder.image,
                    holder.collapseLayout
            )
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Tapping the selected row toggles it in place, while tapping another row moves
                // the selection. Example: with row 2 selected, tapping row 5 refreshes row 2, sets
                // selectedPosition to 5 and refreshes row 5, so on rebind row 2 collapses and row
                // 5 expands.
                if (holder.adapterPosition == adapterCreate.selectedPosition) {
                    if (holder.collapseLayout.isExpanded) {
                        holder.collapseLayout.collapse()
                        resetTemplateButtonBackground(
                                holder.changeBackgroundOnOpen,
                                holder.tapToEnterInformation,
                                context,
                                holder.image,
                                holder.collapseLayout
                        )
                        // Collapsing clears the selection, so a later rebind keeps this row
                        // collapsed. Expanding again leaves selectedPosition alone because it
                        // already equals this row.
                        adapterCreate.selectedPosition = -1

                    } else {
                        holder.collapseLayout.expand()
                        setTemplateButtonBackground(
                                holder.changeBackgroundOnOpen,
                                holder.tapToEnterInformation,
                                context,
                                holder.image,
                                holder.collapseLayout
                        )
                    }
                } else {
                    adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                    adapterCreate.selectedPosition = holder.adapterPosition
                    adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                }

            }
        })


        holder.changeType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Like removal, the type change uses the position current at click time.
                changeTypeListener.changeType(view, holder.adapterPosition)
            }

        })


        holder.radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

                // The checked button is identified by its label, compared with the text, link and
                // media strings; a label matching none of them changes nothing.
                var radioButton: RadioButton = group!!.findViewById(checkedId) as RadioButton
                var buttonText = radioButton.text.toString()

                // The three answer-type flags are kept exclusive: the checked type's flag follows
                // isChecked, the other two are set to false, and only that type's input view can
                // stay visible.
                if (buttonText == context.getString(R.string.text)) {

                    item.buttonText = radioButton.isChecked
                    item.linkButton = false
                    item.buttonMedia = false
                    holder.enterUrl.visibility = View.GONE
                    holder.addMediaButton.visibility = View.GONE
                    holder.mediaImagePreview.visibility = View.GONE


                } else if (buttonText == context.getString(R.string.link)) {

                    item.linkButton = radioButton.isChecked
                    item.buttonMedia = false
                    item.buttonText = false
                    holder.addMediaButton.visibility = View.GONE
                    holder.mediaImagePreview.visibility = View.GONE
                    // The URL field is shown only while Link is checked.
                    if (radioButton.isChecked) {
                        holder.enterUrl.visibility = View.VISIBLE
                    } else {
                        holder.enterUrl.visibility = View.GONE
                    }


                } else if (buttonText == context.getString(R.string.media)) {
                    item.buttonMedia = radioButton.isChecked
                    item.linkButton = false
                    item.buttonText = false
                    holder.enterUrl.visibility = View.GONE


                    // Checking Media shows only the add button; the preview keeps its current
                    // visibility until a picture is applied.
                    if (radioButton.isChecked) {

                        holder.addMediaButton.visibility = View.VISIBLE

                    } else {
                        holder.addMediaButton.visibility = View.GONE
                        holder.mediaImagePreview.visibility = View.GONE
                    }
                }
            }

        })

        holder.switchAppearInInspections.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Both switches write straight into the model with no other effect.
                item.appearInInspections = isChecked
            }

        })

        holder.switchAppearInReports.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

                item.appearInReports = isChecked
            }
        })

        holder.enterUrl.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text typed while another answer type is selected is not stored, so urlforLink
                // keeps its last value.
                if (item.linkButton) {
                    item.urlforLink = s.toString()
                }

            }
        })

        holder.addMediaButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The menu is shown before its item listener is set; the listener is set again on
                // each click, replacing the earlier one.
                menu.show()

                menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
                        // Only the take-photo title asks for camera permission; every other item,
                        // here only the gallery entry, asks for storage permission instead.
                        if (menuItem!!.title.toString() == context.getString(R.string.take_photo)) {

                            //asking for permissions

                            Dexter.withActivity(context as Activity)
                                    .withPermission(Manifest.permission.CAMERA)
                                    .withListener(object : PermissionListener {
                                        // On grant, TakePicture is started with picAction
                                        // "takePic", and a PictureTaken callback bound to this
                                        // holder and item is registered on TakePicture. The result
                                        // comes back through that callback, not through an
                                        // activity result.
                                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                                            context.startActivity(Intent(context, TakePicture::class.java)
                                                    .putExtra("picAction", "takePic"))

                                            var pictureTaken = object : PictureTaken {
                                                override fun onPictureTaken(taken: Boolean, uri: String) {

                                                    // A taken picture is shown in the preview and its
                                                    // uri saved as mediaPath; otherwise the preview is
                                                    // hidden, the add button shown again and mediaPath
                                                    // emptied.
                                                    if (taken) {
                                                        applyImageLogic(holder.mediaImagePreview, uri, holder.addMediaButton, context)
                                                        item.mediaPath = uri

                                                    } else {
                                                        basicImageLogic(holder.mediaImagePreview, holder.addMediaButton, context)
                                                        item.mediaPath = ""
                                                    }
                                                }
                                            }
                                            // Registration happens right after startActivity
                                            // returns, which is before the new activity can report
                                            // anything, since startActivity only queues the
                                            // launch.
                                            TakePicture.setPictureTaken(pictureTaken)

                                        }

                                        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                                            // Continues the request without showing any rationale
                                            // to the user.
                                            token?.continuePermissionRequest()
                                        }

                                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                            // Only a permanent denial shows a toast; an ordinary
                                            // denial leaves the row unchanged.
                                            if (response != null && response.isPermanentlyDenied) {
                                                //displays a toast asking to grant the permission
                                                context.grantPermissionToast()
                                            }
                                        }

                                    }).check()
                        } else {

                            Dexter.withActivity(context as Activity)
                                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .withListener(object : PermissionListener {
                                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                                            // Same flow as the camera branch, with picAction
                                            // "choosePic" instead of "takePic"; the callback
                                            // handling is identical.
                                            context.startActivity(Intent(context, TakePicture::class.java)
                                                    .putExtra("picAction", "choosePic"))

                                            var pictureTaken = object : PictureTaken {
                                                override fun onPictureTaken(taken: Boolean, uri: String) {

                                                    if (taken) {
                                                        applyImageLogic(holder.mediaImagePreview, uri, holder.addMediaButton, context)
                                                        item.mediaPath = uri

                                                    } else {
                                                        basicImageLogic(holder.mediaImagePreview, holder.addMediaButton, context)
                                                        item.mediaPath = ""
                                                    }
                                                }
                                            }
                                            TakePicture.setPictureTaken(pictureTaken)
                                        }

                                        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                                            token?.continuePermissionRequest()
                                        }

                                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                            if (response != null && response.isPermanentlyDenied) {
                                                //displays a toast asking to grant the permission
                                                context.grantPermissionToast()
                                            }
                                        }

                                    }).check()
                        }
                        // Returns true for every item, marking the menu click as handled.
                        return true
                    }

                })
            }

        })
    }


    /**
     * Returns the row to its no-media state, preview hidden and add button shown. Either view may
     * be null, in which case that view is skipped.
     */
    private fun basicImageLogic(backgroundPhoto: ImageView?, addBackGroundPhoto: MaterialButton?, context: Context) {

        backgroundPhoto?.visibility = View.GONE
        addBackGroundPhoto?.visibility = View.VISIBLE
    }


    /**
     * Decodes the uri into a bitmap through getBitmap. If the preview view is null or decoding
     * yields null, nothing on screen changes; otherwise the bitmap is shown, the add button hidden
     * and a View/Delete popup attached to the preview.
     */
    private fun applyImageLogic(backgroundPhoto: ImageView?, uri: String, addBackGroundPhoto: MaterialButton, context: Context) {
        val parsedUri = uri.toUri()

        val bitmap = parsedUri.getBitmap(context.contentResolver)
        if (backgroundPhoto != null) {
            if (bitmap != null) {
                // A new popup is built for each applied picture and anchored on the preview; its
                // titles are compared as strings in the listener below.
                var menu = PopupMenu(context, backgroundPhoto)
                menu.menu.add(context.getString(R.string.view))
                menu.menu.add(context.getString(R.string.delete))

                addBackGroundPhoto.visibility = View.GONE
                backgroundPhoto.visibility = View.VISIBLE
                backgroundPhoto.setImageBitmap(bitmap)
                backgroundPhoto.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        menu.show()
                        menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                            override fun onMenuItemClick(item: MenuItem?): Boolean {

                                // Delete clears the preview and the bound model's mediaPath, and
                                // brings the add button back.
                                if (item!!.title == context.getString(R.string.delete)) {
                                    (backgroundPhoto.tag as? InformationModel)?.mediaPath = ""
                                    backgroundPhoto.setImageBitmap(null)
                                    backgroundPhoto.visibility = View.GONE
                                    addBackGroundPhoto.visibility = View.VISIBLE
                                } else {
                                    // Any item other than Delete, here only View, opens ViewImage
                                    // with the uri captured when this picture was applied, passed
                                    // in the "image" extra.
                                    context.startActivity(Intent(context, ViewImage::class.java).putExtra("image", uri))
                                }
                                return true
                            }

                        })

                    }

                })
            }
        }
    }


    /**
     * Fills the row's views from the model on each bind. Both branches put the title into the edit
     * field; they differ only in the header text, which shows the placeholder prompt when the
     * title is empty.
     */
    private fun setupStarted(holder: InformationViewHolder, item: InformationModel, context: Context) {
        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text = Editable.Factory.getInstance().newEditable(item.title)
        }
        holder.switchAppearInInspections.isChecked = item.appearInInspections
        holder.switchAppearInReports.isChecked = item.appearInReports
        // The three answer-type blocks run in the order media, text, link, so if more than one
        // flag were true the later block's visibility would win. For example, media and link both
        // true leaves the preview hidden and the URL field shown.
        if (item.buttonMedia) {
            holder.mediaButton.isChecked = true
            holder.enterUrl.visibility = View.GONE
            holder.mediaImagePreview.visibility = View.VISIBLE

            // Glide loads mediaPath into the preview using the request options returned by the
            // disableCache extension.
            Glide
                    .with(context)
                    .applyDefaultRequestOptions(RequestOptions().disableCache())
                    .load(item.mediaPath)

                    .into(holder.mediaImagePreview)
        }

        if (item.buttonText) {
            holder.textButton.isChecked = true
            holder.enterUrl.visibility = View.GONE
            holder.mediaImagePreview.visibility = View.GONE
        }
        if (item.linkButton) {
            holder.linkButton.isChecked = true
            holder.enterUrl.visibility = View.VISIBLE
            holder.mediaImagePreview.visibility = View.GONE
            // The saved link is put back into the URL field only when Link is the chosen type.
            holder.enterUrl.text = Editable.Factory.getInstance().newEditable(item.urlforLink)
        }
    }
}
