/*
 * Shows a bottom sheet for one template and sends the user to its detail, edit or start-inspection
 * screen. The views are bound in onCreateView. onActivityCreated then copies the arguments bundle
 * into fields and attaches the click listeners, so the bundle must be set before the sheet is
 * shown. The template's creation date acts as its key: it is passed on as "query-id" and matched
 * against the stored Template's created_on. Starting an inspection first stamps last_used on that
 * Realm record, then launches the activity. Each action dismisses the sheet.
 */
package com.norsazo.auditpro.bottomSheetDialogs.startInspectionBottomSheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.EditTemplateActivity
import com.norsazo.auditpro.appActivities.StartInspectionActivity
import com.norsazo.auditpro.templates.activities.TemplateDetailActivity
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.utils.dateFormat
import com.norsazo.auditpro.utils.useRealm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.joda.time.DateTime

class StartInspectionBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var templateName: TextView
    private lateinit var shareWithMembers: TextView
    private lateinit var editTemplate: TextView
    private lateinit var seeDetails: TextView
    private lateinit var startInspection: Button
    /**
     * These fields keep the argument values so the click listeners can forward them later; each
     * stays null if the arguments are missing or lack that key.
     */
    private var description: String? = null
    private var creation_date: String? = null
    private var modification_date: String? = null
    private var owner: String? = null
    private var author: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.start_inspection_bottom_sheet, container, false)
        templateName = view.findViewById(R.id.templateName)
        shareWithMembers = view.findViewById(R.id.shareWithMembers)
        editTemplate = view.findViewById(R.id.editTemplate)
        seeDetails = view.findViewById(R.id.seeDetails)
        startInspection = view.findViewById(R.id.startInspection)

        return view
    }

    /**
     * Runs after onCreateView, so the lateinit views are already bound here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no arguments, every field stays null and the name view keeps whatever text the
        // layout gives it.
        arguments?.let {
            templateName.text = it.getString("name")
            description = it.getString("description")

            creation_date = it.getString("created")
            modification_date = it.getString("modified")
            owner = it.getString("organization_name")
            author = it.getString("author")

        }

        // Forwards every stored value except author; a null field is still put as an extra, just
        // with a null value.
        seeDetails.setOnClickListener {
            val intent = Intent(requireActivity(), TemplateDetailActivity::class.java)
            intent.putExtra("description", description)
            intent.putExtra("created", creation_date)
            intent.putExtra("modified", modification_date)
            intent.putExtra("organization_name", owner)
            startActivity(intent)
            dismiss()
        }

        editTemplate.setOnClickListener {
            // When creation_date is null this tap does nothing and the sheet stays open.
            creation_date?.let {
                val intent = Intent(requireActivity(), EditTemplateActivity::class.java)
                intent.putExtra("query-id", it)
                startActivity(intent)
                dismiss()
            }
        }

        startInspection.setOnClickListener {
            // As with edit, nothing happens without a creation date; otherwise it serves as the
            // template key.
            creation_date?.let { creationDate ->
                // Record the time the template was last used
                useRealm { realmInstance ->
                    realmInstance.where(Template::class.java)
                        .equalTo("created_on", creationDate)
                        .findFirst()
                        ?.let { results ->
                            val extractedResults = realmInstance.copyFromRealm(results)
                            // The detached copy from copyFromRealm can be changed outside a
                            // transaction; only the write back below needs one.
                            extractedResults.last_used = dateFormat.print(DateTime.now()).toString()
                            realmInstance.executeTransaction {
                                // insertOrUpdate overwrites the stored Template with the stamped
                                // copy; if no template matched, nothing is written, but the
                                // inspection still starts.
                                realmInstance.insertOrUpdate(extractedResults)
                            }
                        }
                }

                val intent = Intent(requireActivity(), StartInspectionActivity::class.java)
                intent.putExtra("templateName", templateName.text.toString())
                intent.putExtra("query-id", creationDate)
                startActivity(intent)
                dismiss()
            }
        }

        // Sharing only closes the sheet.
        shareWithMembers.setOnClickListener {
            dismiss()
        }
    }
}
