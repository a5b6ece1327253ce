/*
 * Declares the Retrofit endpoints the app calls: form-encoded login, password-reset and sign-up
 * posts, template and inspection listings, and JSON uploads of templates, inspections, actions and
 * member invites. Calls under the auth/ path take the whole Authorization header value as a
 * parameter, so callers build it themselves, as the activity's "Bearer " prefix shows. Listings
 * return Flowable and single posts return Single. Every call wraps its body in a Response, so an
 * HTTP error status arrives as a value to check with isSuccessful rather than as an error signal.
 */
package com.norsazo.auditpro.api

import com.norsazo.auditpro.Inspection.database.Inspection
import com.norsazo.auditpro.actions.model.ActionModel
import com.norsazo.auditpro.api.fetchInspections.FetchInspectionsModel
import com.norsazo.auditpro.api.fetchTemplates.FetchTemplateModel
import com.norsazo.auditpro.credentialModels.SignUpStatus
import com.norsazo.auditpro.credentialModels.UserDataLogin
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.utils.activityHelpers.addTeamMembers.helpers.AddMemberModel
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuditApi {

    @FormUrlEncoded
    @POST("login")
    fun signInUser(@Field("email") email: String,
                       @Field("password") password: String): Single<Response<UserDataLogin>>


    @FormUrlEncoded
    @POST("forgotpass")
    fun forgotPass(@Field("email") email: String): Single<Response<ResponseBody>>

    /**
     * The form field names differ from the parameter names: firstName is sent as "name" and
     * lastName as "lastname".
     */
    @FormUrlEncoded
    @POST("createowner")
    fun signUpUser(@Field("email") email: String,
                       @Field("name") firstName: String,
                       @Field("lastname") lastName: String,
                       @Field("password") password: String): Single<Response<SignUpStatus>>


    /**
     * Returns the same model list as fetchTemplates but uses the path without auth/ and sends no
     * header.
     */
    @GET("listtemplates")
    fun fetchTemplatesNoAuth(): Flowable<Response<List<FetchTemplateModel>>>


    @GET("auth/listtemplates")
    fun fetchTemplates(@Header("Authorization") token: String): Flowable<Response<List<FetchTemplateModel>>>

    @GET("auth/listinspections")
    fun fetchInspections(@Header("Authorization") token: String): Flowable<Response<List<FetchInspectionsModel>>>

    /**
     * The Template is written as the request body by the converter that the Retrofit instance is
     * built with.
     */
    @POST("auth/savetemplate")
    fun sendTemplate(@Header("Authorization") token: String, @Body template: Template): Single<Response<ResponseBody>>

    @POST("auth/saveinspections")
    fun sendInspection(@Header("Authorization") token: String, @Body inspection: Inspection): Single<Response<ResponseBody>>


    //sendActions
    @POST("auth/saveaction")
    fun send(@Header("Authorization") token: String, @Body action: ActionModel): Single<Response<ResponseBody>>






    /**
     *
     * add members
     */
    @POST("auth/addmembers")
    fun addMembers(@Header("Authorization") token: String, @Body email: AddMemberModel): Single<Response<ResponseBody>>
}
