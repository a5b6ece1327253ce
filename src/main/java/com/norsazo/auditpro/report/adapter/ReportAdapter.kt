/*
 * Binds a mixed list of template model objects to report rows. Every row inflates the same layout
 * into a ReportViewHolder. On bind, the row's response and additional area are reset, and then the
 * item's runtime type selects which report generator fills the row. Each generator receives the
 * item, this adapter, the holder, the context and the whole list, so all per-type rendering lives
 * in those generators rather than here. Items of any type not listed leave the row with empty
 * response text and a hidden additional layout.
 */
package com.norsazo.auditpro.report.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import com.norsazo.auditpro.report.adapterHelper.BarcodeReport
import com.norsazo.auditpro.report.adapterHelper.CategoryReport
import com.norsazo.auditpro.report.adapterHelper.CheckBoxReport
import com.norsazo.auditpro.report.adapterHelper.DateTimeReport
import com.norsazo.auditpro.report.adapterHelper.DrawingReport
import com.norsazo.auditpro.report.adapterHelper.DynamicReport
import com.norsazo.auditpro.report.adapterHelper.InformationReport
import com.norsazo.auditpro.report.adapterHelper.LocationReport
import com.norsazo.auditpro.report.adapterHelper.MediaReport
import com.norsazo.auditpro.report.adapterHelper.MultiChoiceReport
import com.norsazo.auditpro.report.adapterHelper.QuestionReport
import com.norsazo.auditpro.report.adapterHelper.SignatureReport
import com.norsazo.auditpro.report.adapterHelper.SliderReport
import com.norsazo.auditpro.report.adapterHelper.SmartReport
import com.norsazo.auditpro.report.adapterHelper.SwitchReport
import com.norsazo.auditpro.report.adapterHelper.TemperatureReport
import com.norsazo.auditpro.report.adapterHelper.TextReport
import com.norsazo.auditpro.report.adapterHelper.TextSingleLineReport
import com.norsazo.auditpro.report.adapterHelper.WeatherReport
import com.norsazo.auditpro.templates.models.BarcodeModel
import com.norsazo.auditpro.templates.models.CategoryModel
import com.norsazo.auditpro.templates.models.CheckBoxModel
import com.norsazo.auditpro.templates.models.DateTimeModel
import com.norsazo.auditpro.templates.models.DrawingModel
import com.norsazo.auditpro.templates.models.DynamicModel
import com.norsazo.auditpro.templates.models.InformationModel
import com.norsazo.auditpro.templates.models.LocationModel
import com.norsazo.auditpro.templates.models.MediaModel
import com.norsazo.auditpro.templates.models.MultiChoiceModel
import com.norsazo.auditpro.templates.models.QuestionModel
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.templates.models.SliderModel
import com.norsazo.auditpro.templates.models.SmartModel
import com.norsazo.auditpro.templates.models.SwitchModel
import com.norsazo.auditpro.templates.models.TemperatureModel
import com.norsazo.auditpro.templates.models.TextModel
import com.norsazo.auditpro.templates.models.TextSingleLineModel
import com.norsazo.auditpro.templates.models.WeatherModel

/**
 * The list is typed Any so one adapter can hold every model type. It is a public var, so callers
 * may swap or change it, but nothing here notifies RecyclerView of such changes.
 */
class ReportAdapter(val context: Context, var list:ArrayList<Any>):
    RecyclerView.Adapter<ReportViewHolder>() {

    /**
     * getItemViewType is not overridden, so viewType is always the default 0 and every row uses
     * report_layout. The view is inflated against the parent for its layout params but not
     * attached, because RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        return ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.report_layout,parent,false))
    }

    /**
     * The size is read from the current list on every call, so it follows a replaced or mutated
     * list once the adapter is notified.
     */
    override fun getItemCount(): Int = list.size

    /**
     * Every type check runs on its own rather than in an else-if chain. An object that matches
     * several of these model types has each matching generator run on the same holder, in the
     * order written here. The response text and additional layout are cleared first, because
     * RecyclerView reuses rows and most generators set only some of the views.
     */
    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {

        // The item type decides everything below, and the position is not otherwise used.
        val menuObject = list[position]
        holder.reportResponse.text = ""
        holder.additionalLayout.removeAllViews()
        // Starting from GONE means that a row shows the extra layout only when a generator makes
        // it visible again. reportName is not reset here, so it keeps the previous row's text
        // unless a generator writes it.
        holder.additionalLayout.visibility = View.GONE
        if(menuObject == menuObject){
            if(menuObject is BarcodeModel){
                // A new generator instance is created on every bind, so generators hold no state
                // between rows.
                BarcodeReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is CategoryModel){
                CategoryReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is CheckBoxModel){
                CheckBoxReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is DateTimeModel){
                DateTimeReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is DrawingModel){
                DrawingReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is DynamicModel){
                DynamicReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is InformationModel){
                InformationReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is LocationModel){
                LocationReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is MediaModel){
                MediaReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is MultiChoiceModel){
                MultiChoiceReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is QuestionModel){
                QuestionReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is SignatureModel){
                SignatureReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is SliderModel){
                SliderReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is SmartModel){
                SmartReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is SwitchModel){
                SwitchReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is TextModel){
                TextReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is TextSingleLineModel){
                TextSingleLineReport().generate(menuObject, this, holder, context, list)
            }
            if(menuObject is WeatherModel){
                WeatherReport().generate(menuObject, this, holder, context, list)
            }
            // This is checked last, after WeatherModel, so for an object that is both types the
            // temperature output is written over the weather output.
            if(menuObject is TemperatureModel){
                TemperatureReport().generate(menuObject, this, holder, context, list)
            }
        }

    }

}
