/*
 * Gson model of the login reply, mapping its snake_case JSON keys onto the token, role,
 * organization and name properties.
 */
package com.norsazo.auditpro.credentialModels

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a reply that lacks a key keeps that default: -1 for numbers
 * and an empty string for text.
 */
class UserDataLogin(
    @field:SerializedName("email")
    var email: String = "",

    @field:SerializedName("status")
    var status: Int = -1,

    @field:SerializedName("access_token")
    var access_token: String = "",

    @field:SerializedName("role_name")
    var roleName: String = "",

    @field:SerializedName("role_id")
    var roleID: Int = -1,

    @field:SerializedName("organization_name")
    var organizationName: String = "",

    @field:SerializedName("organization_id")
    var organizationId: Int = -1,

    @field:SerializedName("name")
    var name: String = "",

    @field:SerializedName("lastname")
    var lastName: String = "",

    @field:SerializedName("error")
    var error: String = ""
)
