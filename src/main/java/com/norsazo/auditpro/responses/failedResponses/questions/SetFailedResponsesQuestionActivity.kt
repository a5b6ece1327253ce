/*
 * Shows a checkable list of responses for a question and reports the chosen texts through a static
 * callback when the screen closes. onCreate picks the list from the "type" extra: fixed Yes/No/N/A
 * or Safe/At risk/N/A options with earlier picks marked from the "selected" extra, or a stored
 * question's responses loaded from Realm by "queryID". On leaving, checked positions held in the
 * shared recyclerViewUtils are mapped back to texts in adapterList. If onFailedSelected is null,
 * the result is dropped.
 */
package com.norsazo.auditpro.responses.failedResponses.questions

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.failedResponses.questions.adapter.FailedQuestionResponsesAdapter
import com.norsazo.auditpro.responses.questions.QuestionResponseDB
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModel
import com.norsazo.auditpro.templates.QuestionType
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.useRealm

class SetFailedResponsesQuestionActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var failedQuestionResponsesAdapter: FailedQuestionResponsesAdapter
    private lateinit var adapterList: List<QuestionResponseModel>

    /**
     * Static, so these outlive any one activity instance; the callback is set from outside before
     * launch and recyclerViewUtils keeps the selected positions read in onBackPressed.
     */
    companion object {
        var onFailedSelected: OnFailedSelected? = null
        val recyclerViewUtils = RecyclerViewUtils()
    }

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Applies the LocaleHelper locale to the base context; newBase is asserted non-null.
     */
    override fun attachBaseContext(newBase: Context?) = super.attachBaseContext(LocaleHelper.onAttach(newBase!!))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_failed_responses)
        initUI()
        // An absent type extra defaults to 0, giving the Yes/No/N/A list.
        when (intent.getIntExtra("type", QuestionType.YES_NO_NA)) {
            QuestionType.YES_NO_NA -> {
                val list = listOf(QuestionResponseModel("Yes"), QuestionResponseModel("No"), QuestionResponseModel("N/A"))
                val returnedList = intent.getStringArrayListExtra("selected")
                // Each returned text marks every model with an equal responseText, e.g. a selected
                // list of ["No"] checks only the second row; texts matching no option are ignored.
                returnedList?.forEach { list.forEach { responseModel -> if (it == responseModel.responseText) responseModel.selected = true } }
                adapterList = list
                failedQuestionResponsesAdapter = FailedQuestionResponsesAdapter(this, adapterList)
                recyclerView.adapter = failedQuestionResponsesAdapter

            }
            QuestionType.SAFE_ATRISK_NA -> {
                // Same handling as case 0, with a different fixed option set.
                val list = listOf(QuestionResponseModel("Safe"), QuestionResponseModel("At risk"), QuestionResponseModel("N/A"))
                val returnedList = intent.getStringArrayListExtra("selected")
                returnedList?.forEach { list.forEach { responseModel -> if (it == responseModel.responseText) responseModel.selected = true } }
                adapterList = list
                failedQuestionResponsesAdapter = FailedQuestionResponsesAdapter(this, adapterList)
                recyclerView.adapter = failedQuestionResponsesAdapter

            }
            QuestionType.CUSTOM -> {
                val queryID = intent.getStringExtra("queryID")
                // Uses the responseList of the first stored record whose questionResponseUUID
                // equals queryID as the adapter data; if no record matches, no adapter is set.
                useRealm {
                    val questionResponseDB = it.where(QuestionResponseDB::class.java).equalTo("questionResponseUUID", queryID).findFirst()
                    questionResponseDB?.run {
                        adapterList = responseList
                        failedQuestionResponsesAdapter = FailedQuestionResponsesAdapter(this@SetFailedResponsesQuestionActivity, adapterList)
                        recyclerView.adapter = failedQuestionResponsesAdapter
                    }
                }
            }
            else -> {
                // Any other type value is unsupported, so the screen closes at once.
                shortToast("Error")
                finish()
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Unmarks every model and rebuilds the adapter so rows bind unchecked, then passes the
            // new adapter to clearAllSelectedOnRecycler.
            R.id.clearSelection -> {
                if (!::adapterList.isInitialized) return true
                adapterList.forEach { it.selected = false }
                failedQuestionResponsesAdapter = FailedQuestionResponsesAdapter(this, adapterList)
                recyclerView.adapter = failedQuestionResponsesAdapter
                recyclerViewUtils.clearAllSelectedOnRecycler(failedQuestionResponsesAdapter)
            }
            // Up navigation goes through onBackPressed so the selection is reported the same way
            // as the back button.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        val list = arrayListOf<String>()
        list.clear()
        val selectedItems = recyclerViewUtils.selectedItems
        // Keys are row positions, so each indexes adapterList; e.g. keys 0 and 2 in the Yes/No/N/A
        // list yield ["Yes", "N/A"], in ascending key order. With no list loaded, none is reported.
        if (::adapterList.isInitialized) selectedItems.forEach { key, _ -> list.add(adapterList[key].responseText) }
        // The result goes only to the static callback; no activity result is set before finishing.
        onFailedSelected?.responses(list)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.failed_response_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Must run before the type switch in onCreate, since every branch assigns an adapter to
     * recyclerView.
     */
    private fun initUI() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.checkedDrawable()
        recyclerView = findViewById(R.id.responsesrecycler)
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerViewUtils.addHorizontalDivider(this, recyclerView, layoutManager)
    }


}
