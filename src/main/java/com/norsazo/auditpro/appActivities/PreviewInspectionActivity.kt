/*
 * Shows a read-only preview of an inspection as two pages in a ViewPager: a title page and a
 * preview fragment, with header text, arrow buttons, a popup menu and a chronometer kept in step
 * with the current page. onCreate must call initStuff first, because every later method uses the
 * lateinit views and the adapter it sets up. Swiping or setting currentItem reaches
 * onPageSelected, which rewrites the header and arrow state; the popup handlers also write the
 * header directly. The Template row whose created_on equals queryID is deleted from Realm when the
 * user taps home and again in onDestroy, while the save and complete actions only show a dialog.
 */
package com.norsazo.auditpro.appActivities

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.viewpager.widget.ViewPager
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.Inspection.previewInspection.PreviewInspectionFragment
import com.norsazo.auditpro.Inspection.startInspection.fragments.titlePage.TitlePageFragment
import com.norsazo.auditpro.R
import com.norsazo.auditpro.pagerAdapter.InspectionsPagerAdapter
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.utils.useRealm

class PreviewInspectionActivity : AppCompatActivity() {

    internal lateinit var viewPager: ViewPager
    private lateinit var inspectionViewPagerAdapter: InspectionsPagerAdapter
    internal lateinit var popupMenu: PopupMenu
    internal lateinit var popupButton: ImageView
    private lateinit var changeFragments: RelativeLayout
    private lateinit var timerText: Chronometer
    private lateinit var goLeftButton: ImageView
    private lateinit var goRightButton: ImageView
    internal lateinit var sectionHolderText: TextView
    internal lateinit var activeFragmentText: TextView
    /**
     * Read from the "query-id" extra and passed to both fragments; it is also the created_on key
     * for the Realm deletion, which is skipped when it is null.
     */
    internal var queryID: String? = null
    private var templateName: String? = null
    internal lateinit var inspectionProgressText: TextView

    /**
     * LocaleHelper.onAttach wraps the base context so resources resolve in the chosen locale; the
     * non-null assertion throws if the framework ever passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }


    /**
     * Order matters: the three wiring calls below touch lateinit fields that initStuff assigns,
     * and calling them first would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_inspection)

        initStuff()

        changeFragmentButton()

        popupButton()

        navigationButtons()
    }

    /**
     * The arrows jump to the absolute pages 0 and 1 rather than stepping, which covers both moves
     * only because the adapter holds exactly two pages.
     */
    private fun navigationButtons() {
        goLeftButton.setOnClickListener {
            viewPager.currentItem = 0
        }

        goRightButton.setOnClickListener {
            viewPager.currentItem = 1
        }

        // Sets the arrow state once for the page shown at creation; later page changes update the
        // arrows in onPageSelected instead.
        if (viewPager.currentItem == 0) {
            goLeftButton.isEnabled = false
            goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left_unchecked))
            goRightButton.isEnabled = true
            goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right))
        } else {
            goLeftButton.isEnabled = true
            goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left))
            goRightButton.isEnabled = false
            goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right_unchecked))
        }
    }

    private fun popupButton() {
        popupButton.setOnClickListener {
            popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_up))
            popupMenu.show()
            // The listener is installed again on every click, replacing the earlier one; items are
            // matched by their exact title, so these strings must equal the ones added to the menu
            // in initStuff.
            popupMenu.setOnMenuItemClickListener { item: MenuItem? ->

                if (item?.title.toString() == "1. Title Page") {
                    sectionHolderText.text = getString(R.string.section_xx, "1")
                    // removePrefix drops the numbering, so "1. Title Page" becomes "Title Page".
                    activeFragmentText.text = item?.title.toString().removePrefix("1. ")
                    inspectionProgressText.visibility = View.GONE

                    // When this changes the page, onPageSelected also runs and rewrites the header
                    // from string resources and updates the arrows.
                    viewPager.currentItem = 0
                }

                if (item?.title.toString() == "2. Inspection") {
                    sectionHolderText.text = getString(R.string.section_xx, "2")
                    inspectionProgressText.visibility = View.VISIBLE
                    activeFragmentText.text = item?.title?.toString()?.removePrefix("2. ")

                    viewPager.currentItem = 1
                }

                // The arrow icon flips up while the menu is open and back down here after an item
                // is picked.
                popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_down))

                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Same selection logic as popupButton, but it is triggered by the surrounding
     * changeFragmentBtn2 layout; the menu stays anchored to popupButton.
     */
    private fun changeFragmentButton() {
        val changeFragmentBtn = this.findViewById<RelativeLayout>(R.id.changeFragmentBtn2)
        changeFragmentBtn.setOnClickListener {
            popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_up))
            popupMenu.show()
            popupMenu.setOnMenuItemClickListener { item: MenuItem? ->

                if (item?.title.toString() == "1. Title Page") {
                    sectionHolderText.text = getString(R.string.section_xx, "1")
                    activeFragmentText.text = item?.title?.toString()?.removePrefix("1. ")
                    inspectionProgressText.visibility = View.GONE

                    viewPager.currentItem = 0
                }

                if (item?.title.toString() == "2. Inspection") {
                    sectionHolderText.text = getString(R.string.section_xx, "2")
                    inspectionProgressText.visibility = View.VISIBLE
                    activeFragmentText.text = item?.title?.toString()?.removePrefix("2. ")

                    viewPager.currentItem = 1
                }

                popupButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_down))

                return@setOnMenuItemClickListener true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the page index under "page-selected", the key onRestoreInstanceState reads back.
        outState.putInt("page-selected", viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restore last state for checked position.
            if (viewPager.adapter != null) {
                // Falls back to page 0 when the key is absent; the adapter check avoids setting a
                // page before the two fragments exist.
                viewPager.currentItem = savedInstanceState.getInt("page-selected", 0)
            }
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Save and complete actions route here, so they only inform the user and write nothing.
     */
    private fun showPreviewDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Preview mode")
        builder.setMessage("Changes won't be saved")
        builder.setPositiveButton("Continue") { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }


    private fun initStuff() {
        title = getString(R.string.inspection)

        goLeftButton = findViewById(R.id.goLeft)
        goRightButton = findViewById(R.id.goRight)
        timerText = findViewById(R.id.timerTextHolder)
        changeFragments = findViewById(R.id.changeFragmentBtn2)
        inspectionProgressText = findViewById(R.id.inspectionProgress)

        viewPager = findViewById(R.id.le_view_pager_inspection_pager)

        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_check_clicked)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        popupButton = findViewById(R.id.changeFragmentBtn)
        sectionHolderText = findViewById(R.id.sectionHolder)
        activeFragmentText = findViewById(R.id.activeFragment)

        queryID = intent?.getStringExtra("query-id")
        templateName = intent?.getStringExtra("templateName")

        // The menu is anchored to popupButton, and its two titles are the keys that both click
        // handlers compare against.
        popupMenu = PopupMenu(this, popupButton)

        popupMenu.menu.add("1. Title Page")
        popupMenu.menu.add("2. Inspection")

        inspectionViewPagerAdapter = InspectionsPagerAdapter(supportFragmentManager)

        // Both fragments receive the same queryID and templateName; templateName.toString() turns
        // a missing extra into the text "null".
        inspectionViewPagerAdapter.addFragmentsInspection(
            TitlePageFragment(), "Title Page",
            queryID, templateName.toString()
        )

        inspectionViewPagerAdapter.addFragmentsInspection(
            PreviewInspectionFragment(),
            "Inspection",
            queryID, templateName.toString()
        )

        viewPager.adapter = inspectionViewPagerAdapter

        // Fills the header for page 0 directly, since the listener added next only reacts to later
        // selections.
        startingPage()

        listenOnPageChanged()
    }

    /**
     * Mirrors the position-0 branch of onPageSelected but leaves the arrows alone, because
     * navigationButtons sets them.
     */
    private fun startingPage() {
        sectionHolderText.text = getString(R.string.section_xx, "1")
        activeFragmentText.text = getString(R.string.titlePage)
        inspectionProgressText.visibility = View.GONE
    }

    /**
     * The query runs inside a write transaction; a null queryID leaves it empty, and if findFirst
     * returns null nothing is deleted.
     */
    override fun onDestroy() {
        //delete template once unwanted
        if (isFinishing) useRealm {
            it.executeTransaction {
                queryID?.let { it1 -> it.where(Template::class.java).equalTo("created_on", (it1)).findFirst()?.deleteFromRealm() }
            }
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Deletes the template before finishing; onDestroy then runs the same query, which
            // finds no row the second time.
            android.R.id.home -> {
                useRealm {
                    it.executeTransaction {
                        queryID?.let { it1 -> it.where(Template::class.java).equalTo("created_on", (it1)).findFirst()?.deleteFromRealm() }
                    }
                }
                finish()
            }

            R.id.showTimer -> {
                // Toggles the chronometer's visibility and relabels the item so it names the next
                // action.
                if (timerText.visibility == View.VISIBLE) {
                    timerText.visibility = View.GONE
                    item?.title = "Show Timer"
                } else {
                    timerText.visibility = View.VISIBLE
                    item?.title = "Hide Timer"
                }
            }
            R.id.saveAsInProgress -> {
                showPreviewDialog()
            }
            R.id.markitAsComplete -> {
                showPreviewDialog()
            }
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        // Inflates start_inspection_menu, whose item ids are the showTimer, saveAsInProgress and
        // markitAsComplete cases handled in onOptionsItemSelected.
        inflater.inflate(R.menu.start_inspection_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Chronometer measures from its base time, which start and stop do not reset, so the
        // elapsed time keeps counting while the activity is stopped.
        timerText.start()
    }

    override fun onStop() {
        super.onStop()
        timerText.stop()
    }

    private fun listenOnPageChanged() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Positions match the order in which initStuff added the fragments: 0 is the title
            // page and 1 is the inspection preview.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        sectionHolderText.text = getString(R.string.section_xx, "1")
                        activeFragmentText.text = getString(R.string.titlePage)
                        inspectionProgressText.visibility = View.GONE
                        goLeftButton.isEnabled = false
                        goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left_unchecked))
                        goRightButton.isEnabled = true
                        goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right))
                    }

                    1 -> {
                        sectionHolderText.text = getString(R.string.section_xx, "2")
                        inspectionProgressText.visibility = View.VISIBLE
                        // This label comes from a string resource, while the popup path uses the
                        // menu title, so the two texts can differ.
                        activeFragmentText.text = getString(R.string.inspections)
                        goLeftButton.isEnabled = true
                        goLeftButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_left))
                        goRightButton.isEnabled = false
                        goRightButton.setImageDrawable(getDrawable(R.drawable.ic_keyboard_arrow_right_unchecked))
                    }
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }
        })
    }
}
