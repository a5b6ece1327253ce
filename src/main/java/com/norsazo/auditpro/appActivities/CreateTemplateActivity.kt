/*
 * Lets the user build an inspection template across two tabs, a fields list and a details form,
 * then store it in Realm and, on create, upload it. The two fragments push their state into the
 * activity through listeners: `dbList` holds the fields list and `tbm` holds the details model.
 * Preview writes a `Template` row through `createDB` and opens the preview screen, keyed by the
 * row's `created_on` stamp. The back dialog's create option writes a row, sends an unmanaged copy
 * to the API on an IO thread, then shows a toast and closes. `compositeDisposable` is cleared on
 * stop and disposed on destroy.
 */
package com.norsazo.auditpro.appActivities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.R
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.pagerAdapter.InspectionsPagerAdapter
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
import com.norsazo.auditpro.templates.createTemplate.fragments.details.DetailTemplateFragment
import com.norsazo.auditpro.templates.createTemplate.fragments.fields.FieldsTemplateFragment
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.templates.listeners.DetailListener
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.listeners.OnListenerInitialized
import com.norsazo.auditpro.templates.models.modelHelpers.TemplateBuiltModel
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.customBar
import com.norsazo.auditpro.utils.dateFormat
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.toLoginModel
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

class CreateTemplateActivity : AppCompatActivity() {
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    private lateinit var inspectionsPagerAdapter: InspectionsPagerAdapter
    private lateinit var fieldsTemplateFragment: FieldsTemplateFragment
    var credentials: SharedPreferences? = null
    private lateinit var toolbar: Toolbar
    private lateinit var detailTemplateFragment: DetailTemplateFragment
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * Set to the `created_on` string of the last template written, and passed on as the "query-id"
     * extra. It stays null until `createDB` or the create path has run.
     */
    var queryID: String? = null
    var templateName: String? = null
    /**
     * Replaced as a whole each time the details fragment reports a model. Its name and description
     * decide whether the back dialog's create option saves or switches to the details tab.
     */
    var tbm = TemplateBuiltModel()
    /**
     * Replaced each time the fields fragment reports its list. It is handed to
     * `ListHelper.createTemplateList` whenever a `Template` row is filled.
     */
    var dbList: List<Any> = ArrayList()
    /**
     * Built on first access, which is the create path in `onBackPressed`. If `gsonInstance`
     * returns null, this stays null and the upload is skipped through the safe call.
     */
    val sendTemplate by lazy {
        RetrofitClient.gsonInstance(this, BASE_URL)?.create(AuditApi::class.java)
    }

    companion object {
        var listListener: ListListener? = null
    }

    /**
     * Applies `AppThemeNoBar` with force set to true, so its attributes override the declared
     * theme. This lets the Toolbar set in `initStuff` act as the action bar.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme.applyStyle(R.style.AppThemeNoBar, true)
        return theme
    }

    /**
     * Wraps the base context through `LocaleHelper` before any resources are resolved. The `!!`
     * throws if the platform passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_template_holder)
        // Loaded before `initStuff` so that the create path can later read the login model and
        // access token from it.
        credentials = credentialPrefs()
        initStuff()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the visible tab index under "page-selected" so that `onRestoreInstanceState` can
        // return to it.
        outState.putInt("page-selected", viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs after `onCreate`, so `viewPager` and the adapter already exist. Detaching the adapter
     * and attaching it again makes the pager rebuild its pages before the saved index is applied;
     * that index defaults to 0, the fields tab.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (viewPager.adapter != null) {
                viewPager.adapter = null
            }
            viewPager.adapter = inspectionsPagerAdapter
            viewPager.currentItem = savedInstanceState.getInt(
                "page-selected", 0
            )
        }
        super.onRestoreInstanceState(savedInstanceState)
    }


    /**
     * Fragment order matters here: index 0 is fields and index 1 is details. `onBackPressed`
     * selects index 1 to send the user to the details form.
     */
    private fun initStuff() {
        toolbar = findViewById(R.id.toolbarTemplates)
        setSupportActionBar(toolbar)
        supportActionBar?.customBar()
        supportActionBar?.checkedDrawable()
        title = getString(R.string.create_template)
        viewPager = findViewById(R.id.le_view_pager_templates)
        tabLayout = findViewById(R.id.le_tab_layout_templates)
        inspectionsPagerAdapter = InspectionsPagerAdapter(supportFragmentManager)
        fieldsTemplateFragment = FieldsTemplateFragment()
        detailTemplateFragment = DetailTemplateFragment()
        inspectionsPagerAdapter.addFragment(fieldsTemplateFragment, getString(R.string.fields))
        inspectionsPagerAdapter.addFragment(detailTemplateFragment, getString(R.string.details_))
        viewPager.adapter = inspectionsPagerAdapter
        // Called after the adapter is set, so the tabs take their titles from the two names given
        // to `addFragment`.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setTabTextColors(
            ContextCompat.getColor(this, R.color.tabSelected),
            ContextCompat.getColor(this, R.color.tabUnSelected)
        )
        compositeDisposable = CompositeDisposable()

        // Each model the details fragment reports overwrites `tbm`, so the last report wins when a
        // template is written.
        detailTemplateFragment.setDetailListener(object : DetailListener {
            override fun templateBeingBuilt(templateBuiltModel: TemplateBuiltModel) {
                tbm = templateBuiltModel
            }
        })

        fieldsTemplateFragment.listListener = (object : ListListener {
            override fun listenOnList(list: List<Any>) {
                dbList = list
            }
        })

        detailTemplateFragment.setOnListenerInitialized(object : OnListenerInitialized {
            override fun initialized(isInitialized: Boolean) {
                if (isInitialized) {

                    if ((tbm.template_name.isNotEmpty() && tbm.template_description.isNotEmpty()) ){
                    }

                }
            }
        })

    }

    /**
     * Inflates `menu_template`, which supplies the preview and discard items that
     * `onOptionsItemSelected` handles.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_template, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {
        // Dispose is final: the container rejects later additions. `onStop` only clears it, so it
        // can still be used after a restart.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }


    /**
     * Returns true for every item, including ids not matched below, so the event is always
     * reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.previewInspection -> {
                // `createDB` runs before the intent is built because it assigns `queryID` and
                // `templateName`, which are put into the extras.
                createDB()
                val intent = Intent(this, PreviewInspectionActivity::class.java)
                intent.putExtra("query-id", queryID)
                intent.putExtra("templateName", templateName)
                startActivity(intent)
            }
            // Confirms, then finishes without writing anything. "No" only closes the dialog.
            R.id.discardChanges -> {
                AlertDialog.Builder(this).apply {
                    setTitle(getString(R.string.discard_and_exit))
                    setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                        finish()
                        dialog.dismiss()
                    }
                    setNeutralButton(getString(R.string.no)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    show()
                }
            }
        }
        return true
    }

    /**
     * Replaces the default back behaviour with a three-way choice: discard and finish, keep
     * editing, or create.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.create_template_))
            setNegativeButton(getString(R.string.discard_changes)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            setNeutralButton(getString(R.string.continue_editing)) { dialog, _ ->
                dialog.dismiss()

            }
            setPositiveButton(getString(R.string.create)) { _, _ ->
                when {
                    // Only when both fields are empty does it jump to the details tab. If either
                    // is filled it saves; for example, name "A" with an empty description still
                    // creates the template.
                    tbm.template_name.isEmpty() && tbm.template_description.isEmpty() -> {
                        viewPager.currentItem = 1
                        tabLayout.getTabAt(1)?.select()
                    }
                    else -> {
                        // The whole row is built inside one transaction: next id from `KeyHelper`
                        // on "templateID", the field lists from `dbList`, the details from `tbm`,
                        // and a `created_on` stamp.
                        useRealm {
                            it.executeTransaction { realm ->
                                val credentialsStr = credentials?.getModel()
                                val credentialsRead = credentialsStr?.toLoginModel()
                                val id = KeyHelper(Template::class.java).getIds(
                                    realm,
                                    "templateID"
                                )
                                val template = realm.createObject(Template::class.java, id.nextID)
                                template.let { t ->
                                    ListHelper.createTemplateList(dbList, t)
                                    t.template_name = tbm.template_name
                                    t.author = tbm.author
                                    t.template_description = tbm.template_description
                                    t.template_image = tbm.template_image
                                    t.created_on = dateFormat.print(DateTime.now()).toString()
                                    // If no credentials are stored, the nullable `toString()`
                                    // yields the text "null", not a null value.
                                    t.organization_name = credentialsRead?.organizationName.toString()

                                    queryID = t.created_on
                                    templateName = t.template_name

                                    // `copyFromRealm` hands the API an unmanaged copy that can be
                                    // serialized off the Realm thread. The request runs on IO and
                                    // its result is only logged on the main thread; a null token
                                    // is sent as "Bearer null".
                                    sendTemplate?.let {
                                            it.sendTemplate(
                                                "Bearer " + credentialsRead?.access_token,
                                                realm.copyFromRealm(t)
                                            )
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe({
                                                    Log.d("response", it.toString())
                                                }) {
                                                    Log.d("error on sending", it.message.toString())
                                                }
                                    }
                                    // The toast and `finish` follow the subscribe call right away,
                                    // so the activity closes without waiting for the upload's
                                    // response.
                                    this@CreateTemplateActivity.shortToast(getString(R.string.created))
                                    finish()
                                }

                            }
                        }
                    }
                }
            }
            show()
        }

    }

    /**
     * Writes a row the same way as the create path, but without an organization name and without
     * uploading. It also sets `queryID` and `templateName` for the preview intent.
     */
    private fun createDB() {
        useRealm {
            it.executeTransaction { realm ->
                val id = KeyHelper(Template::class.java).getIds(
                    realm,
                    "templateID"
                )
                val template = realm.createObject(Template::class.java, id.nextID)
                template.let { t ->
                    ListHelper.createTemplateList(dbList, t)
                    t.template_name = tbm.template_name
                    t.author = tbm.author
                    t.template_description = tbm.template_description
                    t.template_image = tbm.template_image
                    t.created_on = dateFormat.print(DateTime.now()).toString()
                    // The object comes from `createObject` in this same transaction, so it is
                    // already managed before this call.
                    realm.insertOrUpdate(t)
                    queryID = t.created_on
                    templateName = t.template_name
                }
            }
        }
    }
}
