/*
 * Edits the details of a saved template: it finds the Template whose created_on matches the
 * "query-idz" argument, shows its title, description and thumbnail, and keeps one
 * TemplateBuiltModel in step with them. onCreate reads the argument, onCreateView binds the three
 * views, and onActivityCreated then loads the data and registers the listeners, so that order must
 * hold. Every edit writes into the same model instance and hands it to detailListener through
 * templateBeingBuilt. Tapping the thumbnail asks for storage read permission through Dexter and
 * opens a document picker. onActivityResult saves the chosen picture as a JPG file and stores that
 * file's URI in the model.
 */
package com.norsazo.auditpro.templates.editTemplate.viewPager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.listeners.DetailListener
import com.norsazo.auditpro.templates.models.modelHelpers.TemplateBuiltModel
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.getUriForFile
import com.norsazo.auditpro.utils.grantPermissionToast
import com.norsazo.auditpro.utils.useRealm
import com.norsazo.auditpro.utils.bitmapHelpers.BitmapHelpers
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import java.io.FileNotFoundException

class EditDetailTemplateFragment : Fragment() {


    lateinit var  editTextDescription : EditText
    lateinit var  editTextTitle : EditText
    private lateinit var buttonThumbnail: ImageView
    /**
     * Set from the "query-idz" argument and matched against the created_on field; when it is null
     * no lookup runs and the fields show an empty Template.
     */
    private var creationDate : String? = null

    /**
     * Starts as a fresh Template and is replaced only when the lookup finds a match.
     */
    var template = Template()

    /**
     * Set from outside; while it is null, every templateBeingBuilt call is skipped by the safe
     * call.
     */
    var detailListener: DetailListener? = null

    /**
     * Created in onActivityCreated before any watcher or click listener is registered, so those
     * callbacks can rely on it being initialised.
     */
    private lateinit var templateBuiltModel: TemplateBuiltModel

    /**
     * Request code that ties the picker launched in pickImage to its result in onActivityResult.
     */
    private val PICK_IMAGE = 129

    /**
     * Binds the views that onActivityCreated fills and attaches listeners to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =

            inflater.inflate(R.layout.detail_template_fragment, container, false).also {
                editTextDescription = it.findViewById(R.id.templateDescription)
                editTextTitle = it.findViewById(R.id.templateTitle)
                buttonThumbnail = it.findViewById(R.id.insertThumbnail)

            }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            creationDate = it.getString ("query-idz")
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new model is built each time the activity is created, and only the fields below are
        // filled into it.
        templateBuiltModel = TemplateBuiltModel()

        //Load Template Details

        creationDate?.let {

            useRealm { realm ->

                val templateDetailsQuery = realm.where(Template::class.java)
                        .equalTo("created_on", it)
                        .findFirst()

                // findFirst yields null when no template has this creation date, and the default
                // Template is kept.
                templateDetailsQuery?.let {
                    // copyFromRealm returns an unmanaged copy, so its fields can still be read
                    // after the Realm block has ended.
                    template = realm.copyFromRealm(it)

                     // keep the template's last used time and author
                    templateBuiltModel.last_used = template.last_used
                    templateBuiltModel.author = template.author

                }
            }
        }

        // The text is set before the TextWatchers are added further down, so filling the fields
        // does not fire onTextChanged.
        editTextDescription.text = Editable.Factory.getInstance().newEditable(template.template_description)
        editTextTitle.text = Editable.Factory.getInstance().newEditable(template.template_name)

        // A stored image that cannot be opened is only logged, and the layout's default thumbnail
        // stays in place.
        if (template.template_image.isNotEmpty()){
            try {
                val selectedImage = Uri.parse(template.template_image)
                val bitmap = selectedImage.getBitmap(requireActivity().contentResolver)
                if (bitmap != null) {
                    buttonThumbnail.setImageBitmap(bitmap)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

        // Each non-empty field is copied and reported separately, so a full template causes three
        // templateBeingBuilt calls; an empty field leaves the model's value untouched.
        if (template.template_description.isNotEmpty()){
            templateBuiltModel.template_description = template.template_description
            detailListener?.templateBeingBuilt(templateBuiltModel)
        }
        if (template.template_name.isNotEmpty()){
            templateBuiltModel.template_name = template.template_name
            detailListener?.templateBeingBuilt(templateBuiltModel)
        }
        if (template.template_image.isNotEmpty()){
            templateBuiltModel.template_image = template.template_image
            detailListener?.templateBeingBuilt(templateBuiltModel)
        }

        editTextTitle.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change pushes the current title, and clearing the field pushes an empty
                    // name.
                    if (s.toString().length > 0) {

                        templateBuiltModel.template_name = s.toString()
                        detailListener?.templateBeingBuilt(templateBuiltModel)

                    }else{
                        templateBuiltModel.template_name = ""
                        detailListener?.templateBeingBuilt(templateBuiltModel)
                    }
                }

            })

        editTextDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke pushes the current description, and clearing the field pushes "",
                // so the model never keeps a stale description.
                if (s.toString().length > 0) {

                    templateBuiltModel.template_description = s.toString()
                    detailListener?.templateBeingBuilt(templateBuiltModel)

                }else{
                    templateBuiltModel.template_description = ""
                    detailListener?.templateBeingBuilt(templateBuiltModel)
                }
            }

        })

        buttonThumbnail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The picker opens only from onPermissionGranted, so a refused permission never
                // reaches pickImage.
                Dexter.withActivity(requireActivity())
                        .withPermission("android.permission.READ_EXTERNAL_STORAGE")
                        .withListener(object : PermissionListener {
                            override fun onPermissionGranted(Response: PermissionGrantedResponse?) {
                                pickImage()
                            }

                            override fun onPermissionDenied(Response: PermissionDeniedResponse?) {
                                // The toast appears only for a permanent denial; after an ordinary
                                // denial, another tap asks again.
                                if (Response?.isPermanentlyDenied == true) {
                                    requireActivity().grantPermissionToast()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(Permission: PermissionRequest?, token: PermissionToken?) {
                                // The request continues straight away, without showing a rationale
                                // of its own.
                                token?.continuePermissionRequest()
                            }


                        }).check()
            }

        })
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with another request code, or a cancelled pick, are ignored.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // When there is no result intent, a toast is shown and the method returns without
            // notifying the listener.
            if (data == null) {
                Toast.makeText(requireActivity(), getString(R.string.pick_an_image), Toast.LENGTH_SHORT).show()
                return
            } else {
                val selectedImage = data.data
                if (selectedImage != null) {
                    val bitmap = selectedImage.getBitmap(requireActivity().contentResolver)
                    if (bitmap != null) {
                        // The picked image is copied into a new JPG file, and the model stores
                        // that file's URI, not the picked one; if the bitmap or the file is null,
                        // template_image stays as it was.
                        val file = BitmapHelpers.createFileFromBitmapJPG(bitmap, requireActivity())?.file
                        if (file != null) {
                            templateBuiltModel.template_image= requireActivity().getUriForFile(file.path.toString()).toString()
                            buttonThumbnail.setImageBitmap(bitmap)

                        }
                    }
                }
                // The listener is notified even when no new image was stored.
                detailListener?.templateBeingBuilt(templateBuiltModel)
            }
        }
    }

    fun pickImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), PICK_IMAGE)
    }

}
