/*
 * Edits a stored template in Realm through two tabs: field list and details. The fields fragment
 * pushes its list into dbList and the details fragment pushes a TemplateBuiltModel into tbm
 * through listeners. On confirming, the record whose created_on matches the "query-id" extra is
 * deleted and rebuilt under a new ID from those two values. A detached copy is then uploaded with
 * RxJava, and the screen closes on success. Preview instead writes a separate copy with a fresh
 * timestamp and opens the preview screen with it. dbList must be pushed before either write path
 * runs, because it is lateinit.
 */
package com.norsazo.auditpro.appActivities

import android.content.Context
import android.content.DialogInterface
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
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.editTemplate.viewPager.EditDetailTemplateFragment
import com.norsazo.auditpro.templates.editTemplate.viewPager.EditFieldTemplateFragment
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.templates.listeners.DetailListener
import com.norsazo.auditpro.templates.listeners.ListListener
import com.norsazo.auditpro.templates.models.modelHelpers.TemplateBuiltModel
import com.norsazo.auditpro.utils.BASE_URL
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

class EditTemplateActivity : AppCompatActivity() {
    private lateinit var toolbar: Toolbar
    internal lateinit var viewPager: ViewPager
    internal lateinit var tabLayout: TabLayout
    private lateinit var inspectionsPagerAdapter: InspectionsPagerAdapter
    private lateinit var editFieldTemplateFragment: EditFieldTemplateFragment
    private lateinit var editDetailTemplateFragment: EditDetailTemplateFragment

    /**
     * Latest details snapshot from the details fragment; it starts as an empty model, so the name
     * check in onBackPressed works before any push arrives.
     */
    internal var tbm = TemplateBuiltModel()
    /**
     * Pushed only by the fields fragment's listener; reading it in createDB or the create branch
     * before that push throws UninitializedPropertyAccessException.
     */
    internal lateinit var dbList: List<Any>
    /**
     * Holds the upload subscription; it is cleared in onStop and disposed in onDestroy.
     */
    internal lateinit var compositeDisposable: CompositeDisposable
    /**
     * created_on of the copy written by createDB, passed to the preview screen.
     */
    internal var queryID: String? = null
    /**
     * created_on of the template being edited. It is the lookup key for deleting the old record
     * and is copied into the rebuilt one, so the template keeps its creation stamp.
     */
    internal var creationData: String? = null
    internal var credentials: SharedPreferences? = null
    /**
     * Captured once in onCreate, so modified_on records when the edit screen opened, not when it
     * was saved.
     */
    internal lateinit var editionTime: String


    /**
     * Resolved lazily and may be null; when it is, the create path saves locally and finishes
     * without uploading.
     */
    internal val sendTemplate: AuditApi? by lazy {
        RetrofitClient.gsonInstance(this, BASE_URL)?.create(AuditApi::class.java)
    }

    /**
     * Applies AppThemeNoBar over the base theme on every request, so the activity's own Toolbar
     * serves as the action bar.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme.applyStyle(R.style.AppThemeNoBar, true)
        return theme
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with LocaleHelper so strings resolve in the selected locale;
        // newBase!! throws if the framework passes null.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_template)
        credentials = credentialPrefs()
        editionTime = dateFormat.print(DateTime.now()).toString()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        creationData = intent.getStringExtra("query-id")
        initStuff()
    }

    private fun initStuff() {
        title = getString(R.string.edit_the_template)
        toolbar = findViewById<Toolbar>(R.id.toolbarTemplates)
        setSupportActionBar(toolbar)
        supportActionBar?.apply { customBar() }

        viewPager = findViewById<ViewPager>(R.id.le_view_pager_templates)
        tabLayout = findViewById<TabLayout>(R.id.le_tab_layout_templates)

        inspectionsPagerAdapter = InspectionsPagerAdapter(supportFragmentManager)
        editDetailTemplateFragment = EditDetailTemplateFragment()
        editFieldTemplateFragment = EditFieldTemplateFragment()

        // Registration order fixes the tab indexes: fields are index 0 and details are index 1,
        // which the create branch relies on when it jumps to the details tab.
        inspectionsPagerAdapter.editTemplateAddFragments(editFieldTemplateFragment, getString(R.string.fields), creationData.toString())
        inspectionsPagerAdapter.editTemplateAddFragments(editDetailTemplateFragment, getString(R.string.details_), creationData.toString())
        viewPager.adapter = inspectionsPagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.tabSelected),
                ContextCompat.getColor(this, R.color.tabUnSelected))

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_check_clicked)
        // Created here rather than lazily, because onStop and onDestroy dereference it
        // unconditionally.
        compositeDisposable = CompositeDisposable()

        // Every edit on the details tab replaces tbm wholesale; nothing is merged.
        editDetailTemplateFragment.detailListener = (object : DetailListener {
            override fun templateBeingBuilt(templateBuiltModel: TemplateBuiltModel) {
                tbm = templateBuiltModel
            }
        })

        editFieldTemplateFragment.listListener = (object : ListListener {
            override fun listenOnList(list: List<Any>) {
                dbList = list
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the tab index survives recreation; tbm and dbList are not saved here.
        outState.putInt("page-selected", viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Clearing the adapter before reattaching it makes the ViewPager rebind its pages
            // before the saved index is applied; a missing key falls back to tab 0.
            if (viewPager.adapter != null) {
                viewPager.adapter = null
            }
            viewPager.adapter = inspectionsPagerAdapter
            viewPager.currentItem = savedInstanceState.getInt("page-selected", 0)
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // After dispose the container rejects new subscriptions, which is acceptable only because
        // the activity is ending.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        // clear cancels a pending upload when the screen stops but leaves the container reusable
        // if the activity restarts.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Returns true for every item, including unrecognised ones, so no item falls through to
        // the default handling.
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.previewInspection -> {
                // Writes the copy first, so queryID already holds its created_on when the intent
                // is built.
                createDB()
                val intent = Intent(this, PreviewInspectionActivity::class.java)
                intent.putExtra("query-id", queryID)
                startActivity(intent)
            }
            R.id.discardChanges -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.discard_and_exit))
                // Closes the screen without writing anything to Realm.
                builder.setPositiveButton(getString(R.string.yes), { dialogInterface: DialogInterface, i: Int ->
                    finish()
                    dialogInterface.dismiss()
                })
                builder.setNeutralButton(getString(R.string.no), { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                })
                builder.show()
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_template, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.finish_editing))
        // Discarding leaves the stored template untouched.
        builder.setNegativeButton(getString(R.string.discard_changes), { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()
            finish()
        })
        builder.setNeutralButton(getString(R.string.continue_editing), { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()
        })
        builder.setPositiveButton(getString(R.string.create), { dialogInterface: DialogInterface, i: Int ->
            // A template needs a name; send the user to the details tab to enter one
            if (tbm.template_name.isEmpty()) {
                // Index 1 is the details fragment, as registered in initStuff.
                viewPager.currentItem = 1
                val tabAt = tabLayout.getTabAt(1)
                tabAt?.select()
            } else {
                useRealm {
                    it.executeTransaction {r ->
                        val model = credentials?.getModel()
                        val login = model?.toLoginModel()
                        // If no record matches creationData, nothing is deleted and a new template
                        // is still created.
                        val oldTemplate = r.where(Template::class.java)
                                .equalTo("created_on", creationData).findFirst()
                        oldTemplate?.deleteFromRealm()

                        // The new record gets a fresh primary key, so the rebuilt template does
                        // not keep the old templateID.
                        val setKeys = KeyHelper(Template::class.java).getIds(r, "templateID")
                        val template = r.createObject(Template::class.java, setKeys.nextID)
                        // Fills the template's field list from dbList before the scalar fields are
                        // set.
                        ListHelper.createTemplateList(dbList,template)
                        template.modified_on = editionTime
                        template.template_name = tbm.template_name
                        template.author = tbm.author
                        template.last_used = tbm.last_used
                        template.template_description = tbm.template_description
                        template.template_image = tbm.template_image
                        template.created_on = creationData.toString()
                        template.organization_name = login?.organizationName.toString()

                        // copyFromRealm detaches the object, because managed Realm objects are
                        // tied to this thread, while the request runs on the io scheduler.
                        sendTemplate?.let {api->
                            compositeDisposable.add(api.sendTemplate("Bearer ${login?.access_token}",
                                    r.copyFromRealm(template))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({result ->
                                        Log.d("code", result.code().toString())
                                        // The screen closes only on an HTTP success; a failed
                                        // response or an error leaves it open with a toast, and
                                        // the local write stays committed either way.
                                        if (result.isSuccessful){
                                            shortToast("Editing successful")
                                            finish()
                                        }else{
                                            shortToast("Editing failed")
                                        }
                                        Log.d("response", result.toString())
                                    }, {
                                        Log.d("error on sending", it.message.toString())
                                        shortToast("Editing failed")
                                    }))
                        }

                        // This runs inside the same transaction after the upload is queued, so the
                        // local save does not wait for the network result.
                        r.insertOrUpdate(template)
                        // Without an API client nothing else would close the screen, so it
                        // finishes right after saving.
                        if (sendTemplate == null) finish()
                    }
                }
            }
        })
        builder.show()
    }

    /**
     * Writes an additional Template for previewing without deleting the original. Each call adds
     * another record with a new ID, and queryID is set to its created_on for the preview lookup.
     */
    private fun createDB() {
        useRealm {
            it.executeTransaction {r ->
                val model = credentials?.getModel()
                val login = model?.toLoginModel()

                val setKeys = KeyHelper(Template::class.java).getIds(r, "templateID")
                val template = r.createObject(Template::class.java, setKeys.nextID)
                ListHelper.createTemplateList(dbList,template)
                template.template_name = tbm.template_name
                template.author = tbm.author
                template.template_description = tbm.template_description
                template.template_image = tbm.template_image
                // Uses the current time instead of creationData, so the lookup key for the preview
                // copy differs from the one the edited template uses.
                template.created_on =  dateFormat.print(DateTime.now()).toString()
                template.organization_name = login?.organizationName.toString()

                r.insertOrUpdate(template)
                queryID = template.created_on
            }
        }
    }
}
