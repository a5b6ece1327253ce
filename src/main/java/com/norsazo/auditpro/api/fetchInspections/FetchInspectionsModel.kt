/*
 * Gson shape of one fetched inspection: the JSON "id" plus its "data" object parsed as an
 * Inspection.
 */
package com.norsazo.auditpro.api.fetchInspections

import com.norsazo.auditpro.Inspection.database.Inspection
import com.google.gson.annotations.SerializedName

class FetchInspectionsModel(@SerializedName("id")
                            var id: Int = -1,
                            @SerializedName("data")
                            var data: Inspection = Inspection()
)
