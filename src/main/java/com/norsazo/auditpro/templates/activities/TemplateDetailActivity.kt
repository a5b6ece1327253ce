/*
 * Shows one template's description, owner, creation and modification text, all taken from string
 * extras of the launching intent, on a screen whose up arrow closes it. initUI must run right
 * after setContentView so the lateinit views exist before onCreate fills them.
 */
package com.norsazo.auditpro.templates.activities

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R

class TemplateDetailActivity : AppCompatActivity() {

    private lateinit var description: TextView
    private lateinit var creation_date: TextView
    private lateinit var modification_date: TextView
    private lateinit var owner : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.details_for_template)
        initUI()
         val intent = intent
        if (intent != null){
            val descriptionText = intent.getStringExtra("description")
            // An empty description shows the not_provided string rather than a blank field; the
            // other three extras are shown exactly as received.
            if (descriptionText.isEmpty()){
                description.text = getString(R.string.not_provided)
            }else{
                description.text = intent.getStringExtra("description")
            }

           owner.text = intent.getStringExtra("organization_name")
            creation_date.text = intent.getStringExtra("created")
           modification_date.text = intent.getStringExtra("modified")
        }

    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context through LocaleHelper.onAttach before the activity uses it, so
        // strings such as the title and not_provided follow that helper's locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow enabled in initUI simply finishes this activity and returns to whatever
        // screen launched it.
        if (item?.itemId == android.R.id.home){
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun initUI(){
        description = findViewById(R.id.descriptionText)
        creation_date = findViewById(R.id.creationTime)
        modification_date = findViewById(R.id.modificationTime)
        owner = findViewById(R.id.ownerName)
        title = getString(R.string.template_details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }



}
