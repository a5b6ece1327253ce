/*
 * Lets the user pick which responses of a stored choice set count as failed. onCreate reads the
 * "customID" and "selected" extras, loads the matching ChoiceResponseDB and copies it out of
 * Realm. It then marks each response whose text appears in the selected list and shows the list in
 * a RecyclerView. The companion RecyclerViewUtils keeps the current selection. On back, the
 * selected positions are mapped to response texts and handed to the companion onFailedSelected
 * listener before the activity finishes, so callers set that listener before launching.
 */
package com.norsazo.auditpro.responses.failedResponses.multichoice

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.choiceMultiChoice.ChoiceResponseDB
import com.norsazo.auditpro.responses.choiceMultiChoice.model.ChoiceResponseModel
import com.norsazo.auditpro.responses.failedResponses.multichoice.adapter.FailedChoiceResponseAdapter
import com.norsazo.auditpro.responses.failedResponses.questions.OnFailedSelected
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.useRealm
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils

import io.realm.kotlin.where

class SetFailedResponsesChoiceActivity : AppCompatActivity() {
    private lateinit var layoutManager: LinearLayoutManager
    companion object{
        /**
         * Because it lives in the companion, every launch of this activity shares one instance and
         * its selectedItems.
         */
        val recyclerViewUtils: RecyclerViewUtils = RecyclerViewUtils()
        /**
         * If this is null when back is pressed, the chosen texts are simply dropped.
         */
        var onFailedSelected: OnFailedSelected? = null
    }
    private lateinit var adapterList: List<ChoiceResponseModel>
    private lateinit var failedChoiceResponseAdapter: FailedChoiceResponseAdapter

    private lateinit var recyclerView: RecyclerView
    override fun attachBaseContext(newBase: Context?) {
        // The !! throws if the system passes a null context; otherwise the base context is wrapped
        // with the app's stored locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_failed_responses)
        initUI()
        // Nothing is loaded or shown when the "customID" extra is absent.
        intent.getStringExtra("customID")?.let { id ->
            useRealm { realmInstance ->
                val selected = intent.getStringArrayListExtra("selected")
                // copyFromRealm returns an unmanaged copy, so the selected flags set below need no
                // write transaction and are never saved back to the database.
                val responses = realmInstance.where<ChoiceResponseDB>().equalTo("choiceResponseUUID", id).findFirst()
                    ?.let { realmInstance.copyFromRealm(it) }
                responses?.let { dbItem ->
                    selected?.forEach { selectedID ->
                        dbItem.responseList.forEach { item ->
                            if (selectedID == item.responseText) {
                                item.selected = true
                            }

                        }
                    }
                    // Positions in this list are the keys that selectedItems uses later in
                    // onBackPressed.
                    adapterList = dbItem.responseList
                    failedChoiceResponseAdapter = FailedChoiceResponseAdapter(this, adapterList)
                    recyclerView.adapter = failedChoiceResponseAdapter
                }

            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.clearSelection -> {
                if (!::adapterList.isInitialized) return true
                adapterList.forEach {
                    it.selected = false
                }
                // The adapter is rebuilt with every flag now false, and then the shared selection
                // is cleared so that back reports nothing.
                failedChoiceResponseAdapter = FailedChoiceResponseAdapter(this, adapterList)
                recyclerView.adapter = failedChoiceResponseAdapter
                recyclerViewUtils.clearAllSelectedOnRecycler(failedChoiceResponseAdapter)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
    override fun onBackPressed() {
        val selectedResponses = arrayListOf<String>()
        selectedResponses.clear()
        // Each key is an adapter position used as an index into adapterList; keys 0 and 2 yield
        // the texts of the first and third responses.
        recyclerViewUtils.selectedItems.also { array ->
            array.forEach { key, _ ->
                val item = adapterList[key]
                selectedResponses.add(item.responseText)
            }
        }
        onFailedSelected?.responses(selectedResponses)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.failed_response_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun initUI() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.checkedDrawable()
        recyclerView = findViewById(R.id.responsesrecycler)
        with(recyclerView) {
            this.setHasFixedSize(true)
            // The manager is kept in the activity field as well, because the divider helper takes
            // it along with the RecyclerView.
            this@SetFailedResponsesChoiceActivity.layoutManager = LinearLayoutManager(this@SetFailedResponsesChoiceActivity)
            this.layoutManager = this@SetFailedResponsesChoiceActivity.layoutManager
            recyclerViewUtils.addHorizontalDivider(this@SetFailedResponsesChoiceActivity, this, this@SetFailedResponsesChoiceActivity.layoutManager)
        }
    }

}
