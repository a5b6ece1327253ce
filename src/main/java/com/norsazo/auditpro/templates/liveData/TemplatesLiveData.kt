/*
 * Downloads templates from the server, saves into the local Realm database any whose created_on
 * value is not stored yet, then loads every stored template into templates. The fetch starts from
 * init, and fetchDataNew runs only after a response arrives, never after an error. filterData maps
 * each searchQuery value to templatesFiltered by matching names against the current templates
 * value. The subscription is kept in compositeDisposable and cleared in onCleared.
 */
package com.norsazo.auditpro.templates.liveData

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.templates.createTemplate.createTemplateListHelper.ListHelper
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.templates.helpers.KeyHelper
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.useRealm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TemplatesLiveData(application: Application):AndroidViewModel(application) {

    /**
     * Built lazily on first use; if gsonInstance returns null, every safe call in the fetch chain
     * is skipped and templates is never assigned.
     */
    private val fetchTemplates: AuditApi? by lazy {
        RetrofitClient.gsonInstance(application, BASE_URL, true)
            ?.create(
                AuditApi::class.java
            )
    }

    /**
     * Holds the fetch subscription so onCleared can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        fetchTemplatesFromServer()
    }
    val templates = MutableLiveData<List<Template>>()
    val templatesFiltered = MutableLiveData<List<Template>>()

    private fun fetchTemplatesFromServer (){
        // The request runs on the IO scheduler and its result is handled on the main thread, so
        // the Realm writes and LiveData assignments below happen there.
        fetchTemplates?.fetchTemplatesNoAuth()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe ({
                    response ->
                if (response.isSuccessful){
                    response.body()?.let {list ->
                        if (list.isNotEmpty()){
                            for (item in list){
                                useRealm { realmInstance ->
                                    // only store templates not yet saved locally
                                    if (realmInstance.where(Template::class.java).equalTo("created_on", item.data.created_on).findFirst() == null) {
                                        // The primary key is the nextID that KeyHelper derives for
                                        // "templateID" from the outer realmInstance, not from
                                        // bgRealm.
                                        realmInstance.executeTransaction { bgRealm ->
                                            val newTemplate = bgRealm.createObject(
                                                Template::class.java,
                                                KeyHelper(Template::class.java).getIds(
                                                    realmInstance,
                                                    "templateID"
                                                ).nextID)
                                            if (newTemplate.idInOnlineDatabase != -1) {
                                                newTemplate.idInOnlineDatabase =
                                                    item.data.idInOnlineDatabase
                                            }
                                            ListHelper.createFetchedTemplateList(
                                                item,
                                                newTemplate
                                            )
                                            bgRealm.insertOrUpdate(newTemplate)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs for every response, including unsuccessful or empty ones, so templates
                // always shows what is stored locally after the call.
                fetchDataNew()
            },{
                // On failure nothing is written and templates keeps its previous value, which may
                // be unset.
                it.printStackTrace()
                Log.d("error on fetcz: ",it.message.toString())
            })
            ?.let { disp->
                compositeDisposable.add(disp)
            }

    }



    private fun fetchDataNew(){
        // copyFromRealm gives unmanaged copies, so the list handed to observers does not depend on
        // this Realm instance.
        useRealm { realm ->
            templates.value = realm.copyFromRealm(realm.where(Template::class.java).findAll())
        }
    }
    val sortBy = MutableLiveData<Int>()

    val searchQuery = MutableLiveData<String>()

    fun filterData(): LiveData<List<Template>>? {
        // Each new searchQuery value reruns setFilteredList; every call to filterData builds a
        // separate switchMap over the same source.
        return Transformations.switchMap(searchQuery){
            setFilteredList(it)
        }
    }

    /**
     * Matches case-insensitively on a substring of template_name, using templates.value at call
     * time. For example, "fire" matches "Fire Safety". A null query or unset templates gives an
     * empty list, and an empty query matches every name. It always returns the same
     * templatesFiltered instance.
     */
    private fun setFilteredList(query: String?): LiveData<List<Template>> {
        var filteredTemplatesList = ArrayList<Template>()
        query?.let {
            templates.value?.forEach {
                if (it.template_name.toLowerCase().contains(query.toLowerCase())){
                    filteredTemplatesList.add(it)
                }
            }
        }
        templatesFiltered.value = filteredTemplatesList
        return templatesFiltered

    }


    override fun onCleared() {
        // Disposes the pending fetch so its callback no longer writes to this view model's
        // LiveData after it is cleared.
        compositeDisposable.clear()
        super.onCleared()
    }
}
