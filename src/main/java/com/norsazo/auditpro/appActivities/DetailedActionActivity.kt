/*
 * Shows one action's details: the title, status, creator, due date, assignee, priority and linked
 * inspection. On a fresh launch the values come from the ActionModel parcelled in the
 * "actionModel" intent extra. After recreation they come from the seven strings that
 * onSaveInstanceState wrote. Both paths go through setupUI, which needs initUI to have bound the
 * views first. The status spinner keeps selectedItem and its own background in step with the
 * chosen label, and selectedItem must be non-null for the edit menu item to open
 * EditActionActivity.
 */
package com.norsazo.auditpro.appActivities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.actions.model.ActionModel
import com.norsazo.auditpro.utils.closeDrawable
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.google.android.material.button.MaterialButton

class DetailedActionActivity : AppCompatActivity() {

    /**
     * UI items
     */
    private lateinit var actionNameText: TextView
    private lateinit var inspectionNameText: TextView
    private lateinit var asigneeText: TextView
    private lateinit var priorityText: TextView
    private lateinit var dueDateTextView: TextView
    private lateinit var creatorTextView: TextView
    private lateinit var actionStatusSpinner: Spinner

    private lateinit var evidenceRecyclerView: RecyclerView
    private lateinit var evidenceCounterTextView: TextView
    private lateinit var noteTextInput: EditText
    private lateinit var addPhotoButton: ImageView
    private lateinit var submitActionButton: Button

    /**
     * Request code for the EditActionActivity launch; onActivityResult matches results against it.
     */
    private val INTENT_RESULT = 123
    /**
     * Status label last applied by setupUI or picked in the spinner; while it is null the edit
     * menu item does nothing.
     */
    private var selectedItem: String? = null

    /**
     * RecyclerView items
     */
    private lateinit var recyclerViewUtils: RecyclerViewUtils
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Read from the intent extra on a fresh launch and when the activity is rebuilt from a saved
     * bundle; its status follows the label chosen in the spinner.
     */
    private var loadedModel: ActionModel? = null

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with the locale helper before resources are resolved; the !!
        // throws if the system passes null.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    /**
     * Where we will load the data to
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.detailed_action_screen)
        initUI()

        // An empty bundle is handled like no bundle at all, so the intent extra is read again
        // rather than seven missing keys.
        if (savedInstanceState == null || savedInstanceState.isEmpty) {
            loadedModel = intent.getParcelableExtra("actionModel")
            // Arguments are positional and must follow setupUI's order: title, status, creator,
            // dueDate, asignee, priority, inspectionName.
            setupUI(loadedModel?.actionName,
                    loadedModel?.status,
                    loadedModel?.creator,
                    loadedModel?.dueDate,
                    loadedModel?.asignee,
                    loadedModel?.priority,
                    loadedModel?.linkedToInspection)
        } else {

            loadedModel = intent.getParcelableExtra("actionModel")
            with(savedInstanceState) {
                setupUI(getString("Title"),
                        getString("Status"),
                        getString("Creator"),
                        getString("DueDate"),
                        getString("Asignee"),
                        getString("Priority"),
                        getString("Inspection"))
            }

        }


        // Registered after setupUI, so the first selection callback delivered by the spinner still
        // restyles the view for the status that was restored.
        actionStatusSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            //Performing action onItemSelected and onNothing selected
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedItem = parent.getItemAtPosition(position).toString()
                loadedModel?.status = parent.getItemAtPosition(position).toString()
                actionStatusSpinner.setSelection(position)
                // Child 0 of the spinner is the view showing the current choice; forcing its text
                // white keeps it readable on the coloured backgrounds below.
                val textView = parent.getChildAt(0) as TextView
                textView.setTextColor(Color.WHITE)

                // The cast throws if the adapter's items are not Strings; a label matching none of
                // the four branches leaves the previous background in place.
                when (parent.getItemAtPosition(position) as String) {
                    "Can't do" -> actionStatusSpinner.background = getDrawable(R.drawable.rounded_spinner_cant_do)
                    "In Progress" -> actionStatusSpinner.background = getDrawable(R.drawable.rounded_spinner_in_progress)
                    "Done" -> actionStatusSpinner.background = getDrawable(R.drawable.rounded_spinner_done)
                    "To Do" -> actionStatusSpinner.background = getDrawable(R.drawable.rounded_spinner_to_do)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

    }

    /**
     * Keys here must match those read in onCreate and onRestoreInstanceState, or the restored
     * field comes back null and setupUI leaves that view unchanged.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("Title", actionNameText.text.toString())
        // Stores the spinner's current label rather than selectedItem, so a status picked by the
        // user survives rotation.
        outState.putString("Status", actionStatusSpinner.selectedItem.toString())
        outState.putString("Creator", creatorTextView.text.toString())
        outState.putString("DueDate", dueDateTextView.text.toString())
        outState.putString("Asignee", asigneeText.text.toString())
        outState.putString("Priority", priorityText.text.toString())
        outState.putString("Inspection", inspectionNameText.text.toString())

        super.onSaveInstanceState(outState)
    }

    /**
     * The framework calls this after onCreate, so a restored bundle is applied twice; setupUI only
     * sets texts and a selection, so repeating it gives the same screen.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {

        savedInstanceState?.let {
            with(it) {
                setupUI(getString("Title"),
                        getString("Status"),
                        getString("Creator"),
                        getString("DueDate"),
                        getString("Asignee"),
                        getString("Priority"),
                        getString("Inspection"))
            }
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Each null argument is skipped and leaves the view's current text as it is; only non-null
     * values overwrite.
     */
    private fun setupUI(
            title: String?,
            status: String?,
            creator: String?,
            dueDate: String?,
            asignee: String?,
            priority: String?,
            inspectionName: String?) {

        // Set before matching, so selectedItem is non-null even when the label maps to no spinner
        // position.
        this.selectedItem = status
        title?.let {
            actionNameText.text = it

        }
        status?.let {
            when (it) {
                "To Do" -> {
                    // Labels map to fixed spinner positions, for example "To Do" to index 2 and
                    // "Done" to 1; reading selectedItem back stores the adapter's own label in the
                    // model, not the incoming string.
                    actionStatusSpinner.setSelection(2)
                    loadedModel?.status = actionStatusSpinner.selectedItem.toString()
                }
                "Done" -> {
                    actionStatusSpinner.setSelection(1)
                    loadedModel?.status = actionStatusSpinner.selectedItem.toString()
                }
                "Can't do" -> {
                    actionStatusSpinner.setSelection(3)
                    loadedModel?.status = actionStatusSpinner.selectedItem.toString()
                }
                "In progress", "In Progress" -> {
                    actionStatusSpinner.setSelection(0)
                    loadedModel?.status = actionStatusSpinner.selectedItem.toString()
                }
            }
        }
        creator?.let {
            creatorTextView.text = it
        }
        dueDate?.let {
            dueDateTextView.text = it
        }
        asignee?.let {
            asigneeText.text = it
        }
        priority?.let {
            priorityText.text = it
        }
        inspectionName?.let {
            inspectionNameText.text = it
        }

    }

    /**
     * Must run before setupUI or any spinner access, since every view field is lateinit and throws
     * until bound here.
     */
    private fun initUI() {
        title = getString(R.string.action)
        recyclerViewUtils = RecyclerViewUtils()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.closeDrawable()

        actionNameText = findViewById(R.id.actionName)
        inspectionNameText = findViewById(R.id.inspectionName)
        actionStatusSpinner = findViewById<AppCompatSpinner>(R.id.actionStatus)
        asigneeText = findViewById(R.id.asignee)
        priorityText = findViewById(R.id.priorityTextHolder)
        dueDateTextView = findViewById(R.id.dueDate)
        creatorTextView = findViewById(R.id.creator)

        evidenceRecyclerView = findViewById(R.id.evidenceRecycler)

        //RecyclerView content
        layoutManager = LinearLayoutManager(this)
        evidenceRecyclerView.layoutManager = layoutManager
        // A fixed-size flag lets the list skip re-measuring itself when item content changes.
        evidenceRecyclerView.setHasFixedSize(true)
        //RecyclerView End content

        evidenceCounterTextView = findViewById(R.id.evidenceCounter)
        noteTextInput = findViewById(R.id.noteTextInputHolder)
        addPhotoButton = findViewById(R.id.addPhoto)
        submitActionButton = findViewById<MaterialButton>(R.id.addEvidence)

        // Turning off nested scrolling makes the list hand scroll gestures to its parent instead
        // of consuming them.
        evidenceRecyclerView.isNestedScrollingEnabled = false


        recyclerViewUtils.addHorizontalDivider(this,
                evidenceRecyclerView,
                layoutManager)


    }


    /**
     * Closes the screen immediately after the toast; nothing is sent back to the caller as a
     * result.
     */
    override fun onBackPressed() {
        //push to backend
        shortToast("push to backend and save changes")
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.detailed_action_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Results are filtered by RESULT_OK and the request code; the matching branch is currently
     * empty, so a returned result changes nothing on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INTENT_RESULT) {
                // do something if there was an action here
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // A null item matches no branch and falls through to the superclass.
        when (item?.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow reuses the back behaviour, so it also shows the toast and
                // finishes.
                onBackPressed()
            }
            R.id.editAction -> {
                // The edit screen gets loadedModel, whose status setupUI already aligned with the
                // spinner label.
                selectedItem?.let {
                    val intent = Intent(this, EditActionActivity::class.java)
                    intent.putExtra("leModel", loadedModel)
                    startActivityForResult(intent, INTENT_RESULT)
                }
            }
            else -> {
            }
        }


        // Even handled items fall through to the superclass result instead of returning true.
        return super.onOptionsItemSelected(item)
    }
}
