/*
 * Binds one information row of a template-editing RecyclerView: it copies an InformationModel into
 * the row's views, then attaches listeners that write user edits back into that same model object.
 * Row selection is shared with the adapter through adapterCreate.selectedPosition, so a tap moves
 * the selection and asks the adapter to rebind the old and new rows, and only the selected row
 * comes up expanded. A radio group picks text, link or media mode and shows only that mode's
 * input. Media goes through a popup menu, a Dexter permission check, a launch of TakePicture and a
 * callback registered on TakePicture, which ends in applyImageLogic or basicImageLogic.
 */
package com.norsazo.auditpro.templates.createTemplate.viewHelpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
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
 * Keeps no state of its own; all state lives in the holder, the model and the adapter passed to
 * each call.
 */
class CTViewHelperInformation {
    fun viewHolderStuff(holder: InformationViewHolder, item: InformationModel, removeTypeListener: RemoveTypeListener, changeTypeListener: ChangeTypeListener, context: Context, adapterCreate: CreateTemplateAdapter){
        // The tag lets applyImageLogic's delete action reach the model, since that method only
        // receives the preview view.
        holder.mediaImagePreview.tag = item
        // Runs before the listeners below are attached, so filling the views from item here does
        // not pass through this bind's listeners.
        setupStarted(holder, item, context)
        // Built once per bind and anchored at the add-media button; the click handler later
        // compares its item titles against these same strings.
        val photoMenu = PopupMenu(context, holder.addMediaButton)
        photoMenu.menu.add(context.getString(R.string.take_photo))
        photoMenu.menu.add(context.getString(R.string.open_gallery))

        // A long press collapses this row and clears the adapter's selection. For example, if row
        // 3 was selected, row 3 is notified and then selectedPosition becomes NO_POSITION.
        holder.itemView.setOnLongClickListener {
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,holder.image, holder.collapseLayout)
            // This notify must run before selectedPosition is overwritten, or the adapter would
            // not know which row to redraw.
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            adapterCreate.selectedPosition = RecyclerView.NO_POSITION
            adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            holder.collapseLayout.collapse()
            return@setOnLongClickListener true
        }

        // Mirrors the typed text into the collapsed header and into item.title; empty input brings
        // back the placeholder prompt and clears the title.
        holder.informationHolder.addTextWatcher { s, _, _, _ ->
            if(s.toString().isEmpty()){
                holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
                item.title=""
            }else{
                holder.tapToEnterInformation.text = s.toString()
                item.title = s.toString()
            }
        }
        // The position is read when the click happens rather than captured at bind time, so it
        // stays correct after rows shift.
        holder.deleteItemImage.setOnClickListener { removeTypeListener.removeType(it, holder.adapterPosition) }
        // Expansion is derived from the adapter's selection at every bind: only the row whose
        // position equals selectedPosition expands, and while it is NO_POSITION no bound row
        // matches.
        holder.collapseLayout.setExpanded(adapterCreate.selectedPosition==holder.adapterPosition)
        if(holder.collapseLayout.isExpanded()){
            setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context, holder.image, holder.collapseLayout)
        }else{
            resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,holder.image, holder.collapseLayout)
        }

        // Tapping the selected row toggles it in place without a rebind, and collapsing also
        // clears the selection. Tapping another row rebinds both rows: with row 2 selected,
        // tapping row 5 notifies row 2, sets selectedPosition to 5, then notifies row 5, so the
        // check above collapses row 2 and expands row 5.
        holder.itemView.setOnClickListener {
            if(holder.adapterPosition==adapterCreate.selectedPosition){
                if(holder.collapseLayout.isExpanded()) { holder.collapseLayout.collapse()
                resetTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation,context,holder.image, holder.collapseLayout)
                adapterCreate.selectedPosition = RecyclerView.NO_POSITION }
                else {holder.collapseLayout.expand()
                setTemplateButtonBackground(holder.changeBackgroundOnOpen, holder.tapToEnterInformation, context,holder.image, holder.collapseLayout)}
            }
            else{
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
                adapterCreate.selectedPosition = holder.adapterPosition
                adapterCreate.notifyItemChanged(adapterCreate.selectedPosition, item)
            }
        }
        // As with delete, the position is taken at click time.
        holder.changeType.setOnClickListener { changeTypeListener.changeType(it, holder.adapterPosition) }


        // The checked button is identified by its label, so the labels must equal the text, link
        // and media string resources. Each branch sets its own flag from isChecked and clears the
        // other two flags.
        holder.radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            val radioButton : RadioButton =  radioGroup.findViewById(checkedId)
            val selectedButton = radioButton.text.toString()
            if (selectedButton == context.getString(R.string.text)) {
                item.buttonText = radioButton.isChecked
                item.linkButton = false
                item.buttonMedia = false
                holder.enterUrl.visibility = View.GONE
                holder.addMediaButton.visibility = View.GONE
                // Text mode hides all three extra inputs.
                holder.mediaImagePreview.visibility = View.GONE
            } else if (selectedButton == context.getString(R.string.link)) {
                item.linkButton = radioButton.isChecked
                // Link mode clears the media flag but leaves item.mediaPath as it is.
                item.buttonMedia = false
                item.buttonText = false
                holder.addMediaButton.visibility = View.GONE
                holder.mediaImagePreview.visibility = View.GONE
                // The URL field is shown only while Link is checked; the other branches hide it.
                if (radioButton.isChecked) {
                    holder.enterUrl.visibility = View.VISIBLE
                } else {
                    holder.enterUrl.visibility = View.GONE
                }
            } else if (selectedButton == context.getString(R.string.media)) {
                item.buttonMedia = radioButton.isChecked
                item.linkButton = false
                item.buttonText = false
                // The preview is not shown on checking Media; it only appears once applyImageLogic
                // applies a picture.
                holder.enterUrl.visibility = View.GONE

                if (radioButton.isChecked) {
                    //Show the button for adding media
                    holder.addMediaButton.visibility = View.VISIBLE
                } else {
                    holder.addMediaButton.visibility = View.GONE
                    holder.mediaImagePreview.visibility = View.GONE
                }
            }
        }

        // Both switches write straight into the model on every change.
        holder.switchAppearInInspections.setOnCheckedChangeListener { _, b ->
            item.appearInInspections = b
        }

        holder.switchAppearInReports.setOnCheckedChangeListener { _, b ->
            item.appearInReports = b
        }

        // The URL is stored only while link mode is on, so text typed while another mode is active
        // never reaches urlforLink.
        holder.enterUrl.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) { }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            // Only onTextChanged does work; the other two callbacks are required by TextWatcher
            // and left empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(item.linkButton){
                    item.urlforLink = s.toString()
                }
            }

        })

        // Each click shows the menu and replaces its item listener. Any title other than
        // take_photo is treated as the gallery choice.
        holder.addMediaButton.setOnClickListener {
            photoMenu.show()
            photoMenu.setOnMenuItemClickListener {
                    if (it.title.toString() == context.getString(R.string.take_photo)) {
                    // The cast requires context to be an Activity and throws otherwise.
                    Dexter.withActivity(context as Activity)
                        .withPermission(Manifest.permission.CAMERA)
                        .withListener(object : PermissionListener {
                            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                                // The camera and gallery launches differ only in the value of the
                                // picAction extra.
                                val intent = Intent(context, TakePicture::class.java).apply {
                                    putExtra("picAction", "takePic")
                                }
                                context.startActivity(intent)
                                // The callback is registered on TakePicture right after the launch
                                // and captures this holder and item, so the result is applied to
                                // the row that started it. Success shows the preview and stores
                                // the URI string, while failure restores the add button and clears
                                // mediaPath.
                                TakePicture.setPictureTaken(object: PictureTaken {
                                    override fun onPictureTaken(success: Boolean, uriFromPhoto: String) {
                                        if (success) {
                                            applyImageLogic(holder.mediaImagePreview, uriFromPhoto, holder.addMediaButton, context)
                                            item.mediaPath = uriFromPhoto
                                        } else {
                                            basicImageLogic(holder.mediaImagePreview, holder.addMediaButton, context)
                                            item.mediaPath = ""
                                        }
                                    }
                                })
                            }

                            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                // A toast is shown only for a permanent denial; a plain denial
                                // does nothing, and the user can tap again to be asked once more.
                                if (response != null && response.isPermanentlyDenied) {
                                    context.grantPermissionToast()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permission: PermissionRequest?,
                                token: PermissionToken?
                            ) {
                                // Continuing the request lets the system dialog appear without a
                                // custom rationale.
                                token?.continuePermissionRequest()
                            }
                        }).check()
                } else {
                    //Open Gallery
                    Dexter.withActivity(context as Activity)
                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(object : PermissionListener {
                            // Mirrors the camera path, with storage permission and the choosePic
                            // action.
                            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                                val intent = Intent(context, TakePicture::class.java).apply {
                                    putExtra("picAction", "choosePic")
                                }
                                context.startActivity(intent)
                                // Handles the result exactly like the camera callback.
                                TakePicture.setPictureTaken(object: PictureTaken{
                                    override fun onPictureTaken(
                                        success: Boolean,
                                        uriFromPhoto: String
                                    ) {
                                        if (success) {
                                            applyImageLogic(holder.mediaImagePreview, uriFromPhoto, holder.addMediaButton, context)
                                            item.mediaPath = uriFromPhoto
                                        } else {
                                            basicImageLogic(holder.mediaImagePreview, holder.addMediaButton, context)
                                            item.mediaPath = ""
                                        }
                                    }
                                })
                            }

                            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                if (response != null && response.isPermanentlyDenied) {
                                    context.grantPermissionToast()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permission: PermissionRequest?,
                                token: PermissionToken?
                            ) {
                                token?.continuePermissionRequest()
                            }

                        }).check()
                }
                // Returning true marks the menu click as handled.
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Copies the model into the views. Both branches put item.title into the editor, and only the
     * header differs, showing the placeholder when the title is empty.
     */
    private fun setupStarted(
        holder: InformationViewHolder,
        item: InformationModel,
        context: Context,
    ) {

        if (item.title.isEmpty()) {
            holder.tapToEnterInformation.text = context.getString(R.string.tap_here_to_enter_information)
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(item.title)
        } else {
            holder.tapToEnterInformation.text = item.title
            holder.informationHolder.text =
                Editable.Factory.getInstance().newEditable(item.title)
        }


        holder.switchAppearInInspections.isChecked = item.appearInInspections
        holder.switchAppearInReports.isChecked = item.appearInReports

        // The three checks are independent, so if several flags were true the later block would
        // decide visibility. For example, with buttonMedia and linkButton both true, the URL field
        // ends up visible and the preview hidden. This block does not change the add-media
        // button's visibility.
        if (item.buttonMedia) {
            holder.mediaButton.isChecked = true
            holder.enterUrl.visibility = View.GONE
            holder.mediaImagePreview.visibility = View.VISIBLE
            // Loads item.mediaPath through Glide using the request options from disableCache(). No
            // view/delete click menu is attached here; only applyImageLogic attaches one.
            Glide.with(context).applyDefaultRequestOptions(RequestOptions().disableCache()).load(item.mediaPath)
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

            // The saved URL is restored before the URL watcher is attached during this bind.
            holder.enterUrl.text =
                Editable.Factory.getInstance().newEditable(item.urlforLink)
        }
    }

    /**
     * Returns the row to its no-picture state: the preview is hidden and the add button shown.
     * Safe calls skip any view that is null.
     */
    internal fun basicImageLogic(
        backgroundPhoto: ImageView?,
        addBackGroundPhoto: MaterialButton?,
        context: Context
    ) {

        backgroundPhoto?.visibility = View.GONE
        addBackGroundPhoto?.visibility = View.VISIBLE
    }

    /**
     * Decodes the URI into a bitmap with getBitmap. If the preview view or the bitmap is null,
     * nothing changes, so a failed decode leaves both views as they were.
     */
    internal fun applyImageLogic(
        backgroundPhoto: ImageView?,
        uri: String,
        addBackGroundPhoto: MaterialButton,
        context: Context
    ) {
        val filePathUri = Uri.parse(uri)
        val convertedBitmap =
            filePathUri.getBitmap(context.contentResolver)
        if (backgroundPhoto != null) {
            if (convertedBitmap != null) {
                //Menu to view or delete the picked photo
                val filterMenu = PopupMenu(context, backgroundPhoto)
                filterMenu.menu.add(context.getString(R.string.view))
                filterMenu.menu.add(context.getString(R.string.delete))

                addBackGroundPhoto.visibility = View.GONE
                backgroundPhoto.visibility = View.VISIBLE
                backgroundPhoto.setImageBitmap(convertedBitmap)
                // Tapping the preview shows the view/delete menu.
                backgroundPhoto.setOnClickListener { v: View? ->
                    filterMenu.show()
                    // Delete clears mediaPath through the tag set in viewHolderStuff; the safe
                    // cast skips the model update when the tag is not an InformationModel. Any
                    // other title opens ViewImage with the original URI string under the image
                    // extra.
                    filterMenu.setOnMenuItemClickListener { item ->
                        if (item.title == context.getString(R.string.delete)) {
                            (backgroundPhoto.tag as? InformationModel)?.mediaPath = ""
                            backgroundPhoto.setImageBitmap(null)
                            backgroundPhoto.visibility = View.GONE
                            addBackGroundPhoto.visibility = View.VISIBLE
                        } else {
                            val intent = Intent(context, ViewImage::class.java)
                            intent.putExtra("image", uri)
                            context.startActivity(intent)
                        }
                        // Returning true marks the menu click as handled.
                        true
                    }
                }
            }
        }
    }
}
