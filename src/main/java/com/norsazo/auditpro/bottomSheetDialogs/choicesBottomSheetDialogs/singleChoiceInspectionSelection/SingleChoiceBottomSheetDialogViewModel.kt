/*
 * Filters a held list of choice models by a text query, ignoring case, and exposes the matches as
 * LiveData. Setting query triggers switchMap, which rebuilds filteredList from the current value
 * of adapterList. Changing adapterList alone does not refilter until query emits again.
 */
package com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.singleChoiceInspectionSelection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.norsazo.auditpro.bottomSheetDialogs.choicesBottomSheetDialogs.sharedChoiceModel.SharedChoiceModel

class SingleChoiceBottomSheetDialogViewModel : ViewModel() {

    var adapterList: MutableLiveData<ArrayList<SharedChoiceModel>> = MutableLiveData()

    var query = MutableLiveData<String>()

    var filteredList = MutableLiveData<ArrayList<SharedChoiceModel>>()

    /**
     * Each call creates a new switchMap LiveData, so callers should observe one returned instance
     * rather than calling this repeatedly.
     */
    fun filterData(): LiveData<ArrayList<SharedChoiceModel>> {
        return Transformations.switchMap(query) { filter ->
            setFilteredList(filter)
        }
    }

    private fun setFilteredList(filter: String?): LiveData<ArrayList<SharedChoiceModel>> {
        val list = arrayListOf<SharedChoiceModel>()
        // A null query gives an empty result, not the full list.
        if (filter != null) {
            adapterList.value?.forEach { model ->
                if (model.text!!.toLowerCase().contains(filter.toLowerCase())) {
                    list.add(model)
                }
            }
        }
        // The same filteredList instance is reused and returned on every query, so existing
        // observers also see each new result.
        filteredList.value = list
        return filteredList
    }

}
