/*
 * Reopens a saved inspection so the user can keep filling it in, then stores it in Realm and posts
 * it to the server. The record is found by matching the "query-id" argument against
 * inspection_name. A detached copy goes into an activity-scoped view model, whose observer fills
 * the title-page view model and rebuilds the RecyclerView list and mandatory list. Menu clicks and
 * title-page edits arrive through static hooks on TitlePageFragment. "Mark as complete" checks the
 * mandatory list and stops at the first empty field; "save as in progress" skips that check. Both
 * saves build a fresh Inspection from the adapter list plus the loaded header fields.
 */
package com.norsazo.auditpro.Inspection.continueInspection

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.fragments.finish
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.continueInspection.viewModel.ContinueInspectionViewModel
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
import com.norsazo.auditpro.Inspection.titlePageListeners.OnDatePreparationChanged
import com.norsazo.auditpro.Inspection.titlePageListeners.OnLocationChanged
import com.norsazo.auditpro.Inspection.titlePageListeners.OnPreparedByChanged
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.settings.SettingsPrefs
import com.norsazo.auditpro.templates.SetupPositioningInAdapter
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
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
import com.norsazo.auditpro.utils.dateFormat
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.toLoginModel
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

class ContinueInspectionFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Elements shown by the adapter, rebuilt from the loaded inspection in adapterLogic; it is
     * also the source of answers when saving, and mandatoryList indexes into it.
     */
    private lateinit var adapterList: ArrayList<Any>
    private lateinit var inspectionsAdapter: InspectionsAdapter
    private lateinit var viewModel: ContinueInspectionViewModel
    private lateinit var viewModelTitle: TitlePageViewModel
    private lateinit var compositeDisposable:CompositeDisposable
    private lateinit var settingsPrefs: SettingsPrefs
    /**
     * Detached copy of the loaded inspection; the title-page hooks edit its location, preparation
     * date and preparer, and both save paths copy its header fields into the new record. It stays
     * null until the view model emits, and while it is null neither save path writes anything.
     */
    private  var inspectionModifications:Inspection?=null
    /**
     * Preferences that hold the logged-in user's data, read on each save and send through
     * getModel().toLoginModel() for the token, name and organization name.
     */
    private  var credentials: SharedPreferences? = null
    private var templateName:String?=null
    /**
     * Read from the "query-id" argument and matched in initData against inspection_name, not
     * against an id field.
     */
    private var queryID:String?=null
    /**
     * Entries whose atPosition points into adapterList; -1 entries are skipped during validation.
     * Both lists are only assigned in adapterLogic, so the save paths depend on the observer
     * having fired at least once.
     */
    private lateinit var mandatoryList:ArrayList<MandatoryModel>
    /**
     * Kept so that onDestroyView can pass the same instance to TitlePageFragment.releaseHooks that
     * listenOnMenuClicks installed.
     */
    private var menuListener: SendItemClickToInspection? = null


    /**
     * Built on first use because requireActivity() needs the fragment to be attached; it is null
     * if gsonInstance returns null, and then sendInspection does nothing.
     */
    private val auditApi by lazy {
        RetrofitClient.gsonInstance(requireActivity(), BASE_URL)
            ?.create(AuditApi::class.java)
    }

    /**
     * Only sets up the list, its layout manager, the arguments and the credential prefs; data
     * loading waits until onActivityCreated, once the activity-scoped view models are available.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
    // Inflate the layout for this fragment
    val mView = inflater.inflate(R.layout.inspections_fragment_holder, container, false)
        settingsPrefs = SettingsPrefs(requireActivity())
        recyclerView = mView.findViewById(R.id.inspectionRecycler)
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        // A missing argument leaves queryID null, so initData loads nothing and the list stays
        // empty.
        queryID = arguments?.getString("query-id")
        templateName = arguments?.getString("templateName")
        credentials = requireActivity().credentialPrefs()
        return mView
    }

    /**
     * The CompositeDisposable is created here, before any view exists, so it is ready for every
     * later lifecycle callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    compositeDisposable = CompositeDisposable()
}


    /**
     * dispose() is final for a CompositeDisposable, whereas clear() in onStop still allows it to
     * be used again if the fragment restarts.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * clear() disposes whatever the container holds but leaves it usable, unlike the dispose() in
     * onDestroy.
     */
    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    /**
     * Pairs with the hook assignment in listenOnMenuClicks, so that TitlePageFragment menu events
     * are not sent to a fragment whose view is gone.
     */
    override fun onDestroyView() {
        TitlePageFragment.releaseHooks(menuListener)
        super.onDestroyView()
    }

    /**
     * Posts the inspection with a bearer token from the stored login model. The request runs on
     * the io scheduler and its result is handled on the main thread. If no credentials are stored,
     * Kotlin string concatenation produces the header "Bearer null". It is called just before the
     * Realm write, and the fragment is finished right after, so the reply usually arrives once the
     * screen has closed.
     */
    private fun sendInspection(inspection: Inspection){
        val credentialsLoadedFromPrefs = credentials?.getModel()?.toLoginModel()
        // The application context is captured up front so the toasts in the callbacks do not call
        // requireActivity() after the fragment has been finished.
        val appContext = requireActivity().applicationContext

        auditApi?.let { audit ->
            audit.sendInspection( "Bearer " +  credentialsLoadedFromPrefs?.access_token, inspection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    response ->
                    Log.d("response",response.toString())
                    // Only non-2xx responses are reported; a successful reply just gets logged.
                    if (!response.isSuccessful)
                        Toast.makeText(appContext, appContext.getString(R.string.server_error), Toast.LENGTH_SHORT).show()

                },{
                    // Network or conversion failures land here and show the same server-error
                    // toast as a rejected response.
                    err->
                    Log.d("errr on send inspection",err.message.toString())
                    Toast.makeText(appContext, appContext.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                })
        }
    }

    /**
     * Installs one listener as the static TitlePageFragment.sendItemClickToInspection hook, so
     * clicks on the title page's menu reach this fragment's save methods. Item ids other than the
     * two handled ones are ignored.
     */
    private fun listenOnMenuClicks() {
        menuListener = object : SendItemClickToInspection {
            override fun item(itemId: Int) {

                when (itemId) {
                    R.id.markitAsComplete->{
                        // If storing on the device is turned off in settings, neither menu action
                        // validates, saves or sends; the fragment just finishes.
                        if (settingsPrefs.storeInspectionsOnDevice()){
                            saveCompleteInspection()

                        }else{

                            finish()
                        }

                    }
                    R.id.saveAsInProgress->{
                        if (settingsPrefs.storeInspectionsOnDevice()){

                            // In-progress saves skip mandatory-field validation entirely.
                            saveAsIncompleteInspection()
                        }else{
                            finish()

                        }
                    }
                }
            }
        }
        TitlePageFragment.sendItemClickToInspection = menuListener
    }

    // Stops at the first mandatory field left empty and points the user to it
    private fun saveCompleteInspection() {
        // Walks mandatoryList in order. Each filled field gets its helper's flag cleared, and the
        // first empty one gets its flag set, the snackbar is shown and the method returns without
        // saving. For example, with entries at positions 2 (a barcode with text) and 5 (a
        // TextModel with no text), the barcode flag is set to false, the text flag to true, the
        // snackbar targets position 5 and nothing is written.
        if (mandatoryList.isNotEmpty()){
            for (mandatoryValueNotFilled in mandatoryList){
                // Entries marked -1 have no element in adapterList and are not checked.
                if (mandatoryValueNotFilled.atPosition != -1){
                    val inspectionElement = adapterList[mandatoryValueNotFilled.atPosition]
                    when(inspectionElement){
                        // This branch always matches, so every element goes to the type check
                        // below; types not listed there count as filled.
                        inspectionElement ->{
                            when(inspectionElement){
                                is BarcodeModel->{
                                    if (inspectionElement.scannedBarcodeText.isEmpty()){
                                        InspectionViewHelperBarcode.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)
                                        return
                                    }else{
                                        InspectionViewHelperBarcode.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is CheckBoxModel->{
                                    if (!inspectionElement.isChecked){
                                        InspectionViewHelperCheckBox.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperCheckBox.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is DateTimeModel->{
                                    // Both checks read the same dateTimeValue, so a field fails if
                                    // either date or time is enabled and the value is empty.
                                    // Otherwise the flag is cleared, possibly twice.
                                    if (inspectionElement.enableDate == true && inspectionElement.dateTimeValue.isEmpty()){
                                        InspectionViewHelperDateTime.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)
                                        return
                                    }else{
                                        InspectionViewHelperDateTime.mandatoryListener?.onMandatoryNotFilled(false)
                                    }
                                    if (inspectionElement.enableTime == true && inspectionElement.dateTimeValue.isEmpty()){
                                        InspectionViewHelperDateTime.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperDateTime.mandatoryListener?.onMandatoryNotFilled(false)
                                    }
                                }
                                is DrawingModel->{
                                    if (inspectionElement.backgroundPhoto.isEmpty()){
                                        InspectionViewHelperDrawing.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperDrawing.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is LocationModel->{
                                    if (inspectionElement.locationAddress.isEmpty()){
                                        InspectionViewHelperLocation.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperLocation.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is MediaModel->{
                                    if (inspectionElement.imageMedia.isEmpty()){
                                        InspectionViewHelperMedia.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperMedia.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is MultiChoiceModel->{
                                    if (inspectionElement.selectedResponses.isEmpty()){
                                        InspectionViewHelperMultiChoice.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperMultiChoice.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is QuestionModel->{
                                    if (inspectionElement.chosenResponse.isEmpty()){
                                        InspectionViewHelperQuestion.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperQuestion.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is SignatureModel->{
                                    if (inspectionElement.signatureImage.isEmpty()){
                                        InspectionViewHelperSignature.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperSignature.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is SliderModel->{
                                    if (inspectionElement.sliderValue.isEmpty()){
                                        InspectionViewHelperSlider.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperSlider.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is SwitchModel->{
                                    // A switch fails only when the flag is exactly false; any
                                    // other value counts as filled.
                                    if (inspectionElement.isSwitchEnabled == false){
                                        InspectionViewHelperSwitch.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperSwitch.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is TextModel->{
                                    if (inspectionElement.enteredText.isEmpty()){
                                        InspectionViewHelperText.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)
                                        return
                                    }else{
                                        InspectionViewHelperText.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is TextSingleLineModel->{
                                    if (inspectionElement.insertedTextForFormat.isEmpty()){
                                        InspectionViewHelperSingleLine.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)
                                        return
                                    }else{
                                        InspectionViewHelperSingleLine.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is WeatherModel->{
                                    if (inspectionElement.weatherStatus.isEmpty()){
                                        InspectionViewHelperWeather.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)
                                        return
                                    }else{
                                        InspectionViewHelperWeather.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                                is TemperatureModel->{
                                    if (inspectionElement.temperatureValue.isEmpty()){
                                        InspectionViewHelperTemperature.mandatoryListener?.onMandatoryNotFilled(true)
                                        scrollToPositionSnackBar(mandatoryValueNotFilled.atPosition)

                                        return
                                    }else{
                                        InspectionViewHelperTemperature.mandatoryListener?.onMandatoryNotFilled(false)

                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when no checked mandatory field was empty.
            saveAsCompleteInspection()
        }else{
            // With no mandatory fields at all, the inspection is saved without any checks.
            saveAsCompleteInspection()

        }

    }

    /**
     * Builds a new Inspection from the current adapter answers and the header fields of
     * inspectionModifications. It marks the record complete, stamps the completion time, sends it,
     * writes it inside executeTransaction and finishes the fragment.
     */
    private fun saveAsCompleteInspection() {
        executeTransaction { realmInstance ->
            val credentialsLoadedFromPrefs = credentials?.getModel()?.toLoginModel()

            inspectionModifications?.let {
                val inspection = Inspection()
                // Answers come from adapterList, not from inspectionModifications, so edits made
                // in the list are the ones saved.
                ListHelper.createInspectionList(adapterList, inspection)
                inspection.organizationID = it.organizationID
                inspection.templateNameUsed = it.templateNameUsed
                inspection.pdf = it.pdf
                inspection.inspection_duration = it.inspection_duration
                inspection.inspection_location = it.inspection_location
                inspection.conducted_for = it.conducted_for
                inspection.inspection_started = it.inspection_started
                inspection.conducted_on = it.conducted_on
                inspection.inspection_modified = it.inspection_modified
                // Unlike the in-progress path, the completion time is set to the current time
                // instead of being copied from the loaded record.
                inspection.completed_on = dateFormat.print(DateTime.now()).toString()
                inspection.prepared_by = it.prepared_by
                inspection.inspection_image = it.inspection_image
                inspection.preparation_date = it.preparation_date
                // Both identifiers are copied from the loaded record so the new object refers to
                // the same inspection.
                inspection.inspectionIDInDatabase = it.inspectionIDInDatabase
                inspection.inspectionID = it.inspectionID
                // The name is rebuilt on every save as the formatted current time, a space and the
                // user's name. Because initData looks records up by this name, a later reopen
                // needs the new name.
                inspection.inspection_name = dateFormat.print(DateTime.now())
                        .toString() + " " + credentialsLoadedFromPrefs?.name
                inspection.completionStatus = "Complete"
                // toString() on a null value gives the text "null", so a missing login model
                // stores that string as the organization name.
                inspection.organization_name = credentialsLoadedFromPrefs?.organizationName.toString()
                // The network send is fired before the Realm write and does not wait for it; a
                // failed send does not stop the local save.
                sendInspection(inspection)
                realmInstance.insertOrUpdate(inspection)

                // finish() runs inside the transaction block, after insertOrUpdate.
                finish()

            }

        }
    }


    /**
     * Shows an indefinite, mandatory-coloured snackbar whose action scrolls the list to the given
     * adapter index, which is the atPosition of the first empty mandatory field.
     */
    private fun scrollToPositionSnackBar(position:Int) {
        val snackBar = Snackbar
            .make(
                requireActivity().findViewById(android.R.id.content),
                getString(R.string.fill_in_mandatory_fields), Snackbar.LENGTH_INDEFINITE
            )
        // The action scrolls and then dismisses the snackbar by hand, since an indefinite snackbar
        // stays up otherwise.
        snackBar.setAction("Go to field") {
            layoutManager.scrollToPosition(position)
            snackBar.dismiss()
        }
        snackBar.view.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.mandatory_color))

        snackBar.show()

    }

    /**
     * Same record building as saveAsCompleteInspection, but with no validation, status
     * "Incomplete" and completed_on copied from the loaded record instead of set to now.
     */
    private fun saveAsIncompleteInspection() {

        executeTransaction { realmInstance ->
            val credentialsLoadedFromPrefs = credentials?.getModel()?.toLoginModel()
            inspectionModifications?.let {
                val inspection = Inspection()
                ListHelper.createInspectionList(adapterList, inspection)
                inspection.organizationID = it.organizationID
                inspection.templateNameUsed = it.templateNameUsed
                inspection.pdf = it.pdf
                inspection.inspection_duration = it.inspection_duration
                inspection.inspection_location = it.inspection_location
                inspection.conducted_for = it.conducted_for
                inspection.inspection_started = it.inspection_started
                inspection.conducted_on = it.conducted_on
                inspection.inspection_modified = it.inspection_modified
                // The stored completion time is kept unchanged for an in-progress save.
                inspection.completed_on = it.completed_on
                inspection.prepared_by = it.prepared_by
                inspection.inspection_image = it.inspection_image
                inspection.preparation_date = it.preparation_date
                inspection.inspectionIDInDatabase = it.inspectionIDInDatabase
                inspection.inspectionID = it.inspectionID
                inspection.inspection_name = dateFormat.print(DateTime.now()).toString() + " " + credentialsLoadedFromPrefs?.name
                inspection.completionStatus = "Incomplete"
                inspection.organization_name = credentialsLoadedFromPrefs?.organizationName.toString()
                // The in-progress record is also posted to the server, not only stored locally.
                sendInspection(inspection)
                realmInstance.insertOrUpdate(inspection)
                finish()

            }

        }
    }

    /**
     * Wires the data flow once the activity exists, because the view models are scoped to the
     * activity and so shared with other fragments in it, including the title page.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The inspection LiveData lives in this activity-scoped model; initData writes to it and
        // observeData reads from it.
        viewModel = ViewModelProviders.of(requireActivity()).get(ContinueInspectionViewModel::class.java)
        viewModelTitle = ViewModelProviders.of(requireActivity()).get(TitlePageViewModel::class.java)

        // initData sets the LiveData value before observeData registers, which works because a
        // LiveData observer receives the current value when it starts.
        initData()
        observeData()
        listenOnMenuClicks()
        // Title-page edits to location, preparation date and preparer are written straight into
        // the detached copy, and both save paths copy them from there. Edits made before the
        // inspection loads are dropped by the safe calls.
        TitlePageFragment.onLocationChanged = (object : OnLocationChanged {
            override fun forLocation(location: String) {
                inspectionModifications?.inspection_location = location
            }
        })
        TitlePageFragment.onDatePreparationChanged = (object : OnDatePreparationChanged {
            override fun forDate(date: String) {
                inspectionModifications?.preparation_date = date
            }
        })
        TitlePageFragment.onPreparedByChanged = (object : OnPreparedByChanged {
            override fun prepraredBy(whom: String) {
                inspectionModifications?.prepared_by = whom
            }
        })
    }
/**
 * Each emission replaces inspectionModifications, pushes the header fields to the title-page view
 * model and rebuilds the list and the mandatory list from scratch. The observer is bound to
 * viewLifecycleOwner, so it stops when the view is destroyed.
 */
private fun observeData(){
        viewModel.inspectionList.observe(viewLifecycleOwner, Observer<Inspection>{
        observe->
            inspectionModifications=observe
            viewModelTitle.dateOfConduct.value = observe.preparation_date
            // The preparer's name is sent to the view model field named barcode.
            viewModelTitle.barcode.value = observe.prepared_by
            viewModelTitle.location.value = observe.inspection_location
            adapterLogic(observe)
        })


}


    /**
     * Looks up the first Inspection whose inspection_name equals queryID and posts a Realm copy to
     * the view model; if there is no match, nothing is posted and the screen stays empty.
     */
    private fun initData() {
        this.queryID?.let {
            useRealm { realmInstance ->
                realmInstance.where(Inspection::class.java).equalTo(Inspection::inspection_name.name,it)
                    .findFirst()?.let {
                        // copyFromRealm makes an unmanaged copy, which can still be read after
                        // useRealm is done and can be changed by the title-page hooks outside a
                        // transaction.
                        item->
                        viewModel.inspectionList.value=realmInstance.copyFromRealm(item)
                    }
            }

        }

    }

    /**
     * Replaces both lists and the adapter on every call, so state held by the old adapter is
     * discarded when a new inspection value arrives.
     */
    private fun adapterLogic(inspection:Inspection) {
        adapterList = ArrayList()
        adapterList.clear()
        mandatoryList = ArrayList()
        mandatoryList.clear()
        // Order matters: the mandatory list is derived from the already-filled adapterList, and
        // its atPosition values index into that list.
        SetupPositioningInAdapter().setInspectionList(adapterList, inspection)
        SetupPositioningInAdapter().setMandatoryList(adapterList,mandatoryList)
        // A new adapter is attached each time instead of updating the old one.
        inspectionsAdapter = InspectionsAdapter(requireActivity(), adapterList)
        recyclerView.adapter = inspectionsAdapter


    }
}
