/*
 * Shows the stored question responses and lets the user open, delete, create or select one, then
 * reports the selected response's UUID when the screen is left. initData copies every
 * QuestionResponseDB record out of Realm and posts the list to the view model's result.
 * observeData reacts to each posted list by rebuilding adapterList and a new adapter whose three
 * click listeners edit, delete or select an item. The selection lives in each record's isSelected
 * flag, and each selection path clears the flag on the records it touches before setting it on
 * one. onBackPressed reads that flag to decide which UUID to send.
 */
package com.norsazo.auditpro.responses.questions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.questions.adapter.QuestionResponsesAdapter
import com.norsazo.auditpro.responses.questions.createQuestionResponse.CreateQuestionResponsesActivity
import com.norsazo.auditpro.responses.questions.editQuestionResponses.EditQuestionResponsesActivity
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperQuestion
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHQuestion
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.useRealm
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton

class QuestionResponsesActivity : AppCompatActivity() {

    private lateinit var questionResponsesAdapter: QuestionResponsesAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds detached copies of the records from the latest emission. The click listeners and
     * onBackPressed read it, so it has to be assigned by the observer before any of them runs.
     */
    private lateinit var adapterList: ArrayList<QuestionResponseDB>
    private lateinit var createQuestionResponsesButton: FloatingActionButton


    private lateinit var questionViewModel: QuestionViewModel
    private lateinit var recyclerViewUtils: RecyclerViewUtils

    /**
     * Request code that onActivityResult checks to recognise a return from the create screen.
     */
    private val CREATE_REQUEST = 41
    override fun attachBaseContext(newBase: Context?) {
        // Wraps the incoming context with LocaleHelper before the activity uses it; newBase!!
        // throws if the framework passes null.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_responses)
        // The view model belongs to this activity, so the result LiveData is shared by initData,
        // which writes it, and observeData, which reads it.
        questionViewModel = ViewModelProviders.of(this).get(QuestionViewModel::class.java)


        this.recyclerViewUtils = RecyclerViewUtils()

        // Runs before the observer is registered, because the observer assigns an adapter to
        // recyclerView.
        this.initUI()

        intent.getStringExtra("customID")?.let { queryByID ->
            // Deselect every stored response, then mark the requested one as selected
            useRealm { realmInstance ->
                val question =
                    realmInstance.where(QuestionResponseDB::class.java).equalTo(
                        "questionResponseUUID", queryByID
                    ).findFirst()
                // The copies are detached from Realm, so setting isSelected on them changes
                // nothing stored until insertOrUpdate writes each one back.
                val questionDatabaseWorkerCopyDeSelectQuestions = realmInstance.copyFromRealm(
                    realmInstance.where(QuestionResponseDB::class.java).findAll()
                )
                if (questionDatabaseWorkerCopyDeSelectQuestions != null) {
                    for (l in questionDatabaseWorkerCopyDeSelectQuestions) {
                        l.isSelected = false
                        // Each record gets its own transaction, so n records cost n transactions.
                        realmInstance.executeTransaction {
                            realmInstance.insertOrUpdate(l)
                        }
                    }
                }
                if (question != null) {
                    // The record is copied only after the deselect writes, so its flag is set to
                    // true over the cleared value.
                    val questionCopy = realmInstance.copyFromRealm(question)
                    if (questionCopy != null) {
                        realmInstance.executeTransaction {
                            questionCopy.isSelected = true
                            realmInstance.insertOrUpdate(questionCopy)
                        }
                    }
                }
                this@QuestionResponsesActivity.initData()
            }
        }


        createQuestionResponsesButton.setOnClickListener {
            val i = Intent(this, CreateQuestionResponsesActivity::class.java)
            startActivityForResult(i, CREATE_REQUEST)
        }
        this.observeData()
    }

    private fun observeData() {
        // Each emission creates a fresh adapter. Edit mode is carried over from the previous
        // adapter; other state held by it is not.
        questionViewModel.result.observe(this, Observer {
            val wasEditing = this::questionResponsesAdapter.isInitialized && this.questionResponsesAdapter.editEnabled
            this.adapterList = ArrayList()
            this.adapterList.addAll(it)
            this.questionResponsesAdapter =
                QuestionResponsesAdapter(this, this.adapterList, object : OnItemClickListener {
                    override fun onItemClicked(view: View, position: Int) {
                        val item = adapterList[position]
                        val i = Intent(this@QuestionResponsesActivity, EditQuestionResponsesActivity::class.java)
                        i.putExtra("querybyID", item.questionResponseUUID)
                        this@QuestionResponsesActivity.startActivity(i)
                    }
                }, object : OnItemClickListener {
                    override fun onItemClicked(view: View, position: Int) {
                        val response = adapterList[position]
                        executeTransaction { realmInstance ->
                            val storedResponse =
                                realmInstance.where(QuestionResponseDB::class.java).equalTo(
                                    "questionResponseUUID",
                                    response.questionResponseUUID
                                ).findFirst()
                            storedResponse?.let {
                                storedResponse.deleteFromRealm()
                                this@QuestionResponsesActivity.initData()
                                // Once the observer has run, initData has replaced
                                // questionResponsesAdapter, so edit mode is turned back on for the
                                // adapter that is now in the field.
                                this@QuestionResponsesActivity.questionResponsesAdapter.editEnabled = true
                                this@QuestionResponsesActivity.questionResponsesAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }, object : OnItemClickListener {
                    override fun onItemClicked(view: View, position: Int) {
                        executeTransaction { realmInstance ->
                            for (list in adapterList) {
                                list.isSelected = false
                                realmInstance.insertOrUpdate(list)
                                this@QuestionResponsesActivity.initData()
                            }
                        }

                        executeTransaction { realmInstance ->
                            val response = adapterList[position]
                            response.isSelected = true
                            realmInstance.insertOrUpdate(response)
                            this@QuestionResponsesActivity.initData()
                        }
                    }
                })


            // Every emission swaps in the new adapter, so the list always shows the latest
            // snapshot.
            this.questionResponsesAdapter.editEnabled = wasEditing
            this.recyclerView.adapter = this.questionResponsesAdapter

        }

        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume. The edit screen is started without a result, so returning from
        // it refreshes the list only through this call.
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful returns from the create screen are handled. The new record's UUID
        // arrives in the "createdAndSelected" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == this.CREATE_REQUEST) {
            val uuid = data?.getStringExtra("createdAndSelected")

            // If the extra is missing or no record matches, findAndDisplay is null and only the
            // final initData runs.
            useRealm { realmInstance ->
                val findAndDisplay =
                    realmInstance.where(QuestionResponseDB::class.java).equalTo(
                        "questionResponseUUID", uuid
                    ).findFirst()

                findAndDisplay?.let {
                    val createdLoc = realmInstance.copyFromRealm(it)
                    if (createdLoc != null) {
                        // With an empty list, the new record is selected directly. Otherwise every
                        // listed item is first stored unselected. For example, with 3 items shown,
                        // three transactions clear their flags and a fourth marks the new record.
                        if (this@QuestionResponsesActivity.adapterList.isEmpty()) {
                            createdLoc.isSelected = true
                            realmInstance.executeTransaction {
                                realmInstance.insertOrUpdate(createdLoc)
                            }

                            // Appends the copy to adapterList and the current adapter at once. The
                            // initData that follows then rebuilds both from the database.
                            this@QuestionResponsesActivity.recyclerViewUtils.insertItemOnLastPosition(
                                this@QuestionResponsesActivity.adapterList,
                                this@QuestionResponsesActivity.questionResponsesAdapter,
                                createdLoc
                            )


                        } else {


                            for (l in this@QuestionResponsesActivity.adapterList) {
                                realmInstance.executeTransaction {
                                    l.isSelected = false
                                    realmInstance.insertOrUpdate(l)

                                }

                            }

                            createdLoc.isSelected = true
                            realmInstance.executeTransaction {
                                realmInstance.insertOrUpdate(createdLoc)
                            }

                            this@QuestionResponsesActivity.recyclerViewUtils.insertItemOnLastPosition(
                                this@QuestionResponsesActivity.adapterList,
                                this@QuestionResponsesActivity.questionResponsesAdapter,
                                createdLoc
                            )
                        }
                    }


                }
                this@QuestionResponsesActivity.initData()
            }
        }



        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Copies all records out of Realm into detached objects. The screen and its listeners can
     * change these freely, and only insertOrUpdate persists the changes. The list is set as the
     * result value, which drives observeData.
     */
    fun initData() {
        useRealm { realmInstance ->

            var questionDatabaseWorker =
                realmInstance.copyFromRealm(realmInstance.where(QuestionResponseDB::class.java).findAll())

            questionViewModel.result.value = questionDatabaseWorker.toList()
        }
    }

    private fun initUI() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.checkedDrawable()
        this.createQuestionResponsesButton = findViewById(R.id.createResponses)
        this.recyclerView = findViewById(R.id.rVQuestionsResponses)
        // Item size does not depend on adapter content, so the RecyclerView can skip relayout of
        // itself when items change.
        this.recyclerView.setHasFixedSize(true)
        this.layoutManager = LinearLayoutManager(this)
        this.recyclerView.layoutManager = this.layoutManager

    }


    /**
     * Edit and finish items toggle each other. Clicking one hides it, shows the other, and
     * switches the adapter's edit mode to match.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.edit_responses_menu, menu)

        val edit = menu?.findItem(R.id.editAllResponses)
        val finish = menu?.findItem(R.id.finishEditingAllResponses)


        edit?.let { editBtn ->
            editBtn.setOnMenuItemClickListener {
                finish?.isVisible = true
                editBtn.isVisible = false
                // Needs questionResponsesAdapter to have been assigned by the observer before the
                // menu is clicked.
                this@QuestionResponsesActivity.questionResponsesAdapter.editEnabled = true
                this@QuestionResponsesActivity.questionResponsesAdapter.notifyDataSetChanged()
                return@setOnMenuItemClickListener true
            }
        }


        finish?.let { finishEditingBtn ->
            finishEditingBtn.setOnMenuItemClickListener {
                finishEditingBtn.isVisible = false
                edit?.isVisible = true
                this@QuestionResponsesActivity.questionResponsesAdapter.editEnabled = false
                this@QuestionResponsesActivity.questionResponsesAdapter.notifyDataSetChanged()
                return@setOnMenuItemClickListener true
            }
        }



        // The menu items get listeners directly, so onOptionsItemSelected only sees the Up button
        // and unhandled items.
        return super.onCreateOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                // The Up arrow goes through onBackPressed so that the same selection report is
                // sent.
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Sends the selected UUID to both static callbacks, whose listeners may be null and are then
     * skipped. It ends with finish() instead of calling the superclass method.
     */
    override fun onBackPressed() {
        // Items are scanned in order, and the loop stops at the first selected one. For example,
        // with [A unselected, B selected, C], an empty ID is sent for A, then B's UUID, and C is
        // never checked. If no item is selected, every item sends an empty ID.
        if (adapterList.isNotEmpty()) {
            for (list in adapterList) {
                if (list.isSelected) {
                    CTViewHelperQuestion.onQuestionQueryIDselected?.id(list.questionResponseUUID)
                    ETVHQuestion.onQuestionQueryIDselected?.id(list.questionResponseUUID)
                    break
                } else {
                    CTViewHelperQuestion.onQuestionQueryIDselected?.id("")
                    ETVHQuestion.onQuestionQueryIDselected?.id("")
                }
            }
        } else {
            // An empty list sends the empty ID once to each callback.
            CTViewHelperQuestion.onQuestionQueryIDselected?.id("")
            ETVHQuestion.onQuestionQueryIDselected?.id("")
        }

        finish()
    }

}
