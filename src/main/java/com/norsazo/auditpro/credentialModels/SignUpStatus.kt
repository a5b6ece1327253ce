/*
 * Gson model of a sign-up reply; the defaults of -1 and an empty string mean unset.
 */
package com.norsazo.auditpro.credentialModels

import com.google.gson.annotations.SerializedName

class SignUpStatus(
    @field:SerializedName("status")
    var status: Int = -1,

    @field:SerializedName("user")
    var user: String = ""
)
