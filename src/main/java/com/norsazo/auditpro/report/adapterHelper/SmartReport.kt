/*
 * Holds the report helper for SmartModel entries, whose generate method takes the same arguments
 * as the other helpers in this package.
 */
package com.norsazo.auditpro.report.adapterHelper

import android.content.Context

import com.norsazo.auditpro.report.adapter.ReportAdapter
import com.norsazo.auditpro.report.adapter.ReportViewHolder
import com.norsazo.auditpro.templates.models.SmartModel

import java.util.ArrayList

class SmartReport {

    fun generate(item: SmartModel, adapter : ReportAdapter, holder: ReportViewHolder, context: Context, list: ArrayList<Any>) {

    }
}
