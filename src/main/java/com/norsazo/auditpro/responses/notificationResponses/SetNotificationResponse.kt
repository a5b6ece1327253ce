/*
 * Screen that lists response choices and sends the text of the picked choice back through a static
 * callback when it closes. The "type" extra picks either a fixed list of answers or the
 * responseList of the QuestionResponseDB record whose questionResponseUUID matches the "queryID"
 * extra. The selection is kept in the companion's recyclerViewUtils. On leaving, its
 * selectedPosition indexes adapterList, or an empty string is sent when nothing is selected.
 * Callers must set onNotificationResponseSelected before launching, because it is only read when
 * the screen closes.
 */
package com.norsazo.auditpro.responses.notificationResponses

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.notificationResponses.adapter.NotificationResponseAdapter
import com.norsazo.auditpro.responses.questions.QuestionResponseDB
import com.norsazo.auditpro.responses.questions.model.QuestionResponseModel
import com.norsazo.auditpro.templates.QuestionType
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.useRealm
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils

class SetNotificationResponse : AppCompatActivity() {

    private lateinit var adapter: NotificationResponseAdapter

    private lateinit var adapterList: List<QuestionResponseModel>
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with LocaleHelper so the screen uses the app's chosen locale. A
        // null base context throws at the !! check.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_notification_response)
        initUI()

        // 0: yes/no answers, 1: safety answers, 2: answers stored for the given query
        when (intent.getIntExtra("type", QuestionType.YES_NO_NA)) {
            QuestionType.YES_NO_NA -> {
                adapterList = listOf(
                    QuestionResponseModel("Yes"),
                    QuestionResponseModel("No"),
                    QuestionResponseModel("N/A")
                )
                adapter = NotificationResponseAdapter(this, adapterList)
                recyclerView.adapter = adapter
            }
            QuestionType.SAFE_ATRISK_NA -> {
                adapterList = listOf(
                    QuestionResponseModel("Safe"),
                    QuestionResponseModel("At risk"),
                    QuestionResponseModel("N/A")
                )
                adapter = NotificationResponseAdapter(this, adapterList)
                recyclerView.adapter = adapter
            }
            QuestionType.CUSTOM -> {
                // If no record matches this ID, no adapter is set and the list shows nothing.
                val queryID = intent.getStringExtra("queryID")
                useRealm {
                    it.where(QuestionResponseDB::class.java).equalTo("questionResponseUUID", queryID)
                        .findFirst()
                        ?.apply {
                            adapterList = responseList
                            adapter = NotificationResponseAdapter(this@SetNotificationResponse, adapterList)
                            recyclerView.adapter = adapter
                        }
                }
            }
            else -> {
                // An unknown type closes the screen with a toast and without calling the callback.
                shortToast("Error")
                finish()
            }
        }


    }

    override fun onBackPressed() {
        // A value of -1 means no row is selected. For example, picking "No" in type 0 gives
        // position 1, so "No" is sent back.
        if (::adapterList.isInitialized && recyclerViewUtils.selectedPosition != -1) {
            val model = adapterList[recyclerViewUtils.selectedPosition]
            onNotificationResponseSelected?.forNotification(model.responseText)
            finish()
        } else {
            // An empty string tells the listener that the screen closed with no choice made.
            onNotificationResponseSelected?.forNotification("")
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The toolbar up arrow goes through onBackPressed, so both ways out deliver the
            // callback.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    private fun initUI() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.checkedDrawable()

        recyclerView = findViewById(R.id.notificationRecycler)
        recyclerView.setHasFixedSize(true)

        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // Adds a horizontal divider between the rows, using the same shared helper that tracks the
        // selection.
        recyclerViewUtils.addHorizontalDivider(this, recyclerView, layoutManager)
    }

    companion object {
        /**
         * This is static, so it outlives any single screen and keeps whatever listener was last
         * assigned.
         */
        var onNotificationResponseSelected: OnNotificationResponseSelected? = null

        /**
         * Shared through the companion, so its selectedPosition decides what onBackPressed
         * reports.
         */
        var recyclerViewUtils = RecyclerViewUtils()
    }
}
