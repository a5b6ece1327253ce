/*
 * Runs one inspection screen: it loads a stored template, shows its items in a list, and saves the
 * answers as an Inspection record that is also posted to the server. On activity creation, the
 * template matching the "query-id" argument is read from Realm into an activity-scoped view model.
 * That view model's observer rebuilds both the item list and the list of mandatory positions.
 * Title page values, the timer text and menu clicks arrive through static hooks on
 * TitlePageFragment and StartInspectionActivity; this fragment fills those hooks with callbacks
 * that copy values into its temp fields. A menu click checks mandatory items when completing,
 * writes the record in one Realm transaction, sends an unmanaged copy and closes the screen.
 */
package com.norsazo.auditpro.Inspection.startInspection.fragments.inspection

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.fragments.finish
import com.elnetec.kotlinextensions.fragments.shortToast
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.Inspection.menuDispatchEventListeners.SendItemClickToInspection
import com.norsazo.auditpro.Inspection.startInspection.adapter.InspectionsAdapter
import com.norsazo.auditpro.Inspection.startInspection.fragments.titlePage.TitlePageFragment
import com.norsazo.auditpro.Inspection.startInspection.fragments.titlePage.TitlePageViewModel
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperBarcode
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperCheckBox
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperDateTime
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperDrawing
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperLocation
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperMedia
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperMultiChoice
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperQuestion
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperSignature
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperSingleLine
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperSlider
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperSwitch
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperTemperature
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperText
import com.norsazo.auditpro.Inspection.startInspection.helpers.InspectionViewHelperWeather
import com.norsazo.auditpro.Inspection.startInspection.helpers.MandatoryModel
import com.norsazo.auditpro.Inspection.timerListener.OnTimeChanged
import com.norsazo.auditpro.Inspection.titlePageListeners.OnDatePreparationChanged
import com.norsazo.auditpro.Inspection.titlePageListeners.OnLocationChanged
import com.norsazo.auditpro.Inspection.titlePageListeners.OnPreparedByChanged
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.appActivities.StartInspectionActivity
import com.norsazo.auditpro.settings.SettingsPrefs
import com.norsazo.auditpro.templates.SetupPositioningInAdapter
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.templates.models.CheckBoxModel
import com.norsazo.auditpro.templates.models.DateTimeModel
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.templates.models.LocationModel
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.templates.models.SliderModel
import com.norsazo.auditpro.templates.models.SwitchModel
import com.norsazo.auditpro.templates.models.TemperatureModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.templates.models.WeatherModel
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.dateFormat
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.toLoginModel
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.snackbar.Snackbar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

/**
 * Nothing here is written to savedInstanceState. After the fragment is created again, the temp
 * fields start empty and the start time is taken anew, until the hooks and the dateOfConduct
 * observer supply values.
 */
class InspectionFragment : Fragment() {

    /**
     * Taken from the activity's ViewModel store, so any other fragment that asks the same activity
     * for InspectionViewModel gets this instance and its template.
     */
    private lateinit var viewModel: InspectionViewModel
    /**
     * Also activity-scoped; only its dateOfConduct is read here, as one of the two sources for
     * tempDate.
     */
    private lateinit var viewModelTitle: TitlePageViewModel
    private lateinit var recyclerView: RecyclerView
    /**
     * Items built from the template: the adapter renders them, and the save methods read the
     * answers back from them by position. It is lateinit and assigned only in adapterLogic, so it
     * must be set by the first template emission before a menu click reaches the save methods.
     */
    private lateinit var adapterList: ArrayList<Any>
    /**
     * Value of the "query-id" argument, matched against Template.created_on in initData; when it
     * is null, no template is loaded and the list stays unset.
     */
    private var queryID: String? = null
    /**
     * Source of the stored login model, decoded each time a record is saved or sent rather than
     * once.
     */
    private var credentials: SharedPreferences? = null
    private var templateName: String? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Entries whose atPosition indexes into adapterList; an entry with atPosition -1 is skipped by
     * the completion check. Filled by SetupPositioningInAdapter from the already built
     * adapterList.
     */
    private lateinit var mandatoryList: ArrayList<MandatoryModel>
    private var dateTimeFormatter: DateTimeFormatter? = null
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Kept in a field so onDestroyView can pass the same instance to
     * TitlePageFragment.releaseHooks.
     */
    private var menuListener: SendItemClickToInspection? = null

    /**
     * Built lazily on first use, since requireActivity needs an attached fragment. The result is
     * null when gsonInstance returns null, and sendInspection then sends nothing.
     */
    private val sendInspectionApi by lazy {
        RetrofitClient.gsonInstance(requireActivity(), BASE_URL)?.create(AuditApi::class.java)
    }

    private lateinit var inspectionsAdapter: InspectionsAdapter
    private lateinit var settingsPrefs: SettingsPrefs

    /**
     * Latest values pushed by the title page and timer hooks. They start empty, so a save before
     * any hook fires stores empty strings in the matching record fields.
     */
    private var tempLocation: String = ""
    private var tempDate: String = ""
    private var tempPrepared: String = ""
    private var tempTime: String = ""
    /**
     * Formatted time of onCreate, stored as inspection_started on every saved record.
     */
    private var started: String = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching, as the fragment manager adds it to the container
        // itself.
        val view = inflater.inflate(R.layout.inspections_fragment_holder, container, false)
        settingsPrefs = SettingsPrefs(requireActivity())
        dateTimeFormatter = dateFormat
        recyclerView = view.findViewById(R.id.inspectionRecycler)
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, which lets
        // it skip a relayout of itself on such changes.
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        // Arguments are read here, on every view creation, so queryID and templateName are set
        // before onActivityCreated runs initData.
        queryID = arguments?.getString("query-id")
        templateName = arguments?.getString("templateName")
        credentials = requireActivity().credentialPrefs()
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
        // Taken in onCreate, not when the view appears, so a view rebuilt while the fragment
        // instance lives keeps the original start time.
        started = dateFormat.print(DateTime.now()).toString()
    }

    override fun onDestroy() {
        // Dispose after the clear in onStop ends the container; RxJava disposes anything added to
        // it afterwards right away.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        // Clearing on stop keeps the container usable. Sends are not held in it, so they finish
        // after the screen closes. Dispose on destroy closes it for good.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        // Undoes the registration made by listenOnMenuClicks, which runs again in every
        // onActivityCreated with a new listener.
        TitlePageFragment.releaseHooks(menuListener)
        super.onDestroyView()
    }

    /**
     * Posts the record with the stored access token as a bearer header, on the io scheduler, with
     * results handled on the main thread. The outcome only shows a toast: the local Realm record
     * is kept whether the post succeeds or fails, and nothing retries it.
     */
    private fun sendInspection(inspection: Inspection) {
        // If no login model is stored, credentialsModel is null, and string interpolation then
        // puts the text "null" where the token goes.
        val credentialsModel = credentials?.getModel()?.toLoginModel()
        // The application context is captured before the call, because the callbacks can run after
        // the fragment is detached, when requireActivity would throw.
        val appContext = requireActivity().applicationContext
        sendInspectionApi?.let {
            it.sendInspection("Bearer ${credentialsModel?.access_token}", inspection)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        when {
                            // isSuccessful is true for HTTP codes 200 to 299; the response body is
                            // not read in either case.
                            response.isSuccessful -> {
                                Toast.makeText(appContext, appContext.getString(R.string.inspection_sent), Toast.LENGTH_SHORT).show()
                            }
                            else -> {
                                Toast.makeText(appContext, appContext.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }, { throwable ->
                        Log.d("errr on send inspection", throwable.message.toString())
                        Toast.makeText(appContext, appContext.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(requireActivity()).get(InspectionViewModel::class.java)
        viewModelTitle =
                ViewModelProviders.of(requireActivity()).get(TitlePageViewModel::class.java)
        // tempDate has two writers, this observer and the onDatePreparationChanged hook; whichever
        // fires last decides the preparation_date that gets saved.
        viewModelTitle.dateOfConduct.observe(viewLifecycleOwner, Observer {
            tempDate = it
        })
        // initData sets the view model value synchronously before observeData registers. LiveData
        // hands its latest value to a new observer once viewLifecycleOwner is started, so the
        // adapter is built from it without a second query.
        initData()
        observeData()
        // These hooks are static fields, so assigning them replaces any callback set by an earlier
        // instance. The callbacks capture this fragment, and only its temp fields receive updates.
        TitlePageFragment.onLocationChanged = (object : OnLocationChanged {
            override fun forLocation(location: String) {
                tempLocation = location
            }
        })
        TitlePageFragment.onDatePreparationChanged = (object : OnDatePreparationChanged {
            override fun forDate(date: String) {
                tempDate = date
            }
        })
        TitlePageFragment.onPreparedByChanged = (object : OnPreparedByChanged {
            override fun prepraredBy(whom: String) {
                tempPrepared = whom
            }
        })
        // The timer text received here is later stored in the record's conducted_for field.
        StartInspectionActivity.onTimeChanged = (object : OnTimeChanged {
            override fun time(time: String) {
                tempTime = time
            }
        })
        listenOnMenuClicks()
    }

    /**
     * Only the complete and in-progress menu ids are handled; any other id is ignored. When
     * storing on the device is turned off, both just finish: no record is written, and nothing is
     * sent, because sendInspection is only called from the save methods.
     */
    private fun listenOnMenuClicks() {
        menuListener = (object : SendItemClickToInspection {
            override fun item(itemId: Int) {
                when (itemId) {
                    R.id.markitAsComplete -> {
                        if (settingsPrefs.storeInspectionsOnDevice()) {
                            saveCompleteInspection()
                        } else {
                            finish()
                        }
                    }
                    R.id.saveAsInProgress -> {
                        if (settingsPrefs.storeInspectionsOnDevice()) {
                            saveAsIncompleteInspection()
                        } else {
                            finish()
                        }
                    }
                }
            }
        })
        // Published through TitlePageFragment, which forwards menu clicks to whichever listener
        // was assigned last.
        TitlePageFragment.sendItemClickToInspection = menuListener
    }

    /**
     * Completing requires every mandatory item to hold an answer; the first gap shows a snackbar
     * and returns before any Realm write. With an empty mandatoryList, it goes straight to the
     * same save that the loop reaches on success.
     */
    private fun saveCompleteInspection() {
        when {
            mandatoryList.isNotEmpty() -> {
                // Stops at the first mandatory field left empty and offers to scroll to it
                loop@ for (items in mandatoryList) {
                    // atPosition -1 marks an entry with no place in adapterList, and indexing with
                    // it would throw.
                    if (items.atPosition == -1) continue@loop
                    when (adapterList[items.atPosition]) {
                        adapterList[items.atPosition] -> {
                            when {
                                // Each branch tests the field that holds the answer for that item
                                // type and reports to that type's static helper listener, with
                                // true for unfilled and false for filled. Example: mandatory
                                // positions 2 and 5 hold a filled TextModel and an off
                                // SwitchModel. Position 2 sends false to the text helper; position
                                // 5 sends true to the switch helper, shows the snackbar for 5 and
                                // returns, so nothing is saved.
                                adapterList[items.atPosition] is BarcodeModel -> {
                                    when {
                                        (adapterList[items.atPosition] as BarcodeModel).scannedBarcodeText.isEmpty() -> {
                                            InspectionViewHelperBarcode.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperBarcode.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is CheckBoxModel -> {
                                    when {
                                        (adapterList[items.atPosition] as CheckBoxModel).isChecked -> {
                                            InspectionViewHelperCheckBox.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                        else -> {
                                            InspectionViewHelperCheckBox.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is DateTimeModel -> {
                                    when {
                                        (adapterList[items.atPosition] as DateTimeModel).enableDate && (adapterList[items.atPosition] as DateTimeModel).dateTimeValue.isEmpty() -> {
                                            InspectionViewHelperDateTime.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperDateTime.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                    when {
                                        (adapterList[items.atPosition] as DateTimeModel).enableTime && (adapterList[items.atPosition] as DateTimeModel).dateTimeValue.isEmpty() -> {
                                            InspectionViewHelperDateTime.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperDateTime.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                // A drawing counts as filled only when backgroundPhoto is
                                // non-empty.
                                adapterList[items.atPosition] is DrawingModel -> {
                                    when {
                                        (adapterList[items.atPosition] as DrawingModel).backgroundPhoto.isEmpty() -> {
                                            InspectionViewHelperDrawing.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperDrawing.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is LocationModel -> {
                                    when {
                                        (adapterList[items.atPosition] as LocationModel).locationAddress.isEmpty() -> {
                                            InspectionViewHelperLocation.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperLocation.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is MediaModel -> {
                                    when {
                                        (adapterList[items.atPosition] as MediaModel).imageMedia.isEmpty() -> {
                                            InspectionViewHelperMedia.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperMedia.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                // A multi-choice item needs at least one selected response.
                                adapterList[items.atPosition] is MultiChoiceModel -> {
                                    when {
                                        (adapterList[items.atPosition] as MultiChoiceModel).selectedResponses.isEmpty() -> {
                                            InspectionViewHelperMultiChoice.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperMultiChoice.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is QuestionModel -> {
                                    when {
                                        (adapterList[items.atPosition] as QuestionModel).chosenResponse.isEmpty() -> {
                                            InspectionViewHelperQuestion.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperQuestion.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is SignatureModel -> {
                                    when {
                                        (adapterList[items.atPosition] as SignatureModel).signatureImage.isEmpty() -> {
                                            InspectionViewHelperSignature.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperSignature.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is SliderModel -> {
                                    when {
                                        (adapterList[items.atPosition] as SliderModel).sliderValue.isEmpty() -> {
                                            InspectionViewHelperSlider.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperSlider.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is SwitchModel -> {
                                    when {
                                        (adapterList[items.atPosition] as SwitchModel).isSwitchEnabled -> {
                                            InspectionViewHelperSwitch.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                        else -> {
                                            InspectionViewHelperSwitch.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is TextModel -> {
                                    when {
                                        (adapterList[items.atPosition] as TextModel).enteredText.isEmpty() -> {
                                            InspectionViewHelperText.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperText.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is TextSingleLineModel -> {
                                    when {
                                        (adapterList[items.atPosition] as TextSingleLineModel).insertedTextForFormat.isEmpty() -> {
                                            InspectionViewHelperSingleLine.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperSingleLine.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                // Items of types not listed in this chain pass through the loop
                                // without any check.
                                adapterList[items.atPosition] is WeatherModel -> {
                                    when {
                                        (adapterList[items.atPosition] as WeatherModel).weatherStatus.isEmpty() -> {
                                            InspectionViewHelperWeather.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperWeather.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                                adapterList[items.atPosition] is TemperatureModel -> {
                                    when {
                                        (adapterList[items.atPosition] as TemperatureModel).temperatureValue.isEmpty() -> {
                                            InspectionViewHelperTemperature.mandatoryListener?.onMandatoryNotFilled(
                                                    true
                                            )
                                            scrollToPositionSnackBar(items.atPosition)
                                            return
                                        }
                                        else -> {
                                            InspectionViewHelperTemperature.mandatoryListener?.onMandatoryNotFilled(
                                                    false
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when every mandatory entry passed or was skipped. The record is
                // built and sent inside one Realm transaction.
                executeTransaction { realm ->
                    val loginModel =
                            credentials?.getModel()?.toLoginModel()
                    // The primary key is KeyHelper's nextID for "inspectionID", read inside the
                    // same transaction that creates the object.
                    val inspection = realm.createObject(
                            Inspection::class.java,
                            KeyHelper(Inspection::class.java).getIds(realm, "inspectionID")
                                    .nextID
                    )
                    // Copies the answers held by the adapter items into the new record.
                    ListHelper.createInspectionList(adapterList, inspection)
                    if (templateName != null)
                        inspection.templateNameUsed = templateName!!
                    // The name is the current time as dd/MM/yyyy HH:mm:ss, a space, then the
                    // user's name; with no login model, the name part is the text "null".
                    inspection.inspection_name =
                            "${DateTime.now().toString("dd/MM/yyyy HH:mm:ss")} ${loginModel?.name}"
                    inspection.completionStatus = "Complete"
                    // toString on a null organizationName stores the text "null", since Kotlin's
                    // Any?.toString accepts null.
                    inspection.organization_name = loginModel?.organizationName.toString()
                    inspection.prepared_by = tempPrepared
                    inspection.preparation_date = tempDate
                    inspection.conducted_for = tempTime
                    inspection.inspection_started = started
                    // conducted_on and completed_on each read the clock separately, so they can
                    // differ if a clock tick falls between the two calls.
                    inspection.conducted_on =
                            dateFormat.print(DateTime.now()).toString()
                    inspection.completed_on =
                            dateFormat.print(DateTime.now()).toString()
                    inspection.inspection_location = tempLocation
                    // copyFromRealm gives a plain object that the io thread can read apart from
                    // this Realm. It is sent before the transaction commits, so the post can start
                    // before the record is stored.
                    sendInspection(realm.copyFromRealm(inspection))
                    realm.insertOrUpdate(inspection)
                    finish()
                }
            }
            else -> {
                // Same record as the branch above, used when the template has no mandatory items
                // at all.
                executeTransaction { realm ->
                    val loginModel =
                            credentials?.getModel()?.toLoginModel()
                    val inspection = realm.createObject(
                            Inspection::class.java,
                            KeyHelper(Inspection::class.java).getIds(realm, "inspectionID")
                                    .nextID
                    )
                    ListHelper.createInspectionList(adapterList, inspection)
                    if (templateName != null)
                        inspection.templateNameUsed = templateName!!
                    inspection.inspection_name =
                            "${DateTime.now().toString("dd/MM/yyyy HH:mm:ss")} ${loginModel?.name}"
                    inspection.completionStatus = "Complete"
                    inspection.organization_name = loginModel?.organizationName.toString()
                    inspection.prepared_by = tempPrepared
                    inspection.preparation_date = tempDate
                    inspection.conducted_for = tempTime
                    inspection.inspection_started = started
                    inspection.conducted_on =
                            dateFormat.print(DateTime.now()).toString()
                    inspection.completed_on =
                            dateFormat.print(DateTime.now()).toString()
                    inspection.inspection_location = tempLocation
                    sendInspection(realm.copyFromRealm(inspection))
                    realm.insertOrUpdate(inspection)
                    finish()
                }
            }
        }
    }

    /**
     * Saves without any mandatory check, with status "Incomplete" and no completed_on value, and
     * still posts the record to the server like a completed one.
     */
    private fun saveAsIncompleteInspection() {
        executeTransaction { realm ->
            val loginModel =
                    credentials?.getModel()?.toLoginModel()
            val inspection = realm.createObject(
                    Inspection::class.java,
                    KeyHelper(Inspection::class.java).getIds(realm, "inspectionID")
                            .nextID
            )
            ListHelper.createInspectionList(adapterList, inspection)
            if (templateName != null)
                inspection.templateNameUsed = templateName!!
            inspection.inspection_name =
                    "${DateTime.now().toString("dd/MM/yyyy HH:mm:ss")} ${loginModel?.name}"
            inspection.completionStatus = "Incomplete"
            inspection.organization_name = loginModel?.organizationName.toString()
            inspection.prepared_by = tempPrepared
            inspection.preparation_date = tempDate
            inspection.conducted_for = tempTime
            inspection.inspection_started = started
            inspection.conducted_on =
                    dateFormat.print(DateTime.now()).toString()
            inspection.inspection_location = tempLocation
            sendInspection(realm.copyFromRealm(inspection))
            realm.insertOrUpdate(inspection)
            finish()
        }
    }

    /**
     * The snackbar is indefinite and attached to the activity's content view, so it stays until
     * the user taps its action or it is replaced. The action scrolls the list to the unfilled item
     * and then dismisses the snackbar.
     */
    private fun scrollToPositionSnackBar(position: Int) {
        val snackBar = Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                getString(R.string.fill_in_mandatory_fields),
                Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setAction(getString(R.string.go_to_field)) {
            run {
                layoutManager.scrollToPosition(position)
                snackBar.dismiss()
            }
        }
        // The background uses mandatory_color, so this message stands apart from ordinary
        // snackbars.
        snackBar.view.setBackgroundColor(
                ContextCompat.getColor(
                        requireActivity(),
                        R.color.mandatory_color
                )
        )
        snackBar.show()
    }

    /**
     * Bound to the view's lifecycle, so the observer goes away with the view. Each new template
     * value rebuilds the whole adapter.
     */
    private fun observeData() {
        viewModel.inspectionList.observe(viewLifecycleOwner, Observer { template ->
            adapterLogic(template)
        })
    }

    /**
     * Replaces both lists with fresh instances on each call, so neither the adapter nor the
     * completion check sees items from an earlier template. A null template gives an empty list
     * and no mandatory entries. setMandatoryList reads the adapterList that setTemplateList just
     * filled, so their order matters.
     */
    private fun adapterLogic(template: Template?) {
        adapterList = arrayListOf()
        adapterList.clear()
        mandatoryList = arrayListOf()
        mandatoryList.clear()
        if (template != null) {
            SetupPositioningInAdapter().setTemplateList(adapterList, template)
            SetupPositioningInAdapter().setMandatoryList(adapterList, mandatoryList)
        }
        inspectionsAdapter =
                InspectionsAdapter(
                        requireActivity(),
                        adapterList
                )
        // A new adapter is attached each time instead of notifying the old one, which also resets
        // the list's scroll state.
        recyclerView.adapter = inspectionsAdapter
    }

    /**
     * Looks up the template whose created_on equals queryID and takes the first match.
     * copyFromRealm makes an unmanaged copy that stays readable after the Realm block ends. With
     * no match, the view model value is left as it was.
     */
    private fun initData() {
        queryID?.let {
            useRealm { realm ->
                val templateQuery =
                        realm.where(Template::class.java).equalTo("created_on", it)
                val result = templateQuery.findFirst()
                if (result != null)
                    viewModel.inspectionList.value = realm.copyFromRealm(result)
            }
        }
    }
}
