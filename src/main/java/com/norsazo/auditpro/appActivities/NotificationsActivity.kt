/*
 * Shows a list of notifications in a RecyclerView, inside an activity that has an up arrow in the
 * action bar and is localized through LocaleHelper. onCreate inflates the layout and then calls
 * initUI, which looks up the views and builds the layout manager, so initUI must run before the
 * adapter is attached to recyclerNotifications. The InternetDetector keeps hasConnection current
 * while the activity's lifecycle is active. setupDecorByLastAdded takes the list being shown and
 * installs a section decoration whose headers group the rows by the date each notification was
 * sent.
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
import com.norsazo.auditpro.notifications.NotificationHelper
import com.norsazo.auditpro.notifications.adapter.NotificationsAdapter
import com.norsazo.auditpro.notifications.model.NotificationModel
import com.norsazo.auditpro.utils.dateFormat
import com.norsazo.auditpro.utils.dateFormatMonth
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerSectionItemDecoration
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import org.joda.time.DateTime
import org.joda.time.LocalDate

class NotificationsActivity : AppCompatActivity() {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerNotifications: RecyclerView
    private lateinit var notificationsAdapter: NotificationsAdapter
    private lateinit var notificationHelper: NotificationHelper
    private val internetDetector by lazy { InternetDetector(this) }
    private lateinit var networkInfoTextView: TextView
    /**
     * Last value emitted by internetDetector; it stays false until the first emission arrives.
     */
    private var hasConnection: Boolean = false

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        initUI()

        internetDetector.observe(this, Observer {
            hasConnection = it
        })

        //here initializing notifications with an empty list
        notificationsAdapter = NotificationsAdapter(emptyList(), this, object : OnItemClickListener {
            override fun onItemClicked(view: View, position: Int) {
            }
        })
        // The adapter starts with an empty list and a click listener that does nothing, so no rows
        // are shown at this point.
        recyclerNotifications.adapter = notificationsAdapter
    }

    /**
     * Replaces the RecyclerView's decorations with one RecyclerSectionItemDecoration whose header
     * height comes from R.dimen.recycler_section_header_height; both callbacks index into list by
     * adapter position, so it must be the same list, in the same order, that the adapter displays.
     */
    private fun setupDecorByLastAdded(list: List<NotificationModel>) {
        //this removes any added decorations
        val itemDecorationCount = recyclerNotifications.itemDecorationCount
        var i = 0
        while (i < itemDecorationCount) {
            recyclerNotifications.removeItemDecorationAt(i)
            ++i
        }

        //then we add it here
        val sectionItemDecoration = RecyclerSectionItemDecoration(resources.getDimensionPixelSize(R.dimen.recycler_section_header_height),
                false, object : RecyclerSectionItemDecoration.SectionCallback {
            // Position 0 always starts a section; because of the short-circuit, differsFromPrevious
            // is only reached for positions above 0, which keeps list[position - 1] in range.
            override fun isSection(position: Int): Boolean {

                fun differsFromPrevious(position: Int, todosClass: NotificationModel): Boolean {
                    // Both sent dates are formatted with getDateFormatMonth() and parsed back, so
                    // only the parts kept by that pattern are compared, and a row opens a new
                    // section when its value differs from the previous row's; if either date
                    // string is empty, no section starts and the row stays under the previous
                    // header.
                    val isSection = if (todosClass.dateSent.isNotEmpty() && list[position - 1].dateSent.isNotEmpty()) {

                        val todoDateParsedPrevious =
                            DateTime.parse(todosClass.dateSent, dateFormat).toString(dateFormatMonth)
                        val todoDateParsedCurrent =
                            DateTime.parse(list[position - 1].dateSent, dateFormat).toString(dateFormatMonth)


                        !DateTime.parse(todoDateParsedPrevious, dateFormatMonth)
                            .isEqual(DateTime.parse(todoDateParsedCurrent, dateFormatMonth))

                    } else false
                    return isSection
                }

                val model = list[position]
                return position == 0 || differsFromPrevious(position, model)

            }

            // Header text is "Today" when the sent date's calendar day equals the device's current
            // local date, the date rendered with getDateFormatMonth() otherwise, and "No date
            // provided" when dateSent is empty.
            override fun getSectionHeader(position: Int): CharSequence {
                val todoPosition = list[position]

                val dateTodayString = if (todoPosition.dateSent.isNotEmpty()) {
                    val dateTimeNow = DateTime.parse(
                        todoPosition.dateSent,
                        dateFormat
                    )
                    val date = dateTimeNow.toLocalDate()
                    val todayDate = LocalDate()
                    val isToday = date == todayDate
                    val todoDate = dateTimeNow.toString(dateFormatMonth).toString()


                    // notifications sent today get the "Today" header
                    if (isToday)
                        "Today"
                    else todoDate

                } else "No date provided"

                return dateTodayString
            }
        })
        recyclerNotifications.addItemDecoration(sectionItemDecoration)
    }

    /*
    here we initialize everything we'll use for creation
     */
    private fun initUI() {
        // Must run after setContentView, since the findViewById calls need the inflated layout.
        title = getString(R.string.notifications)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerNotifications = findViewById(R.id.recycler_notifications)
        layoutManager = LinearLayoutManager(this)
        recyclerNotifications.setHasFixedSize(true)
        recyclerNotifications.layoutManager = layoutManager

        notificationHelper = NotificationHelper(this)


        networkInfoTextView = findViewById(R.id.networkInfo)

    }

    /**
     * Finishes the activity when the up arrow is tapped, but still returns the superclass
     * handler's result for every item, including that one.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
