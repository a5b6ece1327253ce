/*
 * Lists the stored ChoiceResponseDB records, lets the user mark one of them as selected, and
 * reports that choice through static callbacks when the screen closes. Realm holds the data. Every
 * change is written to Realm first, then initData copies all records out and posts them to the
 * ChoiceViewModel's LiveData, whose observer rebuilds adapterList and a new
 * ChoiceResponsesAdapter. The optional "customID" extra decides which record starts selected, and
 * a response returned from CreateChoiceResponsesActivity becomes the selected one.
 */
package com.norsazo.auditpro.responses.choiceMultiChoice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.responses.choiceMultiChoice.adapter.ChoiceResponsesAdapter
import com.norsazo.auditpro.responses.choiceMultiChoice.createChoiceResponse.CreateChoiceResponsesActivity
import com.norsazo.auditpro.responses.choiceMultiChoice.editChoiceResponses.EditChoiceResponsesActivity
import com.norsazo.auditpro.templates.createTemplate.viewHelpers.CTViewHelperMultiChoice
import com.norsazo.auditpro.templates.editTemplate.editTemplateViewHolderHelpers.ETVHMultiChoice
import com.norsazo.auditpro.utils.checkedDrawable
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.recyclerViewUtils.RecyclerViewUtils
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.floatingactionbutton.FloatingActionButton

class Choice_MultiChoiceActivity : AppCompatActivity()
{









    private lateinit var layoutManager: LinearLayoutManager
    lateinit var recyclerView: RecyclerView
    private lateinit var createChoiceResponseButton: FloatingActionButton
    /**
     * Request code that onActivityResult matches to recognise a return from
     * CreateChoiceResponsesActivity.
     */
    private val CREATE_REQUEST = 42
    /**
     * Holds the copies from the last list the view model posted; it is assigned only inside the
     * observer, so it stays uninitialised until the first emission.
     */
    lateinit var adapterList : ArrayList<ChoiceResponseDB>
    lateinit var choiceResponsesAdapter: ChoiceResponsesAdapter
    lateinit var recyclerViewUtils: RecyclerViewUtils
    private lateinit var choiceViewModel: ChoiceViewModel





    override fun attachBaseContext(newBase: Context?)
    {
        // Wraps the context with LocaleHelper so resources load in the chosen locale; the non-null
        // assertion throws if null is passed.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choice_multi_choice)
        choiceViewModel = ViewModelProviders.of(this).get(ChoiceViewModel::class.java)
        // initUI must run before the click listener below is set, because it looks up
        // createChoiceResponseButton.
        initUI()

        // check if query by ID
        val customIdentifier = intent.getStringExtra("customID")
        // An empty string is handled the same as a missing extra.
        if (customIdentifier.isNullOrEmpty())
        {
            // no ID given: deselect all responses
            useRealm { realm ->
                val correctListOfItems = realm.copyFromRealm(realm.where(ChoiceResponseDB::class.java).findAll())
                correctListOfItems?.forEach {
                    it.isSelected =false
                    realm.executeTransaction { _ -> realm.insertOrUpdate(it) }
                }
            }
            initData()
        }else{
            // deselect all responses, then select the one with the given ID
            useRealm { realm->
                val chosenItem = realm.where(ChoiceResponseDB::class.java).equalTo("choiceResponseUUID", customIdentifier).findFirst()

                // chosenItem is a live managed object, so the copy taken after this reset already
                // has the cleared flag before it is set to true.
                val items = realm.copyFromRealm(realm.where(ChoiceResponseDB::class.java).findAll())
                items?.forEach {
                    it.isSelected =false
                    realm.executeTransaction { _ -> realm.insertOrUpdate(it) }
                }
                // If no record has the given UUID, every record stays deselected.
                chosenItem?.let {
                    val finalObject = realm.copyFromRealm(it)
                    finalObject?.let { copy ->
                        realm.executeTransaction { _ ->
                            copy.isSelected =true
                            realm.insertOrUpdate(copy)
                        }
                    }

                }
                initData()
            }
        }

        createChoiceResponseButton.setOnClickListener(View.OnClickListener {
            startActivityForResult(Intent(this, CreateChoiceResponsesActivity::class.java), CREATE_REQUEST)
        })


        // LiveData delivers its latest value once the activity is started, so a value posted by
        // initData before this call still reaches the observer.
        observeData()


    }

    private fun observeData()
    {
       choiceViewModel.result.observe(this, object : Observer<List<ChoiceResponseDB>>
       {
           override fun onChanged(t: List<ChoiceResponseDB>?)
           {
               // Each emission replaces the list and the adapter outright, so the RecyclerView
               // rebinds every row; edit mode is carried over. A null list throws at the assertion.
               val wasEditing = ::choiceResponsesAdapter.isInitialized && choiceResponsesAdapter.editEnabled
               adapterList = ArrayList()
               adapterList.addAll(t!!)

               // The three listeners open EditChoiceResponsesActivity with the tapped UUID in
               // "querybyID", delete the tapped record, and select the tapped record.
               choiceResponsesAdapter = ChoiceResponsesAdapter(this@Choice_MultiChoiceActivity, adapterList, object : OnItemClickListener { override fun onItemClicked(view: View, position: Int) {
                   val clickedItem = adapterList[position]
                   val intent = Intent(this@Choice_MultiChoiceActivity, EditChoiceResponsesActivity::class.java)
                   intent.putExtra("querybyID", clickedItem.choiceResponseUUID)
                   this@Choice_MultiChoiceActivity.startActivity(intent)
               }}, object : OnItemClickListener { override fun onItemClicked(view: View, position: Int) {
                   val clickedItem = adapterList[position]
                   // The record is looked up by UUID because adapterList holds unmanaged copies,
                   // which cannot be deleted directly; edit mode stays on afterwards.
                   executeTransaction { realm ->
                       realm.where(ChoiceResponseDB::class.java).equalTo("choiceResponseUUID", clickedItem.choiceResponseUUID).findFirst()?.let {
                           it.deleteFromRealm()
                           initData()
                           choiceResponsesAdapter.editEnabled = true
                           choiceResponsesAdapter.notifyDataSetChanged()
                       }
                   }
               }}, object : OnItemClickListener { override fun onItemClicked(view: View, position: Int) {
                   executeTransaction { realm->adapterList.forEach {
                       it.isSelected =false
                       realm.insertOrUpdate(it)
                       initData()
                   }
                   }


                   executeTransaction { realm->
                       val clickedItem = adapterList[position]
                       clickedItem.isSelected =true
                       realm.insertOrUpdate(clickedItem)
                       initData()
                   }
               }})
               choiceResponsesAdapter.editEnabled = wasEditing
               recyclerView.adapter = choiceResponsesAdapter
           }
       })
    }

    override fun onResume()
    {
        super.onResume()
        // Reloads from Realm every time the screen comes back, which picks up changes made in the
        // editor screen.
        initData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Only RESULT_OK with CREATE_REQUEST is handled; other results change nothing here.
        when(resultCode)
        {
            Activity.RESULT_OK ->{
                when(requestCode)
                {
                    CREATE_REQUEST ->{
                        // The new record's UUID comes back in "createdAndSelected"; if it is
                        // missing or matches no record, the list is only reloaded.
                        val uuid = data?.getStringExtra("createdAndSelected")
                        useRealm { realm->
                             val  chosenItem = realm.where(ChoiceResponseDB::class.java).equalTo("choiceResponseUUID", uuid).findFirst()
                        chosenItem?.let {
                            val finalObject = realm.copyFromRealm(it)
                            // The copy is saved as selected; when the list already has records,
                            // each is first cleared in its own transaction.
                            finalObject?.let {it1->
                                if(adapterList.isEmpty())
                                {
                                    it1.isSelected =true
                                    realm.executeTransaction { _ ->
                                        realm.insertOrUpdate(it1)
                                    }

                                    // The copy is also appended to adapterList and the adapter
                                    // directly, before initData posts the full list and replaces
                                    // both.
                                    recyclerViewUtils.insertItemOnLastPosition(adapterList, choiceResponsesAdapter, finalObject)
                                }else
                                {
                                    adapterList.forEach { arr->
                                        realm.executeTransaction { _ ->
                                            arr.isSelected =false
                                            realm.insertOrUpdate(arr)
                                       }
                                    }
                                    it1.isSelected =true
                                    realm.executeTransaction { _ ->
                                        realm.insertOrUpdate(it1)
                                    }
                                    recyclerViewUtils.insertItemOnLastPosition(adapterList, choiceResponsesAdapter, finalObject)
                                }

                            }

                        }
                            initData()
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Posts a snapshot of all records as unmanaged copies, which the adapter listeners can change
     * freely before writing them back.
     */
    fun initData()
    {
        useRealm { realm->
            val correctListOfItems = realm.copyFromRealm(realm.where(ChoiceResponseDB::class.java).findAll())
            choiceViewModel.result.value = correctListOfItems.toList()
        }
    }




    override fun onCreateOptionsMenu(menu: Menu?): Boolean
    {
        menuInflater.inflate(R.menu.edit_responses_menu, menu)
        // The edit and finish items swap visibility so only one shows at a time; each also sets
        // the adapter's edit mode and redraws every row.
        val editTemplate = menu?.findItem(R.id.editAllResponses)
        val finishEditing = menu?.findItem(R.id.finishEditingAllResponses)
        editTemplate?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener
        {

            override fun onMenuItemClick(item: MenuItem?): Boolean
            {
                finishEditing?.setVisible(true)
                editTemplate.setVisible(false)
                choiceResponsesAdapter.editEnabled = true
                choiceResponsesAdapter.notifyDataSetChanged()
                return true
            }
        })

        finishEditing?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener
        {

            override fun onMenuItemClick(item: MenuItem?): Boolean
            {
                finishEditing.setVisible(false)
                editTemplate?.setVisible(true)
                choiceResponsesAdapter.editEnabled = false
                choiceResponsesAdapter.notifyDataSetChanged()
                return true
            }
        })

        return super.onCreateOptionsMenu(menu)
    }





    override fun onOptionsItemSelected(item: MenuItem?): Boolean
    {
        when (item?.itemId) {
            // The toolbar up arrow goes through onBackPressed, so the selection is reported the
            // same way as with the back button.
            android.R.id.home ->
            {
               onBackPressed()
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }


    override fun onBackPressed()
    {
        // With no records, both callbacks receive an empty string.
        if(adapterList.isEmpty())
        {
            CTViewHelperMultiChoice.onChoiceQueryIDselected?.id("")
            ETVHMultiChoice.onChoiceQueryIDselected?.id("")

        }
        else {
            // Both callbacks are called for each record in list order up to the first selected one,
            // with its UUID when it is selected and an empty string when it is not.
            for (items in adapterList) {
                if (items.isSelected) {
                    CTViewHelperMultiChoice.onChoiceQueryIDselected?.id(items.choiceResponseUUID)
                    ETVHMultiChoice.onChoiceQueryIDselected?.id(items.choiceResponseUUID)
                    break
                } else {
                    CTViewHelperMultiChoice.onChoiceQueryIDselected?.id("")
                    ETVHMultiChoice.onChoiceQueryIDselected?.id("")
                }
            }
        }
        // The activity closes only after the callbacks have been called.
        finish()
    }





    private fun initUI()
    {
        recyclerViewUtils = RecyclerViewUtils()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.checkedDrawable()
        createChoiceResponseButton = findViewById(R.id.createChoiceResponses)
        recyclerView = findViewById(R.id.rVChoiceResponses)
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip a full layout pass.
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

    }

}
