/*
 * Edits an action handed in through the intent extra "leModel": onCreate binds the views, fills
 * them from that model, wires the listeners, then observes the view model's dateOfConduct to show
 * the due date. A picked due date or contact name is shown on screen and also written into
 * loadedModel, the mutable state every handler shares; title and priority edits are not written
 * back. initUI must run before setupUI and buttonActions, because both touch the lateinit views
 * and dateFormatter.
 */
package com.norsazo.auditpro.appActivities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.loader.content.CursorLoader

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.actions.model.ActionModel
import com.norsazo.auditpro.actions.viewModel.EditActionViewModel
import com.norsazo.auditpro.utils.dateFormat

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import java.util.Calendar

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

class EditActionActivity : AppCompatActivity() {
    /**
     * Request code that onActivityResult checks to recognise the contact picker's result.
     */
    private val PICK_CONTACT = 451
    private lateinit var asigneeText : TextView
    private lateinit var changeAssigneeButton: TextView
    private lateinit var saveActionButton: Button
    private lateinit var dateFormatter: DateTimeFormatter
    private lateinit var enableDueDateButton: SwitchCompat
    private lateinit var editDueDateButton: TextView
    private lateinit var dueDateText : TextView
    private lateinit var dueDateHolder: RelativeLayout
    private lateinit var actionTitleInput: EditText
    private lateinit var prioritySeekbar: SeekBar
    /**
     * Null when the intent carries no "leModel" extra; every ?. write to it is then skipped, and
     * setupUI leaves the views at their layout defaults.
     */
    private var loadedModel : ActionModel? = null
    private lateinit var viewmodel: EditActionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_action_screen)
        initUI()
        // Scoping the view model to this activity keeps dateOfConduct across configuration
        // changes, so a picked date is not lost on rotation.
        viewmodel = ViewModelProviders.of(this).get(EditActionViewModel::class.java)
        this.loadedModel = intent.getParcelableExtra<ActionModel>("leModel")
        setupUI(
            loadedModel?.actionName,
            loadedModel?.priority,
            loadedModel?.dueDate,
            loadedModel?.asignee)
        buttonActions()
        // Registered after setupUI, so once dateOfConduct holds a value it replaces the due date
        // text taken from the model, including the redelivery after a recreate.
        viewmodel.dateOfConduct.observe(this, Observer {strDate -> dueDateText.text = strDate })
    }


    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context so resources resolve in the locale LocaleHelper keeps; the !!
        // throws if the framework passes null.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    @SuppressLint("InflateParams")
    private fun showDateTimePickerDialog() {
        val builder = AlertDialog.Builder(this)
        // Back and outside taps do nothing, so only Cancel or Submit close the dialog.
        builder.setCancelable(false)

        val dialogView = layoutInflater.inflate(R.layout.date_time_picker_dialog, null)

        val datePicker: DatePicker = dialogView.findViewById(R.id.datePicker)
        val timePicker: TimePicker = dialogView.findViewById(R.id.timePicker)
        val btnCancel: Button = dialogView.findViewById(R.id.cancel)
        val btnSubmit: Button = dialogView.findViewById(R.id.submit)
        timePicker.setIs24HourView(true)

        builder.setView(dialogView)

        val alertDialog = builder.create()


        btnSubmit.setOnClickListener {
            // Only day, month, year, hour and minute are overwritten; seconds and milliseconds
            // keep the values of the moment Submit was tapped. DatePicker.month is zero-based like
            // Calendar.MONTH, so it needs no shift.
            val calendar = Calendar.getInstance()

            calendar[Calendar.DAY_OF_MONTH] = datePicker.dayOfMonth
            calendar[Calendar.MONTH] = datePicker.month
            calendar[Calendar.YEAR] = datePicker.year


            // currentHour is 0–23 whatever the display mode, which matches HOUR_OF_DAY.
            val hour = timePicker.currentHour
            calendar[Calendar.HOUR_OF_DAY] = hour

            val minute = timePicker.currentMinute
            calendar[Calendar.MINUTE] = minute


            // The Joda DateTime keeps the calendar's time zone, and the string's shape comes
            // entirely from the formatter that initUI set up.
            val date = DateTime(calendar).toDateTime().toString(dateFormatter)
            date?.let {
                // Setting the LiveData value fires the observer from onCreate, which updates
                // dueDateText; the same string goes into the model.
                viewmodel.dateOfConduct.value = date
                loadedModel?.dueDate = date

            }
            alertDialog.dismiss()
        }


        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }



    private fun buttonActions(){
        // Switching off clears the model's due date to an empty string; switching back on only
        // shows the holder and restores nothing.
        enableDueDateButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                dueDateHolder.visibility = View.VISIBLE

            }else {
                dueDateHolder.visibility = View.GONE
                loadedModel?.dueDate = ""
            }
        }


        changeAssigneeButton.setOnClickListener {
            // The picker opens only after READ_CONTACTS is granted; a plain denial does nothing,
            // and only a permanent denial shows the toast.
            Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        pickContact()
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                        // Continues straight to the system prompt without showing any explanation
                        // first.
                        token?.continuePermissionRequest()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        if (response?.isPermanentlyDenied == true){
                            Toast.makeText(this@EditActionActivity, "Enable permissions from settings", Toast.LENGTH_SHORT).show()
                        }
                    }

                }).check()

        }

        saveActionButton.setOnClickListener {
            Toast.makeText(this, "Push to backend", Toast.LENGTH_SHORT).show()
        }

        editDueDateButton.setOnClickListener {
            showDateTimePickerDialog()
        }
    }

     fun pickContact(){
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        intent.type= ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startActivityForResult(intent, PICK_CONTACT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if ((resultCode == Activity.RESULT_OK) && (requestCode == PICK_CONTACT)){
            data?.data?.let { uri ->
              val loader = CursorLoader(this, uri, null, null , null, null ).loadInBackground()
                loader?.let { contactData ->
                    if (contactData.moveToFirst()){
                        // Only the first row's display name is used.
                        val contactName: String? = contactData.getString(contactData.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                        asigneeText.text = contactName?.toString()
                        // Reads back from the view rather than contactName, so a null name is
                        // stored as an empty string.
                        loadedModel?.asignee = asigneeText.text.toString()
                    }
                    // Closed whether or not a row was found.
                    contactData.close()
                }
            }
        }
    }



    private fun setupUI(actionTitle: String?, priority: String?, dueDate: String?, asignee: String?){
        actionTitle?.run {  actionTitleInput.text = Editable.Factory.getInstance().newEditable(this) }
        // Maps the label onto seekbar steps 0–3; any other value, null included, leaves the
        // progress as the layout set it.
        when(priority){
            "None" -> prioritySeekbar.progress = 0
            "Low" -> prioritySeekbar.progress = 1
            "Medium" -> prioritySeekbar.progress = 2
            "High" -> prioritySeekbar.progress = 3
        }

       // A null due date or assignee leaves the layout's text in place.
       dueDate?.run { dueDateText.text = dueDate }
       asignee?.run { asigneeText.text = asignee }
    }

    private fun initUI(){
        title = getString(R.string.edit_action)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        actionTitleInput = findViewById(R.id.actionTitle)
        asigneeText = findViewById(R.id.asignee)
        changeAssigneeButton = findViewById(R.id.changeAssignee)
        enableDueDateButton = findViewById(R.id.enableDueDate)
        saveActionButton = findViewById(R.id.saveAction)
        dueDateText = findViewById(R.id.dueDate)
        dueDateHolder =findViewById(R.id.dueDateHolderLayout)
        // Must be set before the date picker's Submit runs, since formatting there uses it.
        dateFormatter = dateFormat
        editDueDateButton = findViewById(R.id.editDueDate)
        prioritySeekbar = findViewById(R.id.seekbarPriority)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            // Up navigation closes the screen; the item is still passed to super, and its result
            // is returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
