/*
 * Builds a form screen for creating an action: a title, a priority from a slider, an optional due
 * date and an optional linked item, all written into one ActionModel as the user edits. onCreate
 * must first find the views (initUI) and then create the model, ViewModel, clock and formatter
 * (initWork), because every listener writes through these lateinit fields. Due dates come from two
 * routes: preset radio buttons write the formatted date straight into the view and model, while
 * the custom picker posts to ActionViewModel.dateOfConduct, whose observer does the same. The save
 * button then checks the chosen date against the current time, sends the action (POST
 * auth/saveaction with the stored login's token) and closes the screen once it is accepted.
 */
package com.norsazo.auditpro.createAction

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.R
import com.norsazo.auditpro.actions.helpers.ActionStatus
import com.norsazo.auditpro.actions.model.ActionModel
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.createAction.viewModel.ActionViewModel
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.closeDrawable
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.toLoginModel
import com.norsazo.auditpro.utils.dateFormat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import org.joda.time.DateTime
import org.joda.time.MutableDateTime
import org.joda.time.format.DateTimeFormatter

class CreateActionActivity : AppCompatActivity() {
    /**
     * Built lazily on first access, so no Retrofit client is made unless something reads it; it is
     * nullable because gsonInstance may return null.
     */
    private val createAction: AuditApi? by lazy {
        RetrofitClient.gsonInstance(this, BASE_URL)?.create(AuditApi::class.java)
    }

    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var actionModel: ActionModel
    private lateinit var actionTitleInput: EditText
    private lateinit var changeAssigneeButton: TextView
    private lateinit var enableDueDateSwitch: SwitchCompat
    private lateinit var radioGroupDates: RadioGroup
    private lateinit var dueDateTextView: TextView
    private lateinit var actionViewModel: ActionViewModel
    private lateinit var dateHolderLay: RelativeLayout
    private lateinit var saveActionButton: Button
    private lateinit var sliderPriority: SeekBar
    private lateinit var radio28daysButton: RadioButton
    private lateinit var radio7daysButton: RadioButton
    private lateinit var radio14daysButton: RadioButton
    private lateinit var radioCustomDaysButton: RadioButton
    private lateinit var dateTime: MutableDateTime
    private lateinit var dateFormatter: DateTimeFormatter


    /**
     * Wraps the base context through LocaleHelper so this activity's resources follow the locale
     * it applies; the !! throws if the system passes null.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(base!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_action)
        initUI()
        initWork()
        radioGroupListener()
        // Setting the initially checked button in the layout does not fire the group listener, so
        // the 7-day default is computed here once, e.g. now plus 7 days, formatted with
        // dateFormatter.
        if (radioGroupDates.checkedRadioButtonId == R.id.radio7days) {
            dateTime.addDays(7)
            dateTime.toDateTime().toString(dateFormatter)?.let {
                dueDateTextView.text = it
                actionModel.dueDate = it
            }
        }




        actionTitleInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                //NOOP
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //NOOP
            }

            // Save is enabled only for non-empty text; clearing the field disables saving but
            // leaves the last non-empty trimmed name in the model.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                saveActionButton.isEnabled = s.toString().isNotEmpty()
                if (s.toString().isNotEmpty()) actionModel.actionName = s.toString().trim()
            }

        })


        sliderPriority.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for every progress change, programmatic or from the user, and maps the raw
            // progress to a priority through ActionStatus.sliderPriority.
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                actionModel.priority = ActionStatus.sliderPriority(progress)
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {
                //NOOP
            }

            override fun onStopTrackingTouch(seek: SeekBar?) {
                //NOOP
            }

        })

        // Showing or hiding the date views is the only thing the switch changes on screen; turning
        // it off also blanks the model's dueDate, and saving with it off sets "---" instead.
        enableDueDateSwitch.setOnCheckedChangeListener { button: CompoundButton?, checked: Boolean ->
            if (checked) {
                dateHolderLay.visibility = View.VISIBLE
                findViewById<TextView>(R.id.dueDate).visibility = View.VISIBLE
                actionModel.dueDate = dueDateTextView.text.toString()

            } else {
                dateHolderLay.visibility = View.GONE
                findViewById<TextView>(R.id.dueDate).visibility = View.GONE
                actionModel.dueDate = ""
            }
        }


        // Observed with this activity as lifecycle owner, so updates stop after destroy; the
        // custom date picker only posts here, and this observer copies the value into both the
        // view and the model.
        actionViewModel.dateOfConduct.observe(this, Observer {
            if (it != null) {
                dueDateTextView.text = it
                actionModel.dueDate = it
            }
        })

        // Filled from the "itemName" intent extra in initWork; null values are ignored so the
        // model keeps its default.
        actionViewModel.linkedToItem.observe(this, Observer {
            if (it != null) {
                actionModel.linkedToItemInInspection = it
            }
        })

        sendActionClickListener()
    }

    override fun onDestroy() {
        // dispose() also rejects any subscription added later, which is why it is kept for destroy
        // while onStop and onPause only clear.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()

    }

    private fun sendActionClickListener() {
        saveActionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                // "---" marks an action without a due date and is the only value that skips date
                // parsing below.
                if (!enableDueDateSwitch.isChecked) actionModel.dueDate = "---"
                if (actionModel.dueDate != "---") {
                    //case we have a date to update
                    val selectedDate: DateTime = dateFormatter.parseDateTime(actionModel.dueDate)
                    // A date already past, e.g. a custom pick one hour ago, shows a toast and
                    // returns before anything else in this handler runs.
                    if (selectedDate.isBeforeNow && actionModel.actionName.isNotEmpty()) {
                        this@CreateActionActivity.shortToast(getString(R.string.no_task_in_the_past))

                        return
                    }
                }
                createAction?.let { api ->
                    compositeDisposable.add(api.send("Bearer " + credentialPrefs().getModel()?.toLoginModel()?.access_token, actionModel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ if (it.isSuccessful) finish() else this@CreateActionActivity.shortToast(getString(R.string.error)) },
                                    { it.printStackTrace(); this@CreateActionActivity.shortToast(getString(R.string.error)) }))
                }
            }


        })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The up arrow enabled in initUI arrives as android.R.id.home and simply closes the
            // screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    @SuppressLint("InflateParams")
    private fun showDateTimePickerDialog() {
        /**Builds the dialog ui for holding the date time picker component*/
        val dateTimeDialog = AlertDialog.Builder(this)
        // Not cancelable, so back or outside taps do nothing and only the cancel and submit
        // buttons close the dialog.
        dateTimeDialog.setCancelable(false)
        val inflated = layoutInflater.inflate(R.layout.date_time_picker_dialog, null)
        val dialogDatePicker = inflated.findViewById<DatePicker>(R.id.datePicker)
        val dialogTimePicker = inflated.findViewById<TimePicker>(R.id.timePicker)
        val cancelDialogButton = inflated.findViewById<Button>(R.id.cancel)
        val submitDateTimeButton = inflated.findViewById<Button>(R.id.submit)
        dialogTimePicker.setIs24HourView(true)
        dateTimeDialog.setView(inflated)
        val dateTimeShowDialog = dateTimeDialog.create()
        submitDateTimeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Starts from the current instant, so seconds and milliseconds keep their current
                // values while date, hour and minute are replaced. DatePicker.month and
                // Calendar.MONTH are both zero-based, so they copy across directly.
                val calendar = Calendar.getInstance()
                calendar[Calendar.DAY_OF_MONTH] = dialogDatePicker.dayOfMonth
                calendar[Calendar.MONTH] = dialogDatePicker.month
                calendar[Calendar.YEAR] = dialogDatePicker.year
                calendar[Calendar.HOUR_OF_DAY] = dialogTimePicker.currentHour
                calendar[Calendar.MINUTE] = dialogTimePicker.currentMinute
                // DateTime built from a Calendar keeps that calendar's time zone before
                // formatting.
                val dateFormatting = DateTime(calendar)
                val dateTime = dateFormatting.toDateTime()
                val formattedDate = dateTime.toString(dateFormatter)
                formattedDate?.let {
                    // Posted through the ViewModel rather than written directly, so the
                    // dateOfConduct observer updates the text view and the model in one place.
                    actionViewModel.dateOfConduct.value = it
                }
                dateTimeShowDialog.dismiss()
            }

        })

        cancelDialogButton.setOnClickListener {
            dateTimeShowDialog.dismiss()
        }
        dateTimeShowDialog.show()
    }

    private fun radioGroupListener() {

        // RadioGroup fires only when the checked id changes, so tapping the already checked custom
        // button does not reopen the picker.
        radioGroupDates.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.radio7days -> {
                        // Each preset sets the shared MutableDateTime to now plus its days,
                        // and the formatted result is written to both the text view and the model.
                        dateTime.setMillis(DateTime.now().plusDays(7))
                        dateTime.toDateTime().toString(dateFormatter)?.let {
                            dueDateTextView.text = it
                            actionModel.dueDate = it
                        }
                    }
                    R.id.radio14days -> {
                        dateTime.setMillis(DateTime.now().plusDays(14))
                        dateTime.toDateTime().toString(dateFormatter)?.let {
                            dueDateTextView.text = it
                            actionModel.dueDate = it
                        }
                    }
                    R.id.radio28days -> {
                        dateTime.setMillis(DateTime.now().plusDays(28))
                        dateTime.toDateTime().toString(dateFormatter)?.let {
                            dueDateTextView.text = it
                            actionModel.dueDate = it

                        }
                    }
                    R.id.radioCustomDays -> {
                        // No date is set here; the result arrives later through dateOfConduct if
                        // the user submits.
                        showDateTimePickerDialog()
                    }
                }
            }
        })
    }

    private fun initUI() {
        title = "Create action"
        actionTitleInput = findViewById(R.id.actionTitle)
        changeAssigneeButton = findViewById(R.id.changeAssignee)
        enableDueDateSwitch = findViewById(R.id.enableDueDate)
        radioGroupDates = findViewById(R.id.radioGroupDate)
        sliderPriority = findViewById(R.id.seekbarPriority)
        saveActionButton = findViewById(R.id.saveAction)
        radio7daysButton = findViewById(R.id.radio7days)
        radio14daysButton = findViewById(R.id.radio14days)
        radio28daysButton = findViewById(R.id.radio28days)
        radioCustomDaysButton = findViewById(R.id.radioCustomDays)
        dueDateTextView = findViewById(R.id.dueDate)

        // closeDrawable and the up arrow set how the action bar looks; pressing up is handled in
        // onOptionsItemSelected.
        supportActionBar?.closeDrawable()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        dateHolderLay = findViewById(R.id.dueDateholderLayout)

    }

    private fun initWork() {
        compositeDisposable = CompositeDisposable()
        actionModel = ActionModel()
        // Scoped to this activity, so dateOfConduct and linkedToItem survive configuration changes
        // and their observers re-deliver the last value.
        actionViewModel = ViewModelProviders.of(this)[ActionViewModel::class.java]
        // Captured at creation for the 7-day default; the presets reset it to the time of the tap.
        dateTime = MutableDateTime.now()
        dateFormatter = dateFormat
        val passedItem = intent.getStringExtra("itemName")
        if (passedItem != null) {
            actionViewModel.linkedToItem.value = passedItem
        }

    }

    override fun onPause() {
        // clear() drops current subscriptions but keeps the container usable after resume.
        compositeDisposable.clear()
        super.onPause()
    }


}
