/*
 * Drives the overview screen. onCreateView inflates the layout and binds the lateinit views, and
 * onActivityCreated then uses them, so that order must hold. onActivityCreated shows the
 * empty-schedules panel, hides the schedule list with its header and footer, fills the
 * team-assignment text and makes the setup button open TeamMembersActivity. A connectivity
 * LiveData keeps hasConnection up to date. When setupAdapter is given a list of schedules, it
 * fills the header, the footer and the RecyclerView, and tapping an item opens
 * DetailedScheduleActivity for that schedule.
 */
package com.norsazo.auditpro.mainBottomNavigation.overViewFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.internetdetector.InternetDetector
import com.elnetec.kotlinextensions.views.gone
import com.elnetec.kotlinextensions.views.visible
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.NotificationsActivity
import com.norsazo.auditpro.appActivities.ScheduleActivity
import com.norsazo.auditpro.appActivities.TeamMembersActivity
import com.norsazo.auditpro.mainBottomNavigation.overViewFragment.OverViewSchedulesAdapter.OverViewSchedulesAdapter
import com.norsazo.auditpro.schedule.ScheduleModel
import com.norsazo.auditpro.schedule.detailedSchedule.DetailedScheduleActivity
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

class OverViewFragment : Fragment() {

    /**
     * Lazy, so requireActivity() runs only on first use, in onActivityCreated, when the fragment
     * is attached and cannot throw for a missing activity.
     */
    private val internetDetector by lazy { InternetDetector(requireActivity()) }
    /**
     * Holds the last non-null value the detector emitted, and stays false until the first
     * emission.
     */
    private var hasConnection = false

    private lateinit var assignTeamTextCounter: TextView
    private lateinit var setupTeamBtn: TextView
    private lateinit var no_scheduled_screen: View
    private lateinit var inspectionText: TextView
    private lateinit var staticimage: ImageView
    //actions
    private lateinit var rcPartSchedules: RecyclerView
    private lateinit var layoutSchedules: LinearLayoutManager
    private lateinit var actions_footer: View
    private lateinit var actions_header: View


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_over_view, container, false)
        // Without this call onCreateOptionsMenu is never invoked and the notifications menu does
        // not appear.
        setHasOptionsMenu(true)

        assignTeamTextCounter = v.findViewById(R.id.assignTeamTextCounter)
        setupTeamBtn = v.findViewById(R.id.setupTeamBtn)
        no_scheduled_screen = v.findViewById(R.id.no_scheduled_screen)
        rcPartSchedules = v.findViewById(R.id.rcPartSchedules)

        rcPartSchedules.setHasFixedSize(true)
        layoutSchedules = LinearLayoutManager(requireActivity())

        rcPartSchedules.layoutManager = layoutSchedules

        //setup no scheduled view
        initNoSchedulesView(no_scheduled_screen)

        activity?.title = getString(R.string.overview)

        actions_header = v.findViewById(R.id.actions_header)
        actions_footer = v.findViewById(R.id.actions_footer)
        return v
    }

    /**
     * Looks these views up inside the empty-state container, not the fragment root, so the ids
     * only need to be unique within that layout.
     */
    private fun initNoSchedulesView(no_scheduled_screen: View) {
        staticimage = no_scheduled_screen.findViewById(R.id.staticimage)
        inspectionText = no_scheduled_screen.findViewById(R.id.inspectionText)
    }

    /**
     * Hides the list, footer and header together, so none of them is left showing beside the
     * empty-state panel.
     */
    private fun hideRecycler() {
        //recycler
        rcPartSchedules.gone()
        //footer
        actions_footer.gone()
        //header
        actions_header.gone()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The screen always starts in the empty state, because nothing in onActivityCreated loads
        // schedules.
        no_scheduled_screen.visible()
        hideRecycler()
        // Fills the string's format placeholder with the fixed number 5.
        assignTeamTextCounter.text = getString(R.string.assign_team_text, 5)
        setupTeamBtn.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    TeamMembersActivity::class.java
                )
            )
        }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // cannot touch dead views; a null emission keeps the previous value.
        internetDetector.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                hasConnection = it
            }
        })
    }

    /**
     * Click positions index straight into listOfSchedules, so the adapter must show the list in
     * the same order and size; for example, tapping row 2 opens listOfSchedules[2].
     */
    private fun setupAdapter(listOfSchedules: List<ScheduleModel>) {
        setupHeader(listOfSchedules)
        setupFooter(listOfSchedules)

        val onListItemClickListener = object : OnItemClickListener {
            override fun onItemClicked(view: View, position: Int) {
                val detailedModel = listOfSchedules[position]
                val detailedScheduleIntel = Intent(requireActivity(),DetailedScheduleActivity::class.java)
                // The receiving activity must read the extra under this exact key, and this
                // putExtra overload needs ScheduleModel to be Parcelable or Serializable.
                detailedScheduleIntel.putExtra("detailedScheduleModel",detailedModel)
                startActivity(detailedScheduleIntel)
            }
        }

        val overViewSchedules = OverViewSchedulesAdapter(
            requireActivity(),
            listOfSchedules,
            onListItemClickListener
        )
        rcPartSchedules.adapter = overViewSchedules
    }

    private fun setupFooter(listOfSchedules: List<ScheduleModel>) {
        //footer

        val footerText = actions_footer.findViewById<TextView>(R.id.text)
        val footerLayout = actions_footer.findViewById<RelativeLayout>(R.id.openSchedule)
        // The count comes from the whole list passed in; for example, 3 schedules fill the
        // placeholder with 3.
        footerText.text = getString(R.string.all_schedules_count, listOfSchedules.size)
        footerLayout.setOnClickListener {

            val intent = Intent(requireActivity(), ScheduleActivity::class.java)
            startActivity(intent)

        }
    }

    private fun setupHeader(listOfSchedules: List<ScheduleModel>) {
        val text = actions_header.findViewById<TextView>(R.id.headerText)
        text.text = getString(R.string.recent_schedules)
    }


    /**
     * The super result is still returned after starting NotificationsActivity, so this method does
     * not itself report the item as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.notifications_activity) {
            startActivity(Intent(requireActivity(), NotificationsActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * These are static, so every instance of the fragment shares them and they outlive any single
     * view; both stay null until something assigns them.
     */
    companion object {
        var openActionsListener: OpenActionsListener? = null
        var openScheduleListener: OpenScheduleListener? = null
    }
}
