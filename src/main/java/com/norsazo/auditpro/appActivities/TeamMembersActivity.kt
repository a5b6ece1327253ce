/*
 * Shows the team screen. It binds its views, fills the header with the name from a stored login
 * model, keeps a connectivity flag current and attaches a list adapter that starts with no
 * members. initUI must run first in onCreate because every view field is lateinit and is read
 * right after it. The floating button opens AddTeamMembersActivity, and the toolbar's up arrow
 * closes this screen.
 */
package com.norsazo.auditpro.appActivities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.internetdetector.InternetDetector
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.teamMembers.adapter.TeamMembersAdapter
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.toLoginModel
import com.google.android.material.floatingactionbutton.FloatingActionButton

class TeamMembersActivity : AppCompatActivity() {

    /**
     * Lazy, so the detector is built on first use in onCreate rather than during construction,
     * when the activity has no base context yet.
     */
    private val internetDetector by lazy { InternetDetector(this) }
    /**
     * Starts false and is overwritten by each value the observer registered in onCreate receives.
     */
    private var hasConnection = false
    private var credentials: SharedPreferences? = null

    private lateinit var whosTeamTextView: TextView
    private lateinit var memberCountTextView: TextView
    private lateinit var startPremiumTrialButton: Button
    private lateinit var peopleRecycler: RecyclerView
    private lateinit var teamMembersAdapter: TeamMembersAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var addPersonToTheTeamButton: FloatingActionButton

    /**
     * Runs before onCreate, so the activity works with the context LocaleHelper.onAttach returns;
     * a null newBase throws at the !! assertion.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_members)

        initUI()

        // If credentials or the stored model is null, or the conversion yields null, the chain
        // stops and whosTeam keeps its layout text.
        val json = credentials?.getModel()
        json?.toLoginModel()?.let {
            whosTeamTextView.text = it.name
        }

        internetDetector.observe(this, Observer {
            hasConnection = it
        })

        // Starts with an empty list, so the recycler shows no rows until the adapter is given
        // data.
        teamMembersAdapter = TeamMembersAdapter(this, emptyList())

        peopleRecycler.adapter = teamMembersAdapter
        addPersonToTheTeamButton.setOnClickListener {
            startActivity(Intent(this, AddTeamMembersActivity::class.java))
        }
    }

    private fun initUI() {
        title = getString(R.string.team_members)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        credentials = credentialPrefs()
        whosTeamTextView = findViewById(R.id.whosTeam)
        memberCountTextView = findViewById(R.id.memberCount)
        startPremiumTrialButton = findViewById(R.id.startPremiumTrial)
        peopleRecycler = findViewById(R.id.peopleRecyclerView)
        // Fixed size tells the recycler that item changes won't change its own dimensions, so it
        // can skip a relayout on updates.
        peopleRecycler.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        peopleRecycler.layoutManager = layoutManager
        addPersonToTheTeamButton = findViewById(R.id.addPersonToTheTeam)
    }

    /**
     * Only the toolbar's up arrow is handled here: it finishes the screen and consumes the event,
     * while any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
