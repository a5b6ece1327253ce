/*
 * Drives the inspection title page, which has three fields: a date of conduct, a preparer field
 * that starts with the logged-in user's name and can be replaced by a scanned barcode, and a
 * location picked on another screen. Values pass through the activity-scoped TitlePageViewModel.
 * Its LiveData observers write them into the fields, and text watchers plus explicit calls push
 * them to the static hooks in the companion object. Those hooks, and the menu callbacks set on
 * both inspection activities, are process-wide state that outlives this fragment. Views are looked
 * up in onCreateView, and onActivityCreated needs them there before it attaches observers and
 * watchers.
 */
package com.norsazo.auditpro.Inspection.startInspection.fragments.titlePage

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.elnetec.kotlinextensions.fragments.shortToast
import com.elnetec.kotlinextensions.views.addTextWatcher
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.Inspection.menuDispatchEventListeners.OnMenuClicked
import com.norsazo.auditpro.Inspection.menuDispatchEventListeners.SendItemClickToInspection
import com.norsazo.auditpro.Inspection.titlePageListeners.OnDatePreparationChanged
import com.norsazo.auditpro.Inspection.titlePageListeners.OnLocationChanged
import com.norsazo.auditpro.Inspection.titlePageListeners.OnPreparedByChanged
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.ContinueInspectionActivity
import com.norsazo.auditpro.appActivities.StartInspectionActivity
import com.norsazo.auditpro.location.LocationActivity
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.grantPermissionToast
import com.norsazo.auditpro.utils.toLoginModel
import com.google.zxing.integration.android.IntentIntegrator
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import java.util.Calendar

import net.cachapa.expandablelayout.ExpandableLayout

import org.joda.time.DateTime

class TitlePageFragment : Fragment() {

    /**
     * Request code for LocationActivity; onActivityResult matches the returned result on this
     * value.
     */
    private val PICK_LOCATION_REQUEST = 102
    private lateinit var collapseAdditionalActionsDateTime: ImageView
    private lateinit var addDateTime: ImageView
    private lateinit var expandableLayoutDate: ExpandableLayout
    private lateinit var view_action_date: TextView

    private lateinit var collapseAdditionalActionsBarcode: ImageView
    private lateinit var editTextBarcode: EditText
    private lateinit var addBarcode: ImageView
    private lateinit var expandableLayoutBarcode: ExpandableLayout
    private lateinit var view_action_barcode: TextView

    private lateinit var collapseAdditionalActionsLocation: ImageView
    private lateinit var editTextLocation: EditText
    private lateinit var addLocation: ImageView
    private lateinit var expandableLayoutLocation: ExpandableLayout
    private lateinit var view_action_location: TextView


    /**
     * Filled in onCreateView; onActivityCreated reads the login model from it to prefill the
     * preparer.
     */
    private var credentials: SharedPreferences? = null

    private lateinit var viewModel: TitlePageViewModel
    private lateinit var dateConduction: EditText

    /**
     * Static hooks set by other code; each call site uses ?. so nothing is sent while a hook is
     * null.
     */
    companion object {
        var sendItemClickToInspection: SendItemClickToInspection? = null
        var onLocationChanged: OnLocationChanged? = null
        var onPreparedByChanged: OnPreparedByChanged? = null
        var onDatePreparationChanged: OnDatePreparationChanged? = null

        /** Clears the four hooks only while [owner] is still the menu hook: a newer inspection screen sets all four anew. */
        fun releaseHooks(owner: SendItemClickToInspection?) {
            if (sendItemClickToInspection === owner) {
                sendItemClickToInspection = null
                onLocationChanged = null
                onDatePreparationChanged = null
                onPreparedByChanged = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, because the fragment manager adds the returned view
        // itself.
        val v = inflater.inflate(R.layout.inspection_title_page_fragment, container, false)
        credentials = requireActivity().credentialPrefs()
        collapseAdditionalActionsDateTime = v.findViewById(R.id.collapseAdditionalActionsDateTime)
        dateConduction = v.findViewById(R.id.dateConduction)
        addDateTime = v.findViewById(R.id.addDateTime)
        expandableLayoutDate = v.findViewById(R.id.expandableLayoutDate)
        view_action_date = v.findViewById(R.id.view_action_date)
        // Default date of conduct: the current moment, in the same pattern the picker dialog
        // produces.
        dateConduction.setTheText(
            DateTime.now().toString("dd/MM/yyyy HH:mm:ss")
        )

        collapseAdditionalActionsBarcode = v.findViewById(R.id.collapseAdditionalActionsBarcode)
        editTextBarcode = v.findViewById(R.id.editTextBarcode)
        addBarcode = v.findViewById(R.id.addBarcode)
        expandableLayoutBarcode = v.findViewById(R.id.expandableLayoutBarcode)
        view_action_barcode = v.findViewById(R.id.view_action_barcode)

        collapseAdditionalActionsLocation = v.findViewById(R.id.collapseAdditionalActionsLocation)
        editTextLocation = v.findViewById(R.id.editTextLocation)
        addLocation = v.findViewById(R.id.addLocation)
        expandableLayoutLocation = v.findViewById(R.id.expandableLayoutLocation)
        view_action_location = v.findViewById(R.id.view_action_location)

        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true)
        setupConductionUI()
        setupLocationUI()
        setupPreparedByUI()

        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the date, location and barcode survive this fragment being
        // recreated.
        viewModel = ViewModelProviders.of(requireActivity()).get(TitlePageViewModel::class.java)

        // If a login model is stored, the preparer field starts as "name lastName", e.g. "Ann
        // Lee".
        val model = this.credentials?.getModel()?.toLoginModel()
        model?.let {
            editTextBarcode.setText(
                "${it.name} ${it.lastName}",
                TextView.BufferType.EDITABLE
            )
        }
        // Seeds the shared model with the timestamp set in onCreateView unless it already holds a
        // date; the observer below then writes it back to the field and tells the date listener.
        if (viewModel.dateOfConduct.value == null)
            viewModel.dateOfConduct.value = dateConduction.text.toString()
        // An empty barcode leaves the field as it is, so the prefilled name stays; a scanned value
        // replaces the whole text, and the watcher then passes it to the preparer hook.
        viewModel.barcode.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                editTextBarcode.text.clear()
                editTextBarcode.text = Editable.Factory.getInstance().newEditable(it)
            }
        })
        // Fires for the seeded value, for a picker choice and for a value kept from earlier, so
        // the field and the date hook always get the same string.
        viewModel.dateOfConduct.observe(viewLifecycleOwner, Observer {
            dateConduction.setText(it, TextView.BufferType.EDITABLE)
            onDatePreparationChanged?.forDate(it)
        })

        // Writes a stored or newly picked address into the field; the watcher below then reports
        // it.
        viewModel.location.observe(viewLifecycleOwner, Observer {
            editTextLocation.setText(it, TextView.BufferType.EDITABLE)
        })
        // Every change, typed or set by an observer, reaches the location hook as the field's full
        // current text.
        editTextLocation.addTextWatcher { sequence, _, _, _ ->
            onLocationChanged?.forLocation(sequence.toString())
        }
        editTextBarcode.addTextWatcher { sequence, _, _, _ ->
            onPreparedByChanged?.prepraredBy(sequence.toString())
        }
        // Installed on each onActivityCreated, replacing the callbacks left by any earlier
        // instance.
        listenForMenuClicks()
    }

    override fun onStart() {
        super.onStart()
        // Sends the current date again on every start, so a date hook set since the last observer
        // emission still receives it.
        onDatePreparationChanged?.forDate(dateConduction.text.toString())
        // The preparer too, filled in before its watcher; posted, because on the first start the
        // inspection page sets its listener only after this page has started.
        requireView().post { onPreparedByChanged?.prepraredBy(editTextBarcode.text.toString()) }
    }

    /**
     * Both inspection activities route their menu through a static callback, and both get the same
     * forwarding. Only the complete and in-progress item ids reach sendItemClickToInspection;
     * other ids are dropped.
     */
    private fun listenForMenuClicks() {
        StartInspectionActivity.onMenuClicked = object : OnMenuClicked {
            override fun item(id: Int) {
                when (id) {
                    R.id.markitAsComplete -> {
                        sendItemClickToInspection?.item(R.id.markitAsComplete)
                    }
                    R.id.saveAsInProgress -> {
                        sendItemClickToInspection?.item(R.id.saveAsInProgress)
                    }
                }
            }
        }
        ContinueInspectionActivity.onMenuClicked = object : OnMenuClicked {
            override fun item(id: Int) {
                when (id) {
                    R.id.markitAsComplete -> {
                        sendItemClickToInspection?.item(R.id.markitAsComplete)
                    }
                    R.id.saveAsInProgress -> {
                        sendItemClickToInspection?.item(R.id.saveAsInProgress)
                    }
                }
            }
        }
    }

    /**
     * The location branch ignores resultCode and acts only when an "address" extra is present. It
     * writes the field, the model and the location hook. The same result is then passed to
     * IntentIntegrator, which returns null for request codes other than its own, so a location
     * result causes no toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK_LOCATION_REQUEST) {
            val address = data?.getStringExtra("address")
            address?.let {
                editTextLocation.setText(it, TextView.BufferType.EDITABLE)
                viewModel.location.value = it
                onLocationChanged?.forLocation(it)
            }
        }
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null) {
            // Null contents means the scanner returned without a code, for example because the
            // user backed out.
            if (result.contents == null) {
                shortToast(getString(R.string.action_cancelled))
            } else {
                viewModel.barcode.value = result.contents
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the ZXing scanner only once the camera permission is granted; the result arrives in
     * onActivityResult.
     */
    private fun initiateScan() {
        Dexter.withActivity(requireActivity())
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    IntentIntegrator.forSupportFragment(this@TitlePageFragment)
                        .setPrompt(getString(R.string.place_a_barcode_inside_the_viewfiender))
                        .setBeepEnabled(false)
                        .initiateScan()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    // Goes straight on to the system prompt without showing an explanation first.
                    token?.continuePermissionRequest()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    if (response != null) {
                        // A plain denial does nothing; only a permanent denial shows the toast
                        // that asks the user to grant the permission.
                        if (response.isPermanentlyDenied)
                            requireActivity().grantPermissionToast()
                    }
                }
            }).check()
    }

    /**
     * The arrow's rotation is set from the state before the toggle: it becomes 0 when collapsing
     * and -90 when expanding. The same pattern is used for all three sections.
     */
    private fun setupConductionUI() {
        collapseAdditionalActionsDateTime.setOnClickListener {
            if (expandableLayoutDate.isExpanded)
                collapseAdditionalActionsDateTime.rotation = 0f
            else collapseAdditionalActionsDateTime.rotation = -90f
            expandableLayoutDate.toggle()
        }
        view_action_date.setOnClickListener {
            Toast
                .makeText(context, "To be implemented with backend", Toast.LENGTH_SHORT)
                .show()
        }
        addDateTime.setOnClickListener {
            showDateTimePickerDialog()
        }
    }

    /**
     * Not cancelable, so only the submit or cancel button closes the dialog.
     */
    private fun showDateTimePickerDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setCancelable(false)
        val view =
            layoutInflater.inflate(R.layout.date_time_picker_dialog, null)
        val date_picker = view.findViewById<DatePicker>(R.id.datePicker)
        val time_picker = view.findViewById<TimePicker>(R.id.timePicker)
        val cancel = view.findViewById<Button>(R.id.cancel)
        val submit = view.findViewById<Button>(R.id.submit)
        time_picker.setIs24HourView(true)
        builder.setView(view)
        val dialog = builder.create()
        submit.setOnClickListener {
            // Only the date, hour and minute are overwritten. Seconds and milliseconds keep the
            // current time's values, so the formatted string ends in the present seconds.
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = date_picker.dayOfMonth
            // DatePicker months and Calendar.MONTH both count from 0. Day 5 with month index 2 at
            // 14:30 formats as "05/03/<year> 14:30:<seconds>".
            calendar[Calendar.MONTH] = date_picker.month
            calendar[Calendar.YEAR] = date_picker.year
            calendar[Calendar.HOUR_OF_DAY] = time_picker.currentHour
            calendar[Calendar.MINUTE] = time_picker.currentMinute
            val selected =
                DateTime(calendar).toDateTime()
                    .toString("dd/MM/yyyy HH:mm:ss")
            selected?.let {
                // Setting the model is enough: the dateOfConduct observer updates the field and
                // calls the date hook.
                viewModel.dateOfConduct.value = it
            }
            dialog.dismiss()
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun setupPreparedByUI() {
        collapseAdditionalActionsBarcode.setOnClickListener {
            if (expandableLayoutBarcode.isExpanded)
                collapseAdditionalActionsBarcode.rotation = 0f
            else collapseAdditionalActionsBarcode.rotation = -90f
            expandableLayoutBarcode.toggle()
        }
        view_action_barcode.setOnClickListener {
            Toast
                .makeText(context, "To be implemented with backend", Toast.LENGTH_SHORT)
                .show()
        }
        // A scan replaces the preparer text through viewModel.barcode instead of writing the field
        // directly.
        addBarcode.setOnClickListener {
            initiateScan()
        }
    }

    private fun setupLocationUI() {
        collapseAdditionalActionsLocation.setOnClickListener {
            if (expandableLayoutLocation.isExpanded)
                collapseAdditionalActionsLocation.rotation = 0f
            else collapseAdditionalActionsLocation.rotation = -90f
            expandableLayoutLocation.toggle()
        }
        view_action_location.setOnClickListener {
            Toast
                .makeText(context, "To be implemented with backend", Toast.LENGTH_SHORT)
                .show()
        }
        addLocation.setOnClickListener {
            // The picked address returns through onActivityResult under PICK_LOCATION_REQUEST.
            Intent(requireActivity(), LocationActivity::class.java).apply {
                startActivityForResult(this, PICK_LOCATION_REQUEST)
            }
        }
    }
}
