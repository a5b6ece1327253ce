/*
 * The Details tab of the create-template screen: the new template's name, description and
 * thumbnail. Each change is written into one TemplateBuiltModel and handed to detailListener. The
 * thumbnail is picked with the document picker (after READ_EXTERNAL_STORAGE), saved again as a JPG
 * in the app's media folder, and its FileProvider URI kept as template_image.
 */
package com.norsazo.auditpro.templates.createTemplate.fragments.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.elnetec.kotlinextensions.fragments.shortToast
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.listeners.DetailListener
import com.norsazo.auditpro.templates.listeners.OnListenerInitialized
import com.norsazo.auditpro.templates.models.modelHelpers.TemplateBuiltModel
import com.norsazo.auditpro.utils.bitmapHelpers.BitmapHelpers
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.getUriForFile
import com.norsazo.auditpro.utils.grantPermissionToast
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import java.io.IOException

/**
 * Both listeners are stored through plain setters and read when used. Set them before
 * onActivityCreated; otherwise initialized reports false, and edits made before the listener is
 * set are not passed on.
 */
class DetailTemplateFragment : Fragment() {

    private lateinit var editTextDescription: EditText
    private lateinit var editTextTitle: EditText
    private lateinit var buttonThumbnail: ImageView

    /**
     * When this is null, edits still update the model, but nothing is notified.
     */
    private var detailListener: DetailListener? = null

    /**
     * Told, once the tab is set up, whether a detailListener is there to receive the details.
     */
    private var onListenerInitialized: OnListenerInitialized? = null

    /**
     * Call this before onActivityCreated, because initialized reports whether a listener was
     * present at that moment.
     */
    fun setDetailListener(detailListener: DetailListener) {
        this.detailListener = detailListener
    }

    fun setOnListenerInitialized(onListenerInitialized: OnListenerInitialized) {
        this.onListenerInitialized = onListenerInitialized
    }

    /**
     * A single model is reused and passed on every change, so the listener receives the same
     * object each time, holding the latest fields.
     */
    private val templateBuiltModel = TemplateBuiltModel()

    /**
     * Request code that lets onActivityResult match the picker's result.
     */
    private val PICK_IMAGE = 129

    /**
     * Views are looked up here and wired in onActivityCreated, which runs after this view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.detail_template_fragment, container, false).also {
            editTextDescription = it.findViewById(R.id.templateDescription)
            editTextTitle = it.findViewById(R.id.templateTitle)
            buttonThumbnail = it.findViewById(R.id.insertThumbnail)
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A cleared field clears the model too, so an emptied name or description is not kept.
        editTextTitle.addTextWatcher { s, _, _, _ ->
            templateBuiltModel.template_name = s?.toString() ?: ""
            // Fires on every keystroke, so the listener sees each intermediate name.
            detailListener?.templateBeingBuilt(templateBuiltModel)
        }
        editTextDescription.addTextWatcher { s, _, _, _ ->
            templateBuiltModel.template_description = s?.toString() ?: ""
            detailListener?.templateBeingBuilt(templateBuiltModel)
        }

        // Permission is checked on every tap, and the picker opens only once it is granted.
        buttonThumbnail.setOnClickListener {
            Dexter.withActivity(requireActivity())
                .withPermission("android.permission.READ_EXTERNAL_STORAGE")
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        pickImage()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        // A plain denial stays silent; only a permanent denial shows the toast
                        // asking the user to grant it.
                        if (response?.isPermanentlyDenied == true) {
                            requireActivity().grantPermissionToast()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                        // Continuing the request lets the permission dialog show instead of
                        // leaving the request pending.
                        token?.continuePermissionRequest()
                    }
                }).check()
        }

        // Runs last, after the watchers and the click handler are attached.
        onListenerInitialized?.initialized(detailListener != null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored without any message.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK) return

        val selectedImage = data?.data
        if (selectedImage == null) {
            shortToast(getString(R.string.pick_an_image))
            return
        }
        try {
            // A null bitmap returns quietly, with no toast.
            val bitmap = selectedImage.getBitmap(requireActivity().contentResolver) ?: return
            // BitmapHelpers writes the picked image out as a JPG; a null result leaves the model
            // and the thumbnail unchanged.
            val file = BitmapHelpers.createFileFromBitmapJPG(bitmap, requireActivity())?.file
            if (file != null) {
                // The model stores the FileProvider URI string of the saved copy, not the URI the
                // picker returned.
                templateBuiltModel.template_image = requireActivity().getUriForFile(file.path).toString()
                buttonThumbnail.setImageBitmap(bitmap)
                detailListener?.templateBeingBuilt(templateBuiltModel)
            }
        } catch (e: IOException) {
            // Read, security and argument failures all end in the same toast asking the user to
            // pick an image.
            e.printStackTrace()
            shortToast(getString(R.string.pick_an_image))
        } catch (e: SecurityException) {
            e.printStackTrace()
            shortToast(getString(R.string.pick_an_image))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            shortToast(getString(R.string.pick_an_image))
        }
    }

    private fun pickImage() {
        // The document picker returns a content URI for an image, and the chooser shows the picker
        // with a title.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), PICK_IMAGE)
    }
}
