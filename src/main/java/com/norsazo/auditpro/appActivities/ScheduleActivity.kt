/*
 * Shows a schedule list in a RecyclerView under a header that holds the current date, in an
 * activity localized through LocaleHelper. onCreate inflates the layout and calls initUI before
 * touching recyclerView, because initUI is where the lateinit views and the layout manager are
 * assigned. The adapter starts with an empty list and a click listener that does nothing, and
 * slimDivider is applied to the same RecyclerView once the adapter is attached. hasConnection
 * mirrors the InternetDetector's emissions while the activity's lifecycle is active.
 */
package com.norsazo.auditpro.appActivities

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.internetdetector.InternetDetector
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.schedule.adapter.ScheduleAdapter
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import com.norsazo.auditpro.utils.slimDivider
import org.joda.time.DateTime

class ScheduleActivity : AppCompatActivity() {
    private lateinit var scheduleAdapter: ScheduleAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var todayDateTextView: TextView
    private val internetDetector by lazy { InternetDetector(this) }
    private var hasConnection: Boolean = false
    private lateinit var networkInfoTextView: TextView

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule)
        initUI()

        internetDetector.observe(this, Observer {
            hasConnection = it
        })


        scheduleAdapter = ScheduleAdapter(this, emptyList(), object : OnItemClickListener {
            override fun onItemClicked(view: View, position: Int) {

            }
        })

        recyclerView.adapter = scheduleAdapter

        recyclerView.slimDivider(this)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow closes the activity and reports the event as handled by returning true;
        // every other item falls through to the superclass.
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initUI() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView = findViewById(R.id.recyclerViewSchedules)
        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        todayDateTextView = findViewById(R.id.todayDate)
        networkInfoTextView = findViewById(R.id.networkInfo)
        title = getString(R.string.schedules)
        // The date is read once, when initUI runs, and is not refreshed while the activity stays
        // open; the Joda pattern dd/MMM/yyyy gives a two-digit day, an abbreviated month name and
        // a four-digit year, joined by slashes.
        todayDateTextView.text = DateTime.now().toString("dd/MMM/yyyy")
    }

}
