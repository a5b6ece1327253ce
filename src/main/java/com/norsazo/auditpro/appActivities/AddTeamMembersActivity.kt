/*
 * Lets the user collect email addresses into a list and send the selected ones as team-member
 * invites. onCreate must call initView before it sets the touch listener, because initView assigns
 * the lateinit views, the adapter and the recyclerViewUtils that the listener uses. Touching the
 * email field checks its text against the platform email pattern, then passes the touch to
 * EditTextDrawableClicker with index 2, whose callback appends an unselected AddTeamModel to
 * adapterList, the list the adapter also holds. The menu's add action reads the stored login
 * token, gathers the emails at the selected positions and posts them. The request is held in
 * compositeDisposable, which onStop clears.
 */
package com.norsazo.auditpro.appActivities

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Patterns
import android.util.SparseBooleanArray
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.elnetec.kotlinextensions.views.EditTextDrawableClicker
import com.norsazo.auditpro.R
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.closeDrawable
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.toLoginModel
import com.norsazo.auditpro.utils.activityHelpers.addTeamMembers.adapter.AddTeamAdapter
import com.norsazo.auditpro.utils.activityHelpers.addTeamMembers.adapter.AddTeamModel
import com.norsazo.auditpro.utils.activityHelpers.addTeamMembers.helpers.AddMemberModel
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

class AddTeamMembersActivity : AppCompatActivity() {

    lateinit var adapterList: ArrayList<AddTeamModel>
    private lateinit var compositeDisposable: CompositeDisposable
    lateinit var addTeamAdapter: AddTeamAdapter
    lateinit var emailInputText: EditText
    private var credentials: SharedPreferences? = null
    lateinit var recyclerViewUtils: RecyclerViewUtils


    /**
     * Created on first use from the shared Retrofit client; it is null if gsonInstance returns
     * null, and then sendEmail sends nothing.
     */
    private val addMembers: AuditApi? by lazy {
        val retrofit = RetrofitClient.gsonInstance(this, BASE_URL)
        retrofit?.create(AuditApi::class.java)
    }

    private lateinit var linearLayout: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_team_members)

        initView()


        // Validation runs on every touch, so touching an empty or invalid field to start typing
        // sets the error. Returning false leaves the event unconsumed, so the EditText still
        // handles the touch normally.
        emailInputText.setOnTouchListener { _, motionEvent ->
            if (Patterns.EMAIL_ADDRESS.matcher(emailInputText.text.toString()).matches() && emailInputText.text.isNotEmpty()) {
                EditTextDrawableClicker().clickListener(motionEvent, emailInputText, 2) {
                    recyclerViewUtils.insertItemOnLastPosition(adapterList, addTeamAdapter, AddTeamModel(emailInputText.text.toString().trim(), false))
                }
            }else{
                emailInputText.error = getString(R.string.invalid_email)
            }
            false }
    }

    override fun attachBaseContext(newBase: Context?) {
        // LocaleHelper wraps the base context before anything else uses it; newBase!! throws if
        // null is passed.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    private fun initView() {
        title = getString(R.string.add_team_members)
        credentials = this.credentialPrefs()
        compositeDisposable = CompositeDisposable()

        recyclerView = findViewById(R.id.email_recycler)
        emailInputText = findViewById(R.id.emailInput)
        linearLayout = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = linearLayout
        adapterList = ArrayList()
        addTeamAdapter = AddTeamAdapter(this, adapterList)
        recyclerView.adapter = addTeamAdapter
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.closeDrawable()
        // Taken from the adapter, so the inserts and the selectedItems read in sendEmail go
        // through the adapter's own instance.
        recyclerViewUtils = addTeamAdapter.recyclerViewUtils
    }

    override fun onStop() {
        // clear disposes any pending request but keeps the container usable, so a send made after
        // the activity restarts can still be added to it.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item may be null; a null id falls through to the super call.
        return when (item?.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.addMembers -> {
                sendEmail()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun sendEmail() {
        // login is null when no credentials are stored, and the header below then becomes "Bearer
        // null".
        val login = credentials?.getModel()?.toLoginModel()

        val onSendList = ArrayList<String>()
        onSendList.clear()
        recyclerViewUtils.apply {
            val selectedCount: SparseBooleanArray = selectedItems
            // Each key is used as a position in adapterList. For example, keys 0 and 2 add the
            // first and third emails, in ascending key order.
            for (i in 0 until selectedCount.size()) {
                val key = selectedCount.keyAt(i)
                selectedCount.valueAt(i)
                onSendList.add(adapterList[key].email)

            }
        }


        // If the API could not be created, no request is made and no toast appears.
        addMembers?.let { api ->
            compositeDisposable.add(api.addMembers("Bearer ${login?.access_token}", AddMemberModel(onSendList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t: Response<ResponseBody> ->
                        if (t.isSuccessful) {
                            // Non-2xx statuses land in this branch rather than in the error lambda
                            // because the call returns Response. Only failures such as network or
                            // parsing errors reach the second lambda.
                            this@AddTeamMembersActivity.shortToast(getString(R.string.invites_sent))
                        } else {
                            this@AddTeamMembersActivity.shortToast("Invites could not be sent")
                        }
                    }, { e: Throwable ->
                        AddMembersErrorConsumer.accept(e)
                        this@AddTeamMembersActivity.shortToast("Invites could not be sent")
                    }))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // This menu supplies the R.id.addMembers item that onOptionsItemSelected routes to
        // sendEmail.
        menuInflater.inflate(R.menu.add_team_members_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }


}
