/*
 * Holds the full choice list and the current search text for the dialog, and derives a filtered
 * list from them. filterData switches to setFilteredList on each new query; it keeps the entries
 * whose text contains the query, ignoring case, and pushes the result into filteredList.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.multiChoiceInspectionSelection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel

class MultiChoiceBottomSheetDialogViewModel: ViewModel() {

    var adapterList = MutableLiveData<ArrayList<SharedChoiceModel>>()
    var query = MutableLiveData<String>()
    var filteredList = MutableLiveData<ArrayList<SharedChoiceModel>>()

    fun filterData(): LiveData<ArrayList<SharedChoiceModel>> {

        // Each call creates a new LiveData, which filters again on every query change while it is
        // observed.
        return Transformations.switchMap(query) {
            setFilteredList(it)
        }
    }


    /**
     * A null query or an unset list gives an empty result, while an empty query keeps every entry;
     * for example, the query "ab" keeps "Cab" and "ABC" but not "ba".
     */
    private fun setFilteredList(filterQuery:String?): LiveData<ArrayList<SharedChoiceModel>> {

        val filteredList = ArrayList<SharedChoiceModel>()

        filterQuery?.let {query ->
                adapterList.value?.let { selectedChoiceResponse ->
                    selectedChoiceResponse.forEach {i ->
                        if (i.text!!.toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(i)
                        }
                    }
                }

        }

        this.filteredList.value = filteredList
        return this.filteredList
    }
}
