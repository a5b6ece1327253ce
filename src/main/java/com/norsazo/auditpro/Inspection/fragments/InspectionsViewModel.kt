/*
 * Holds the full inspection list, a sort choice and a search query as LiveData. It derives a
 * filtered list whenever the query changes. The filter reads inspectionsList.value at that moment,
 * so a change to the list alone does not refilter.
 */
package com.norsazo.auditpro.Inspection.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.norsazo.auditpro.Inspection.database.Inspection

class InspectionsViewModel : ViewModel() {
    val inspectionsList: MutableLiveData<List<Inspection>> = MutableLiveData()
    val sortBy: MutableLiveData<Int> = MutableLiveData()

    private val inspectionsFiltered: MutableLiveData<List<Inspection>> = MutableLiveData()
    val searchQuery : MutableLiveData<String> = MutableLiveData()

    /**
     * Each call builds a new switchMap, but all of them publish into the same inspectionsFiltered.
     */
    fun filterData(): LiveData<List<Inspection>>? {
        return Transformations.switchMap(searchQuery) {
            setFilteredList(it)
        }
    }

    // Case-insensitive match of inspection names against the query
    private fun setFilteredList(name: String?): LiveData<List<Inspection>> {
        val filterItems = mutableListOf<Inspection>()

        // A null query or an unset list yields an empty result, not the full list; for example,
        // the query "PUMP" matches "Pump check".
        if (name != null && inspectionsList.value != null) {
            inspectionsList.value!!.forEach {
                if (it.inspection_name.toLowerCase().contains(name.toLowerCase())) {
                    filterItems.add(it)
                }
            }
        }

        inspectionsFiltered.value = filterItems

        return inspectionsFiltered
    }

}
