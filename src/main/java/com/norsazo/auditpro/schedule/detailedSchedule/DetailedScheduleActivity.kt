/*
 * Shows one schedule passed in the launching intent and lets the user start an inspection from it.
 * onCreate inflates the layout, binds the views through initUI, then reads the ScheduleModel extra
 * and copies its name, template, due date, assignee and assigner into the header and text views.
 * The start button opens StartInspectionActivity only when the schedule has a templateQuery and a
 * Template with that created_on value exists in Realm. Otherwise it shows a short toast.
 */
package com.norsazo.auditpro.schedule.detailedSchedule

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.StartInspectionActivity
import com.norsazo.auditpro.schedule.ScheduleModel
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.utils.closeDrawable
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton

@Suppress("unused")

class DetailedScheduleActivity : AppCompatActivity() {
    /**
     * Layers AppThemeNoBar over the activity's theme every time the theme is requested, with force
     * set to true so its attributes replace any already set.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme.applyStyle(R.style.AppThemeNoBar, true)
        return theme
    }

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var templateNameTextView: TextView
    private lateinit var startBetweenTextView: TextView
    private lateinit var assignedByTextView: TextView
    private lateinit var assigneeTextView: TextView
    internal var scheduleModel: ScheduleModel? = null

    private lateinit var startInspectionButton: Button

    /**
     * Wraps the incoming context with LocaleHelper before it becomes the base, so resources and
     * strings read later resolve through that wrapped context; the !! throws if the system ever
     * passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val updatedContext = LocaleHelper.onAttach(newBase!!)
        super.attachBaseContext(updatedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detailed_schedule_screen)
        // initUI must run before the model is applied, because the lateinit view fields are only
        // assigned there and reading them earlier throws UninitializedPropertyAccessException.
        initUI()

        // A missing extra leaves scheduleModel null; the views then keep their layout text and the
        // start button does nothing.
        scheduleModel = intent.getParcelableExtra("detailedScheduleModel")
        scheduleModel?.apply {

            collapsingToolbarLayout.title = scheduleName
            templateNameTextView.text = templateNameToUse
            startBetweenTextView.text = scheduleDueDate
            assigneeTextView.text = assignee
            assignedByTextView.text = assignedBy
        }

        startInspectionButton.setOnClickListener {

            scheduleModel?.apply {
                // Two checks guard the start: the model must carry a templateQuery, and that value
                // must match a stored template. Both failures show the same toast.
                if (templateQuery == null) {
                    shortToast(this@DetailedScheduleActivity, getString(R.string.template_not_existent))
                } else {

                    templateQuery?.let { query ->
                        useRealm {
                            // Takes the first Template whose created_on field equals the query
                            // value, using the Realm instance handed to this block.
                            val templateResult = it.where(Template::class.java)
                                    .equalTo("created_on", query)
                                    .findFirst()
                            if (templateResult == null) {
                                shortToast(this@DetailedScheduleActivity, getString(R.string.template_not_existent))
                            } else {
                                val startInspectionActivityIntent = Intent(this@DetailedScheduleActivity, StartInspectionActivity::class.java)
                                startInspectionActivityIntent.putExtra("templateName", scheduleModel?.templateNameToUse)
                                // The template's created_on string travels as the query-id
                                // extra, and templateName is a single string from the same model.
                                startInspectionActivityIntent.putExtra("query-id", query)
                                startActivity(startInspectionActivityIntent)
                            }
                        }

                    }

                }

            }

        }
    }


    /**
     * The toolbar's home arrow, enabled in initUI, just finishes this screen; all other items get
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)

    }

    private fun initUI() {
        toolbar = findViewById(R.id.z_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.closeDrawable()

        appBarLayout = findViewById(R.id.appbar)
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar)
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.colorWhite))
        templateNameTextView = findViewById(R.id.templateName)
        startBetweenTextView = findViewById(R.id.startBetween)
        assignedByTextView = findViewById(R.id.assignedBy)
        assigneeTextView = findViewById(R.id.assignee)

        // Looked up as a MaterialButton but stored as a Button, which MaterialButton extends, so
        // only Button methods are available through this field.
        startInspectionButton = findViewById<MaterialButton>(R.id.startInspection)

    }


}
