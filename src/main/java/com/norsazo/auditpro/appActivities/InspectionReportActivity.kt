/*
 * Shows one stored inspection as a report screen and can render that same screen into a
 * single-page PDF that is saved, shared or viewed. The intent extra "queryInspection" goes into
 * the view model's queryID. initData looks up the matching Inspection in Realm and publishes a
 * detached copy as the view model's inspection. Observers of inspection refill the text views and
 * the recycler adapter, and they also show or hide the PDF menu items. createPDF draws a freshly
 * inflated copy of the layout into a bitmap and writes it as a PDF. It then stores the file's
 * content URI on the inspection and re-runs initData so every observer sees the new value.
 */
package com.norsazo.auditpro.appActivities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.isNotNullOrEmpty
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.norsazo.auditpro.R
import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.details.InspectionDetailsActivity
import com.norsazo.auditpro.report.theReport.ReportViewModel
import com.norsazo.auditpro.templates.SetupPositioningInAdapter
import com.norsazo.auditpro.utils.closeDrawable
import com.norsazo.auditpro.utils.executeTransaction
import com.norsazo.auditpro.utils.grantPermissionToast
import com.norsazo.auditpro.utils.useRealm
import com.norsazo.auditpro.utils.activityHelpers.pdfView.PdfViewerActivity
import com.google.android.material.button.MaterialButton
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The view model holds both the query name and the loaded Inspection. Every view update is driven
 * by observers on them rather than by direct calls.
 */
class InspectionReportActivity : AppCompatActivity() {

    //adapter list
    private var adapterList: ArrayList<Any> = arrayListOf()

    //UI ELEMENTS
    private lateinit var reportAdapter: ReportAdapter

    private lateinit var templateUsedText: TextView
    private lateinit var inspectionNameText: TextView
    private lateinit var inspectionStatusText: TextView
    private lateinit var conductionTimeText: TextView
    private lateinit var locationText: TextView
    private lateinit var collapseFailedResponseTextCount: TextView
    private lateinit var actionsCounterText: TextView
    private lateinit var expandTheActions: ExpandableLayout
    private lateinit var expandTheFailedResponses: ExpandableLayout
    private lateinit var preparedByTextView: TextView
    private lateinit var conductionDateText: TextView
    private lateinit var createPDFButton: Button
    private lateinit var inspectionRecycler: RecyclerView
    private lateinit var recyclerViewFailedResponses: RecyclerView
    private lateinit var recyclerViewActions: RecyclerView

    //report view model
    private lateinit var reportViewModel: ReportViewModel

    /**
     * The base context is passed through LocaleHelper.onAttach before anything else uses it. The
     * !! makes a null base context throw at once.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }


    /**
     * initUI must run first because it creates reportViewModel, which the following lines use.
     * queryID is set before its observer is registered, so the observer receives the current value
     * as soon as the activity starts. If the extra is missing, the value is null and the let skips
     * initData, leaving the screen empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_report)
        initUI()

        //observe the id query to get the id of the target inspection
        //then initialize the parts that need coordination if they have data to provide
        //if yes then display it
        val queryInspection = intent?.getStringExtra("queryInspection")
        reportViewModel.queryID.value = queryInspection
        reportViewModel.queryID.observe(this, Observer {inspectionName ->
            inspectionName?.let {
                initData(it)
            }
        })
        observeData()
    }


    /**
     * Nothing happens for a null inspection. Otherwise the stored pdf string, which createPDF
     * saved as a FileProvider content URI, is parsed back into a Uri and offered to any app that
     * accepts application/pdf through a chooser.
     */
    private fun sharePDF(foundObject: Inspection?) {
        foundObject?.let {founds ->
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(founds.pdf))
            startActivity(Intent.createChooser(intent, "Send report via..."))
        }
    }


    /**
     * Reached only from the button listener set in updateUI, after setupAdapter has assigned
     * reportAdapter, so the lateinit field is initialised here. Each call makes a new file named
     * by a random UUID, so earlier PDFs are never overwritten.
     */
    fun createPDF(foundObject: Inspection) {
        val id = UUID.randomUUID().toString()
        val root = Environment.getExternalStorageDirectory()
        val myDir = File(root, "/AuditProMedia")
        // Both branches build the same File. The directory is created only when it does not exist
        // yet, and createNewFile then makes the empty target file.
        val file = if (myDir.exists()){
            File(myDir, "$id.pdf")
        }else{
            myDir.mkdirs()
            File(myDir, "$id.pdf")
        }
        file.createNewFile()
        val fOut = FileOutputStream(file)
        val context = this@InspectionReportActivity
        try {
        // A second, detached copy of the screen's layout is inflated so it can be measured and
        // drawn at its full height without touching the on-screen views.
        val inflated : View = View.inflate(context, R.layout.activity_inspection_report, null)
        val createPDF = inflated.findViewById<MaterialButton>(R.id.createPDF)
        val templateUsedText = inflated.findViewById<TextView>(R.id.templateUsed)
        val inspectionNameText = inflated.findViewById<TextView>(R.id.inspectionName)
        val inspectionStatusText = inflated.findViewById<TextView>(R.id.inspectionStatus)
        val conductionTimeText = inflated.findViewById<TextView>(R.id.conductionTime)
        val locationText = inflated.findViewById<TextView>(R.id.setLocationText)
        val recyclerViewFailedResponses = inflated.findViewById<RecyclerView>(R.id.rcViewFailedResponses)
        val inspectionRecycler = inflated.findViewById<RecyclerView>(R.id.inspectionsRecyclerView)
        val collapseFailedResponseTextCount = inflated.findViewById<TextView>(R.id.collapseFailedResponseTextCounter)
        val actionsCounterText = inflated.findViewById<TextView>(R.id.actionsCounter)
        val recyclerViewActions = inflated.findViewById<RecyclerView>(R.id.recycler_View_Actions)
        val expandTheFailedResponses = inflated.findViewById<ExpandableLayout>(R.id.expandFailedResponses)
        // The off-screen report list reuses the same adapter instance that the visible list shows,
        // so the PDF gets the same rows.
        val reportAdapter = reportAdapter
        val conductionDateText = inflated.findViewById<TextView>(R.id.conductionDate)
        val preparedByTextView = inflated.findViewById<TextView>(R.id.preparedBy)
        // Hidden so the button itself does not appear in the rendered PDF.
        createPDF.visibility = View.GONE
        recyclerViewFailedResponses.setHasFixedSize(true)
        recyclerViewFailedResponses.layoutManager = LinearLayoutManager(context)
        recyclerViewFailedResponses.isNestedScrollingEnabled = false
        inspectionRecycler.setHasFixedSize(true)
        inspectionRecycler.layoutManager = LinearLayoutManager(context)
        inspectionRecycler.isNestedScrollingEnabled = false
        recyclerViewActions.isNestedScrollingEnabled = false
        templateUsedText.text = foundObject.templateNameUsed
        inspectionNameText.text = foundObject.inspection_name
        inspectionStatusText.text = foundObject.completionStatus
        conductionTimeText.text = foundObject.conducted_for
        conductionDateText.text = foundObject.preparation_date
        inspectionRecycler.adapter = reportAdapter
        // The same "not provided" fallback as in updateUI keeps the PDF text identical to the
        // screen.
        if (foundObject.inspection_location.isEmpty()) {
            locationText.text = this@InspectionReportActivity.getString(R.string.not_provided)
        } else {
            locationText.text = foundObject.inspection_location
        }
        if (foundObject.prepared_by.isEmpty()) {
            preparedByTextView.text = this@InspectionReportActivity.getString(R.string.not_provided)
        } else {
            preparedByTextView.text = foundObject.prepared_by
        }
        inflated.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // UNSPECIFIED in both directions lets the view take its full natural size instead of the
        // screen size. The whole report, however long, ends up on one bitmap and one PDF page.
        inflated.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        inflated.layout(0, 0, inflated.measuredWidth, inflated.measuredHeight)

        // ARGB_8888 uses 4 bytes per pixel. A measured size of 1080 by 4000 needs 1080 × 4000 × 4
        // = 17,280,000 bytes, so memory grows with the report's length.
        val bitmap = Bitmap.createBitmap(inflated.measuredWidth, inflated.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // The bitmap is filled white first, so any area the layout leaves transparent comes out
        // white rather than transparent.
        c.drawPaint(paint)
        inflated.draw(c)

        val documentNew = PdfDocument()
        // Page width and height are taken straight from the bitmap, one point per pixel, and the
        // page number is 1. A 1080 by 4000 bitmap gives a 1080 by 4000 page.
        val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
        val page = documentNew.startPage(pageInfo)
        val canvas = page.canvas
        val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
        pagePaint.style = Paint.Style.FILL
        pagePaint.color = Color.WHITE
        canvas.drawPaint(pagePaint)
        canvas.drawBitmap(bitmap, 0f, 0f, pagePaint)
        documentNew.finishPage(page)
        // The document is written and closed before the stream is flushed and closed, so the file
        // holds the complete PDF.
        documentNew.writeTo(fOut)
        documentNew.close()
        fOut.flush()
        fOut.close()
        } catch (e: Throwable) {
            fOut.close()
            file.delete()
            throw e
        }
        // The authority string must match a FileProvider declared for the app, otherwise
        // getUriForFile throws. The returned content URI is what sharePDF and the PDF viewer later
        // read.
        val contentUri = FileProvider.getUriForFile(context, "com.norsazo.auditpro", file)
        // foundObject is the detached copy made in initData. Setting pdf and calling
        // insertOrUpdate inside the transaction writes the new URI back to Realm.
        executeTransaction { realmInstance ->
            foundObject.pdf = contentUri.toString()
            realmInstance.insertOrUpdate(foundObject)
        }
        this@InspectionReportActivity.shortToast(getString(R.string.created))
        // Registering a new observer delivers the current queryID at once, so initData reloads the
        // inspection with the saved pdf. That refreshes the screen and makes the view and share
        // menu items visible.
        reportViewModel.queryID.observe(this, Observer {
            initData(it!!)
        })
    }


    /**
     * Every new Inspection posted by initData is pushed into updateUI. Null values are ignored.
     */
    private fun observeData() {
        reportViewModel.inspection.observe(this, Observer { foundObject ->
            foundObject?.let {
                updateUI(it)
            }
        })
    }

    /**
     * Runs on each emission. The click listener is replaced every time, so the PDF button always
     * renders the most recently loaded inspection.
     */
    private fun updateUI(foundObject: Inspection) {
        templateUsedText.text = foundObject.templateNameUsed
        inspectionNameText.text = foundObject.inspection_name
        inspectionStatusText.text = foundObject.completionStatus
        conductionTimeText.text = foundObject.conducted_for
        conductionDateText.text = foundObject.preparation_date
        if (foundObject.inspection_location.isEmpty()) {
            locationText.text = this@InspectionReportActivity.getString(R.string.not_provided)
        } else {
            locationText.text = foundObject.inspection_location
        }
        if (foundObject.prepared_by.isEmpty()) {
            preparedByTextView.text = this@InspectionReportActivity.getString(R.string.not_provided)
        } else {
            preparedByTextView.text = foundObject.prepared_by
        }
        setupAdapter(foundObject)

        // WRITE_EXTERNAL_STORAGE is requested through Dexter before createPDF writes under the
        // external storage root. createPDF runs only in onPermissionGranted.
        createPDFButton.setOnClickListener {
            Dexter.withActivity(this).withPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    createPDF(foundObject)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    // Continuing the request without showing a rationale lets the system dialog
                    // appear again.
                    token?.continuePermissionRequest()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    // A denial that is not permanent does nothing. Only a permanent denial calls
                    // grantPermissionToast.
                    if (response != null && response.isPermanentlyDenied) {
                        this@InspectionReportActivity.grantPermissionToast()
                    }
                }

            }).check()
        }

    }

    /**
     * A new list is built on every call instead of being cleared. The same instance is handed to
     * SetupPositioningInAdapter together with the inspection, and then to the new ReportAdapter,
     * so whatever that call puts in the list is what the recycler shows.
     */
    private fun setupAdapter(foundObject: Inspection) {
        //set the adapter list
        //pass inspection object to position adapter list vars and return them
        //if they have data to return
        adapterList = arrayListOf()
        val adapterListSetup = SetupPositioningInAdapter()
        adapterListSetup.setInspectionList(adapterList, foundObject)
        reportAdapter = ReportAdapter(this, adapterList)
        inspectionRecycler.adapter = reportAdapter
    }


    /**
     * Matches on inspection_name, not on an id, and takes the first match. If no inspection has
     * that name, nothing is posted and the screen keeps its previous content. copyFromRealm
     * produces an unmanaged copy, which can be held by the view model and edited by createPDF
     * outside a transaction.
     */
    private fun initData(queryId: String) {
        useRealm {realm ->
            realm.where(Inspection::class.java).equalTo("inspection_name", queryId)
                .findFirst()?.let {
                    val objectToSend = realm.copyFromRealm(it)
                    reportViewModel.inspection.value = objectToSend
                }
        }
    }

    /**
     * Called once from onCreate, before any observer, because every lateinit view field and the
     * view model are assigned here. Both lists get a vertical LinearLayoutManager and no nested
     * scrolling, so they scroll with the page rather than on their own.
     */
    private fun initUI() {
        title = getString(R.string.report)
        supportActionBar?.closeDrawable()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        reportViewModel = ViewModelProviders.of(this).get(ReportViewModel::class.java)
        templateUsedText = findViewById(R.id.templateUsed)
        inspectionNameText = findViewById(R.id.inspectionName)
        inspectionStatusText = findViewById(R.id.inspectionStatus)
        conductionTimeText = findViewById(R.id.conductionTime)
        locationText = findViewById(R.id.setLocationText)
        collapseFailedResponseTextCount = findViewById(R.id.collapseFailedResponseTextCounter)
        actionsCounterText = findViewById(R.id.actionsCounter)
        recyclerViewActions = findViewById(R.id.recycler_View_Actions)
        expandTheFailedResponses = findViewById(R.id.expandFailedResponses)
        expandTheActions = findViewById(R.id.expand_recycler_view_actions)
        conductionDateText = findViewById(R.id.conductionDate)
        preparedByTextView = findViewById(R.id.preparedBy)
        createPDFButton = findViewById(R.id.createPDF)
        recyclerViewFailedResponses = findViewById(R.id.rcViewFailedResponses)
        recyclerViewFailedResponses.setHasFixedSize(true)
        recyclerViewFailedResponses.layoutManager = LinearLayoutManager(this)
        recyclerViewFailedResponses.isNestedScrollingEnabled = false
        inspectionRecycler = findViewById(R.id.inspectionsRecyclerView)
        inspectionRecycler.setHasFixedSize(true)
        inspectionRecycler.layoutManager = LinearLayoutManager(this)
        inspectionRecycler.isNestedScrollingEnabled = false
        recyclerViewActions.isNestedScrollingEnabled = false
    }

    /**
     * A null item gives a null itemId, which falls through to the else branch and the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when(item?.itemId){
            android.R.id.home ->{
                finish()
                true
            }
            R.id.viewActionsOnReport ->{
                val intent = Intent(this, InspectionDetailsActivity::class.java)
                // Both detail entries forward the original "queryInspection" extra under the key
                // "queryID". A boolean flag selects the actions view or the details view.
                intent.putExtra("queryID", this@InspectionReportActivity.intent?.getStringExtra("queryInspection"))
                intent.putExtra("seeActions", true)
                startActivity(intent)
                true
            }
            R.id.viewReportDetails -> {
                val intent = Intent(this, InspectionDetailsActivity::class.java)
                intent.putExtra("queryID", this@InspectionReportActivity.intent?.getStringExtra("queryInspection"))
                intent.putExtra("seeDetails", true)
                startActivity(intent)
                true
            }
            // The viewer receives the stored pdf string, which is null until createPDF has run.
            // onCreateOptionsMenu keeps this item visible only while pdf is non-empty.
            R.id.viewPDFreport -> {
                Dexter.withActivity(this).withPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        val intent = Intent(this@InspectionReportActivity, PdfViewerActivity::class.java)
                        intent.putExtra("pdfUri", reportViewModel.inspection.value?.pdf)
                        startActivity(intent)
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        if (response != null && response.isPermanentlyDenied) {
                            this@InspectionReportActivity.grantPermissionToast()
                        }
                    }

                }).check()
                true
            }
            R.id.sharePDFreport -> {
                Dexter.withActivity(this).withPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        // Uses the inspection currently held by the view model. sharePDF does
                        // nothing if it is null.
                        sharePDF(reportViewModel.inspection.value)
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        if (response != null && response.isPermanentlyDenied) {
                            this@InspectionReportActivity.grantPermissionToast()
                        }
                    }

                }).check()
                true
            }
            else ->{
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The observer is registered after the menu is inflated, so the view and share items are shown
     * only while the loaded inspection has a non-empty pdf. They update again when createPDF
     * causes a reload.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.report_menu, menu)
        val viewPDF = menu?.findItem(R.id.viewPDFreport)
        val sharePDF = menu?.findItem(R.id.sharePDFreport)
        reportViewModel.inspection.observe(this, Observer { inspection ->
            inspection?.let {
                if (it.pdf.isNotNullOrEmpty()) {
                    viewPDF?.isVisible = true
                    sharePDF?.isVisible = true
                } else {
                    viewPDF?.isVisible = false
                    sharePDF?.isVisible = false
                }
            }
        })
        return super.onCreateOptionsMenu(menu)
    }
}
