/*
 * Shows the fields of one audit template as a list the user can edit and reorder by dragging, and
 * lets the user add, retype or delete fields. onCreate reads a creation-date argument, and
 * onActivityCreated loads the matching Template from Realm into an activity-scoped
 * EditTemplateViewModel. Each template the view model emits is turned by adapterLogic into a new
 * adapterList and EditTemplateAdapter. The add buttons, the change-type bottom sheet and the
 * delete dialog all work on that same list and adapter, and changes are reported to listListener.
 * Views are bound in onCreateView, before onActivityCreated attaches listeners and observers to
 * them.
 */
package com.norsazo.auditpro.templates.editTemplate.viewPager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog.ChangeTypeDialog
import com.norsazo.auditpro.templates.SetupPositioningInAdapter
import com.norsazo.auditpro.templates.addToListHelpers.AddBarcode
import com.norsazo.auditpro.templates.addToListHelpers.AddCheckBox
import com.norsazo.auditpro.templates.addToListHelpers.AddDateTime
import com.norsazo.auditpro.templates.addToListHelpers.AddDrawing
import com.norsazo.auditpro.templates.addToListHelpers.AddInformation
import com.norsazo.auditpro.templates.addToListHelpers.AddLocation
import com.norsazo.auditpro.templates.addToListHelpers.AddMedia
import com.norsazo.auditpro.templates.addToListHelpers.AddMultiChoice
import com.norsazo.auditpro.templates.addToListHelpers.AddQuestion
import com.norsazo.auditpro.templates.addToListHelpers.AddSignature
import com.norsazo.auditpro.templates.addToListHelpers.AddSlider
import com.norsazo.auditpro.templates.addToListHelpers.AddSwitch
import com.norsazo.auditpro.templates.addToListHelpers.AddTemperature
import com.norsazo.auditpro.templates.addToListHelpers.AddText
import com.norsazo.auditpro.templates.addToListHelpers.AddTextSingleLine
import com.norsazo.auditpro.templates.addToListHelpers.AddWeather
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeBarcode
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeCategory
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeCheckBox
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeDateTime
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeDrawing
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeDynamic
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeInformation
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeLocation
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeMedia
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeMultiChoice
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeQuestion
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeSignature
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeSlider
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeSmart
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeSwitch
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeTemperature
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeText
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeTextSingeLine
import com.norsazo.auditpro.templates.changeTypeHelpers.ChangeWeather
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.editTemplate.adapter.EditTemplateAdapter
import com.norsazo.auditpro.templates.editTemplate.liveData.EditTemplateViewModel
import com.norsazo.auditpro.templates.listeners.ChangeTypeListener
import com.norsazo.auditpro.templates.listeners.ChangeTypeToRecycler
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.listeners.RemoveTypeListener
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.templates.models.CategoryModel
import com.norsazo.auditpro.templates.models.CheckBoxModel
import com.norsazo.auditpro.templates.models.DateTimeModel
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.templates.models.DynamicModel
import com.norsazo.auditpro.templates.models.InformationModel
import com.norsazo.auditpro.templates.models.LocationModel
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.templates.models.SliderModel
import com.norsazo.auditpro.templates.models.SmartModel
import com.norsazo.auditpro.templates.models.SwitchModel
import com.norsazo.auditpro.templates.models.TemperatureModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.templates.models.WeatherModel
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.slimDivider
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.disposables.CompositeDisposable

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Implements ChangeTypeToRecycler so that the change-type dialog can call changeTypeToRecycler
 * with the chosen type id.
 */
class EditFieldTemplateFragment : Fragment(), ChangeTypeToRecycler{

    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the row of add-field buttons. The floating action button shows and hides it, and the
     * add helpers also receive it.
     */
    private lateinit var expandButtons: ExpandableLayout
    private lateinit var floatingActionButton: FloatingActionButton

    private lateinit var addQuestion: ImageView
    private lateinit var addLocation: ImageView
    private lateinit var addBarcode: ImageView
    private lateinit var addCheckBox: ImageView
    private lateinit var addDateTime: ImageView
    private lateinit var addDrawing: ImageView
    private lateinit var addInfo: ImageView
    private lateinit var addMultiChoice: ImageView
    private lateinit var addMedia: ImageView
    private lateinit var addSignature: ImageView
    private lateinit var addSlider: ImageView
    private lateinit var addSwitch: ImageView
    private lateinit var addText: ImageView
    private lateinit var addSingleLineText: ImageView
    private lateinit var addWeather: ImageView
    private lateinit var addTemperature: ImageView

    private lateinit var viewModel: EditTemplateViewModel

    /**
     * Replaced, together with adapterList, on every template emission. The add buttons check
     * whether it is initialized before they act.
     */
    private lateinit var templateQuestionAdapter: EditTemplateAdapter
    /**
     * Created once in initStuff and kept across emissions, so every adapter built later uses the
     * same layout manager on recyclerView.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerViewUtils: RecyclerViewUtils

    /**
     * Index of the row whose change-type icon was tapped last. It is null until the first tap and
     * is not cleared after a change, so it always holds the most recent tap.
     */
    private var positionToChange : Int? = null
    private lateinit var compositeDisposable : CompositeDisposable
    /**
     * One dialog instance serves the whole fragment. It is created in initStuff, every change-type
     * tap shows it again, and changeTypeToRecycler dismisses it.
     */
    private lateinit var changeTypeDialog : ChangeTypeDialog


    /**
     * Value of the "query-idz" argument, matched against the created_on field of Template to find
     * the template to edit. It is null when there are no arguments or the key is absent, and then
     * nothing is loaded here.
     */
    private var creationDate : String? = null

    /**
     * Items shown by the adapter, in display order. It is lateinit because it exists only after a
     * template has been emitted, and it is rebuilt from scratch on each emission.
     */
    private lateinit var adapterList : ArrayList<Any>

    /**
     * Set from outside. It receives the list after each rebuild and after each deletion confirmed
     * here, and it is passed on to the add and change helpers. When it is null, no one is
     * notified.
     */
    var listListener: ListListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fields_template_fragment, container, false)

        recyclerView = view.findViewById(R.id.fieldsRecycler)
        expandButtons = view.findViewById(R.id.expandButtons)
        floatingActionButton = view.findViewById(R.id.hideShowHorizontallView)

        addQuestion = view.findViewById(R.id.addQuestion)
        addLocation = view.findViewById(R.id.addLocation)
        addBarcode = view.findViewById(R.id.addBarcode)
        addCheckBox = view.findViewById(R.id.addCheckBox)
        addDateTime = view.findViewById(R.id.addDateTime)
        addDrawing = view.findViewById(R.id.addDrawing)
        addInfo = view.findViewById(R.id.addInfo)
        addMultiChoice = view.findViewById(R.id.addMultiChoice)
        addMedia = view.findViewById(R.id.addMedia)
        addSignature = view.findViewById(R.id.addSignature)
        addSlider = view.findViewById(R.id.addSlider)
        addSwitch = view.findViewById(R.id.addSwitch)
        addText = view.findViewById(R.id.addText)
        addSingleLineText = view.findViewById(R.id.addSingleLineText)
        addWeather = view.findViewById(R.id.addWeather)
        addTemperature = view.findViewById(R.id.addTemperature)

        // slimDivider is given the activity. requireActivity throws if the fragment is not
        // attached at this point.
        recyclerView.slimDivider(requireActivity())

        // Created here rather than in adapterLogic, so one instance serves every rebuild of the
        // list.
        recyclerViewUtils = RecyclerViewUtils()

        return view
    }

    /**
     * Runs before onCreateView and onActivityCreated, so creationDate is already known when the
     * template is looked up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            creationDate = it.getString("query-idz")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so any other component that asks the same activity for
        // EditTemplateViewModel shares this template LiveData.
        viewModel = ViewModelProviders.of(requireActivity()).get(EditTemplateViewModel::class.java)

        // Reads the first Template whose created_on equals creationDate. copyFromRealm returns an
        // unmanaged copy, so the object stored in the view model is not tied to the Realm instance
        // used here. If there is no date or no match, the LiveData is not set here and no list is
        // built from this lookup.
        useRealm{realm ->
            realm.executeTransaction {
                creationDate?.let { date ->
                    val template = realm.where(Template::class.java)
                        .equalTo("created_on", date)
                        .findFirst()
                    if (template != null) {
                        viewModel.template.value = realm.copyFromRealm(template)
                    }
                }
            }
        }

        // Creates changeTypeDialog, compositeDisposable and layoutManager, which the change-type
        // callback, onStop and the add buttons read later. It also attaches the layout manager
        // before the observer below can set any adapter.
        initStuff()

        // The click handlers only read adapterList, templateQuestionAdapter and layoutManager when
        // clicked, so registering them before the list exists is fine. A click before the first
        // template emission is ignored.
        setupButtonListeners()

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // Every emission rebuilds the whole list, including a template the view model already
        // holds when the view starts.
        viewModel.template.observe(viewLifecycleOwner, Observer {
            adapterLogic(it)
        })
    }

    /**
     * Each button builds a new model of its kind. It hands that model to the matching add helper,
     * together with the current list, adapter, listListener, button row and layout manager.
     */
    private fun setupButtonListeners() {
        addQuestion.setOnClickListener {
            // adapterLogic assigns adapterList first and templateQuestionAdapter after it, so an
            // initialized adapter also means the list exists.
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddQuestion().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                QuestionModel(), expandButtons, layoutManager)
        }
        addLocation.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddLocation().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                LocationModel(), expandButtons, layoutManager)
        }
        addBarcode.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddBarcode().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                BarcodeModel(), expandButtons, layoutManager)
        }
        addCheckBox.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddCheckBox().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                CheckBoxModel(), expandButtons, layoutManager)
        }
        addDateTime.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddDateTime().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                DateTimeModel(), expandButtons, layoutManager)
        }
        addDrawing.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddDrawing().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                DrawingModel(), expandButtons, layoutManager)
        }
        addInfo.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddInformation().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                InformationModel(), expandButtons, layoutManager)
        }
        addMultiChoice.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddMultiChoice().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                MultiChoiceModel(), expandButtons, layoutManager)
        }
        addMedia.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddMedia().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                MediaModel(), expandButtons, layoutManager)
        }
        addSignature.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddSignature().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                SignatureModel(), expandButtons, layoutManager)
        }
        addSlider.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddSlider().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                SliderModel(), expandButtons, layoutManager)
        }
        addSwitch.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddSwitch().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                SwitchModel(), expandButtons, layoutManager)
        }
        addText.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddText().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                TextModel(), expandButtons, layoutManager)
        }
        addSingleLineText.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddTextSingleLine().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                TextSingleLineModel(), expandButtons, layoutManager)
        }
        addWeather.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddWeather().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                WeatherModel(), expandButtons, layoutManager)
        }
        addTemperature.setOnClickListener {
            if (!::templateQuestionAdapter.isInitialized) return@setOnClickListener
            AddTemperature().forEditTemplate(adapterList, templateQuestionAdapter, listListener,
                TemperatureModel(), expandButtons, layoutManager)
        }
    }

    /**
     * Set-up that does not depend on the template. It runs once per onActivityCreated.
     */
    private fun initStuff() {
        changeTypeDialog = ChangeTypeDialog()
        compositeDisposable = CompositeDisposable()

        // Only registers the show-and-hide click handler on the floating action button.
        horizontalCollapse(floatingActionButton, expandButtons)
        // Tells RecyclerView that adapter changes never change its own size, so it can skip a full
        // relayout of itself on item updates.
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Builds the adapter list for one template and wires the row callbacks. The previous list and
     * adapter are replaced, not refilled, so the view shows only what this template holds.
     */
    private fun adapterLogic(template: Template) {

        adapterList = ArrayList()

        val setupPositioning = SetupPositioningInAdapter()
        // SetupPositioningInAdapter fills adapterList from the template. The adapter created below
        // is given this same list object, so later add, change and remove calls on adapterList act
        // on the adapter's data.
        setupPositioning.setTemplateList(adapterList, template)

        // Deleting a row goes through removeItem, which asks for confirmation before it touches
        // the list.
        val removeTypeListener = object : RemoveTypeListener {
            override fun removeType(view: View, position: Int) {
                removeItem(position)
            }
        }
        // Stores the tapped position, makes this fragment the dialog's callback target and shows
        // the bottom sheet. If fragmentManager is null, the dialog is not shown and only the
        // position is stored.
        val changeTypeListener = object : ChangeTypeListener{
            override fun changeType(view: View, position: Int) {
                positionToChange = position
                changeTypeDialog.changeTypeToRecycler = this@EditFieldTemplateFragment
                fragmentManager?.let { changeTypeDialog.show(it, "bottom-sheet") }
            }
        }

        templateQuestionAdapter =
            EditTemplateAdapter(requireActivity(), removeTypeListener, adapterList, changeTypeListener)

        recyclerView.adapter = templateQuestionAdapter

        // Enables drag-to-reorder on the shared list, with swiping turned off, empty swipe
        // callbacks and both thresholds set to zero. The touch helper is attached again on every
        // emission.
        recyclerViewUtils.swipeAndDrag(
            templateQuestionAdapter,
            dragEnable = true,
            swipeEnable = false,
            list = adapterList,
            context = requireActivity(),
            leftThrash = 0,
            rightThrash = 0,
            onSwipedLeft = { /*nothing to run...*/},
            onSwipedRight = { /*nothing to run*/ })
            .attachToRecyclerView(recyclerView)

        // Hands the new list object to the listener, so its owner no longer holds the list from an
        // earlier emission.
        listListener?.listenOnList(adapterList)

    }

    /**
     * Called by the dialog with the chosen type id. If no position is stored, nothing changes, but
     * the dialog is dismissed in both cases.
     */
    override fun changeTypeToRecycler(type: Int) {
        positionToChange?.let { changeTheType(type, it) }
        changeTypeDialog.dismiss()
    }

    // type ids as chosen in the change-type dialog
    private fun changeTheType(type: Int, position: Int) {
        // Each id picks a change helper and a new model of that kind, then passes the position,
        // the shared list, the adapter and listListener. For example, id 9 calls ChangeLocation
        // with a new LocationModel for the row at that position. Any id not listed here matches no
        // branch and leaves the list unchanged.
        when (type) {
            2 -> ChangeBarcode.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, BarcodeModel())
            3 -> ChangeCategory.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, CategoryModel())
            4 -> ChangeCheckBox.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, CheckBoxModel())
            5 -> ChangeDateTime.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, DateTimeModel())
            6 -> ChangeDynamic.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, DynamicModel())
            7 -> ChangeInformation.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, InformationModel())
            8 -> ChangeDrawing.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, DrawingModel())
            9 -> ChangeLocation.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, LocationModel())
            10 -> ChangeMedia.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, MediaModel())
            11 -> ChangeMultiChoice.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, MultiChoiceModel())
            12 -> ChangeQuestion.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, QuestionModel())
            13 -> ChangeSignature.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, SignatureModel())
            14 -> ChangeSlider.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, SliderModel())
            15 -> ChangeSmart.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, SmartModel())
            16 -> ChangeSwitch.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, SwitchModel())
            17 -> ChangeText.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, TextModel())
            18 -> ChangeTextSingeLine.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, TextSingleLineModel())
            19 -> ChangeWeather.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, WeatherModel())
            20 -> ChangeTemperature.changeForEdit(position, adapterList,templateQuestionAdapter, listListener, TemperatureModel())
        }
    }

    /**
     * Shows a yes/no dialog. The position is the one reported when the delete icon was tapped, and
     * the list changes only when yes is pressed.
     */
    private fun removeItem(position: Int) {
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(getString(R.string.deleting_template))
            // Removes the item, notifies the adapter about that single index so the rows below
            // move up, and reports the shorter list. For example, removing position 2 from a
            // five-item list moves items 3 and 4 to positions 2 and 3.
            setPositiveButton(getString(R.string.yes)) { _, _ ->
                adapterList.removeAt(position)
                templateQuestionAdapter.notifyItemRemoved(position)
                listListener?.listenOnList(adapterList)
            }
            // Uses the neutral button rather than the negative one. It only closes the dialog.
            setNeutralButton(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * Registers a click handler on the floating action button that shows or hides the row of add
     * buttons.
     */
    private fun horizontalCollapse(
        floatingActionButton: FloatingActionButton,
        expandButtons: ExpandableLayout
    ) {
        floatingActionButton.setOnClickListener {
            if (expandButtons.isExpanded) {
                // collapse(false) and expand(false) change the state without the layout's own
                // animation. Only the slide animation started here is seen: slide_down when hiding
                // and slide_up when showing.
                expandButtons.collapse(false)
                expandButtons.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireActivity(),
                        R.anim.slide_down
                    )
                )
            } else {
                expandButtons.expand(false)
                expandButtons.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireActivity(),
                        R.anim.slide_up
                    )
                )
            }
        }
    }

    /**
     * Clears the disposables before the superclass stop. Unlike dispose, clear leaves the
     * container usable after the next start.
     */
    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }
}
