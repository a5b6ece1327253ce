/*
 * Shows an editable list of template fields in a RecyclerView and lets the user add, retype and
 * delete entries. All of these work on one shared adapterList, which is also held by
 * CreateTemplateAdapter, the swipe-and-drag helper and the add and change helpers. onCreateView
 * only binds views. onActivityCreated then builds the adapter and installs all click listeners, so
 * no button works before it has run. Each add icon hands a fresh model of its kind to a helper.
 * The adapter's change callback records a row, opens a bottom sheet and gets the chosen type back
 * through changeTypeToRecycler. Deletion waits for a confirmation dialog and then reports the new
 * list through listListener.
 */
package com.norsazo.auditpro.templates.createTemplate.fragments.fields

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog.ChangeTypeDialog
import com.norsazo.auditpro.settings.SettingsPrefs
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
import com.norsazo.auditpro.templates.createTemplate.adapter.CreateTemplateAdapter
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
import com.norsazo.auditpro.tutorial.SingleTutorialView
import com.norsazo.auditpro.utils.geFirstRunPrefs
import com.norsazo.auditpro.utils.isFirstRun
import com.norsazo.auditpro.utils.setIsNotFirstRun
import com.norsazo.auditpro.utils.slimDivider
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.disposables.CompositeDisposable


import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Implements ChangeTypeToRecycler so that ChangeTypeDialog can hand the selected type code back to
 * this fragment, which then applies it to the row saved in positionToChange.
 */
class FieldsTemplateFragment : Fragment(),ChangeTypeToRecycler {

    private lateinit var viewModel: FieldsTemplateViewModel
    /**
     * Nullable: every add and change helper receives it as is, and removal calls it with ?., so
     * when nothing is assigned a deletion still happens but nobody is told about the new list.
     */
    var listListener : ListListener? = null
    /**
     * One mutable list of mixed model types shared by reference with the adapter, the
     * swipe-and-drag helper and every helper call. Assigning a new list to this field would leave
     * the adapter holding the old one, so changes must be made in place.
     */
    private var adapterList = arrayListOf<Any>()
    /**
     * Toggles the expandButtons panel through horizontalCollapse. It is also the view the
     * first-run tutorial points at.
     */
    private lateinit var floatingActionButton: FloatingActionButton
    /**
     * Panel holding the add icons. It is passed to every add helper along with the list and
     * adapter.
     */
    private lateinit var expandButtons: ExpandableLayout
    private lateinit var recyclerViewUtils: RecyclerViewUtils
    private lateinit var recyclerView: RecyclerView
    /**
     * Created in initStuff. It is cleared in onStop and disposed in onDestroy, so it stays usable
     * across stop and start but not after destruction.
     */
    private lateinit var compositeDisposable : CompositeDisposable
    private lateinit var createTemplateAdapter: CreateTemplateAdapter
    /**
     * Built in initStuff and reused for the RecyclerView and for every add helper call, so helpers
     * see the same layout manager the list is drawn with.
     */
    private lateinit var layoutManager : LinearLayoutManager
    /**
     * A single dialog instance reused for every change request. Its changeTypeToRecycler is
     * pointed back at this fragment each time before it is shown.
     */
    private lateinit var changeTypeDialog : ChangeTypeDialog
    private lateinit var settingsPrefs: SettingsPrefs

    /**
     * Sixteen add icons, each looked up in onCreateView and given a click listener in
     * setupButtonListeners; one icon per field kind that can be added directly.
     */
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

    /**
     * Row index of the most recent change request, or null before any request. It is not reset
     * after a change, so a later dialog reply without a new request would reuse the old index.
     */
    private var positionToChange : Int? = null

    /**
     * Only inflates the layout and looks up views. The adapter, layout manager and listeners are
     * not created until onActivityCreated, so nothing here may touch createTemplateAdapter or
     * layoutManager.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fields_template_fragment, container, false)
        recyclerViewUtils = RecyclerViewUtils()
        recyclerView = view.findViewById(R.id.fieldsRecycler)
        floatingActionButton = view.findViewById(R.id.hideShowHorizontallView)
        expandButtons = view.findViewById(R.id.expandButtons)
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
        recyclerView.slimDivider(requireActivity())
        return view
    }

    /**
     * Order matters here. initStuff installs the floating button's toggle listener, which the
     * tutorial callback below triggers through performClick. setupButtonListeners must also run
     * here so the icons are wired once the adapter exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(FieldsTemplateViewModel::class.java)
        initStuff()
        setupButtonListeners()
        settingsPrefs = SettingsPrefs(requireActivity())
        // Checks that the fragment is still attached before calling requireActivity, which throws
        // when there is no activity.
        if (isAdded){
            val geFirstRunPrefs = requireActivity().geFirstRunPrefs()
            // On first run a tutorial is shown on the floating button. Its callback clicks the
            // button, which toggles the add panel as a tap would, and then records that the first
            // run is over so later visits skip the tutorial.
            if (geFirstRunPrefs.isFirstRun()){
                SingleTutorialView(
                    floatingActionButton,
                    requireActivity(),
                    getString(R.string.add_fields),
                    getString(R.string.select_from_given_expl)
                ){
                    floatingActionButton.performClick()
                    geFirstRunPrefs.setIsNotFirstRun()
                }
            }
        }
    }

    /**
     * Every icon follows the same pattern: a new helper and a new model are created on each click,
     * so two taps give two separate model instances. The shared list, adapter, listener, panel and
     * layout manager are read from the fields at click time, not when the listener is installed.
     */
    private fun setupButtonListeners(){
        addQuestion.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Question field: QuestionModel is passed to AddQuestion together with the shared
                // list and adapter. The other fifteen listeners differ only in the helper class
                // and the model type.
                AddQuestion().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    QuestionModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addLocation.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddLocation().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    LocationModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addBarcode.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddBarcode().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    BarcodeModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addCheckBox.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddCheckBox().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    CheckBoxModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addDateTime.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddDateTime().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    DateTimeModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addDrawing.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddDrawing().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    DrawingModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addInfo.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddInformation().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    InformationModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addMultiChoice.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddMultiChoice().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    MultiChoiceModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addMedia.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddMedia().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    MediaModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addSignature.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddSignature().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    SignatureModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addSlider.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddSlider().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    SliderModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addSwitch.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddSwitch().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    SwitchModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addText.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddText().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    TextModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addSingleLineText.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddTextSingleLine().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    TextSingleLineModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addWeather.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddWeather().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    WeatherModel(),
                    expandButtons,
                    layoutManager)
            }
        })
        addTemperature.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                AddTemperature().forCreateTemplate(adapterList,
                    createTemplateAdapter,
                    listListener,
                    TemperatureModel(),
                    expandButtons,
                    layoutManager)
            }
        })
    }

    /**
     * Sets up the reusable dialog, the disposable container, the floating button toggle and the
     * list layout. The layout manager is assigned before adapterLogic attaches the adapter.
     */
    private fun initStuff(){
        changeTypeDialog = ChangeTypeDialog()
        compositeDisposable = CompositeDisposable()
        // Installs the expand/collapse click handler defined at the end of this class on the
        // floating button.
        floatingActionButton.horizontalCollapse(expandButtons)
        // Tells RecyclerView that adapter changes do not alter its own size, so inserts and
        // removals do not trigger a full relayout of the parent.
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        adapterLogic()
    }

    /**
     * Builds the adapter over adapterList with two callbacks, one for removing a row and one for
     * changing a row's type, then attaches the swipe-and-drag helper.
     */
    private fun adapterLogic(){
        createTemplateAdapter = CreateTemplateAdapter(requireActivity(),
            object : RemoveTypeListener {
                override fun removeType(view: View, position: Int) {
                    // Removal is not immediate: it opens the confirmation dialog in removeItem,
                    // and the row stays until the user confirms.
                    removeItem(position)
                }
            },
            adapterList,
            object : ChangeTypeListener{
                override fun changeType(view: View, position: Int) {
                    // Stored before the dialog opens because the dialog's reply carries only the
                    // type code, not the row.
                    positionToChange = position
                    changeTypeDialog.changeTypeToRecycler = this@FieldsTemplateFragment
                    // When fragmentManager is null the sheet is not shown, but positionToChange
                    // has already been updated to this row.
                    fragmentManager?.let { changeTypeDialog.show(it,"bottom-sheet") }
                }
            })
        recyclerView.adapter = createTemplateAdapter
        // Gets the same adapter and adapterList that everything else uses. The returned helper is
        // attached below so it receives touch gestures on the rows.
        val swipeAndDrag = recyclerViewUtils.swipeAndDrag(createTemplateAdapter,
            true,
            false,
            adapterList,
            requireActivity(),
            0,0,{},{})
        swipeAndDrag.attachToRecyclerView(recyclerView)
    }

    /**
     * Called by ChangeTypeDialog with the chosen code. When no row has been recorded the list is
     * left untouched, but the dialog is dismissed in both cases.
     */
    override fun changeTypeToRecycler(type: Int) {
        positionToChange?.let { changeTheType(type, it) }
        changeTypeDialog.dismiss()
    }

    /**
     * Maps a dialog type code to the change helper for that kind and gives it the row, the shared
     * list, the adapter, the listener and a new empty model. For example, type 12 at position 3
     * calls ChangeQuestion.changeForCreate(3, …, QuestionModel()). Codes outside 2 to 20 match no
     * branch, so nothing changes. Category, Dynamic and Smart have no add icon here, so they can
     * only be reached through this path.
     */
    private fun changeTheType(type: Int, position: Int){
        when(type){
            2 -> ChangeBarcode.changeForCreate(position, adapterList, createTemplateAdapter, listListener, BarcodeModel())
            3 -> ChangeCategory.changeForCreate(position, adapterList, createTemplateAdapter, listListener, CategoryModel())
            4 -> ChangeCheckBox.changeForCreate(position, adapterList, createTemplateAdapter, listListener, CheckBoxModel())
            5 -> ChangeDateTime.changeForCreate(position, adapterList, createTemplateAdapter, listListener, DateTimeModel())
            6 -> ChangeDynamic.changeForCreate(position, adapterList, createTemplateAdapter, listListener, DynamicModel())
            7 -> ChangeInformation.changeForCreate(position, adapterList, createTemplateAdapter, listListener, InformationModel())
            8 -> ChangeDrawing.changeForCreate(position, adapterList, createTemplateAdapter, listListener, DrawingModel())
            9 -> ChangeLocation.changeForCreate(position, adapterList, createTemplateAdapter, listListener, LocationModel())
            10 -> ChangeMedia.changeForCreate(position, adapterList, createTemplateAdapter, listListener, MediaModel())
            11 -> ChangeMultiChoice.changeForCreate(position, adapterList, createTemplateAdapter, listListener, MultiChoiceModel())
            12 -> ChangeQuestion.changeForCreate(position, adapterList, createTemplateAdapter, listListener, QuestionModel())
            13 -> ChangeSignature.changeForCreate(position, adapterList, createTemplateAdapter, listListener, SignatureModel())
            14 -> ChangeSlider.changeForCreate(position, adapterList, createTemplateAdapter, listListener, SliderModel())
            15 -> ChangeSmart.changeForCreate(position, adapterList, createTemplateAdapter, listListener, SmartModel())
            16 -> ChangeSwitch.changeForCreate(position, adapterList, createTemplateAdapter, listListener, SwitchModel())
            17 -> ChangeText.changeForCreate(position, adapterList, createTemplateAdapter, listListener, TextModel())
            18 -> ChangeTextSingeLine.changeForCreate(position, adapterList, createTemplateAdapter, listListener, TextSingleLineModel())
            19 -> ChangeWeather.changeForCreate(position, adapterList, createTemplateAdapter, listListener, WeatherModel())
            20 -> ChangeTemperature.changeForCreate(position, adapterList, createTemplateAdapter, listListener, TemperatureModel())
        }
    }

    /**
     * Builds and shows a confirmation dialog for the given row. Cancel only dismisses the dialog,
     * and the yes button performs the deletion with the position captured when the dialog was
     * built.
     */
    private fun removeItem(position: Int){
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(getString(R.string.deleting_template))
            setPositiveButton(getString(R.string.yes),object : DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface, i: Int) {
                    // Notifies the adapter's smartRemoved callback, if one is set, before the row
                    // is deleted.
                    createTemplateAdapter.smartRemoved?.onRemoved(true)
                    recyclerViewUtils.deleteItem(adapterList, createTemplateAdapter, position)
                    // Reports after the deletion, passing the same shared list reference rather
                    // than a copy.
                    listListener?.listenOnList(adapterList)
                }
            })
            setNeutralButton(getString(R.string.cancel)) { dialogInterface, i ->
                dialogInterface.dismiss()
            }
            show()
        }
    }

    /**
     * Private extension that sets the button's click handler to toggle the panel based on
     * isExpanded. The library's own animation is turned off by passing false, and a slide
     * animation is played on the panel instead: slide_down when collapsing, slide_up when
     * expanding.
     */
    private fun FloatingActionButton.horizontalCollapse(expandButtons: ExpandableLayout){
        setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (expandButtons.isExpanded){
                    expandButtons.collapse(false)
                    val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_down)
                    expandButtons.startAnimation(animation)
                }else{
                    expandButtons.expand(false)
                    val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_up)
                    expandButtons.startAnimation(animation)

                }
            }
        })
    }

    /**
     * dispose ends the container for good, so anything added to it afterwards is disposed at once.
     * It is the last call on it, made before the superclass teardown.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * clear disposes what is held but keeps the container usable, so work added after a restart is
     * still tracked.
     */
    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }



}
