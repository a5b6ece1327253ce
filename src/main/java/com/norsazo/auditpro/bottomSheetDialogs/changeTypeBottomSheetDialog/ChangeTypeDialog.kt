/*
 * Shows a bottom sheet listing the field types a template item can be switched to, and reports the
 * chosen type's numeric id through changeTypeToRecycler. onCreateView only inflates the layout and
 * prepares the recycler. onActivityCreated then reads settings, builds the adapter and fills it,
 * so the settings object exists before the list is first built. The list has two variants chosen
 * by the advanced-editor setting. The click handler rebuilds the list to map the tapped position
 * back to its model. The caller must assign changeTypeToRecycler before the user taps a row.
 */
package com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsazo.auditpro.R
import com.norsazo.auditpro.bottomSheetDialogs.changeTypeBottomSheetDialog.recyclerView.ChangeTypeAdapter
import com.norsazo.auditpro.settings.SettingsPrefs
import com.norsazo.auditpro.templates.listeners.ChangeTypeToRecycler
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChangeTypeDialog : BottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Public and lateinit, so the hosting code sets it after creating the dialog; a tap before it
     * is set throws UninitializedPropertyAccessException.
     */
    lateinit var changeTypeToRecycler: ChangeTypeToRecycler
    private lateinit var settingsPrefs: SettingsPrefs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        val v = inflater.inflate(R.layout.change_type_bottom_sheet_dialog, container, false)
        recyclerView = v.findViewById(R.id.changeTypeRecycler)
        recyclerView.setHasFixedSize(true)
        // A vertical linear list with one row per field type.
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created here because it needs the attached activity; setUpAdapter reads it, so it must
        // be set before the first setUpAdapter call below.
        settingsPrefs = SettingsPrefs(requireActivity())
        val adapter = ChangeTypeAdapter(requireActivity(), object : OnItemClickListener {
            override fun onItemClicked(view: View, position: Int) {
                // The list is rebuilt from the same setting, so the position lines up with the
                // shown row: with the advanced editor on, position 1 is category and sends 3; with
                // it off, position 1 is address and sends 9.
                changeTypeToRecycler.changeTypeToRecycler(setUpAdapter()[position].type)
            }
        })
        // The click handler reads only from setUpAdapter, never from the adapter's submitted list.
        adapter.submitList(setUpAdapter())
        recyclerView.adapter = adapter
    }

    // The third argument of each model is the numeric field type id.
    private fun setUpAdapter(): List<ChangeTypeModel> {
        // With the advanced editor on there are 19 entries: category follows question, and dynamic
        // field and smart field come last. The order here is the on-screen order and fixes what
        // each position maps to.
        return if (settingsPrefs.enableAdvancedTemplateEditor()) {
            listOf(
                ChangeTypeModel(getString(R.string.question), R.drawable.question, 12),
                ChangeTypeModel(getString(R.string.category), R.drawable.folder, 3),
                ChangeTypeModel(getString(R.string.address), R.drawable.location, 9),
                ChangeTypeModel(
                    getString(R.string.barcode_n_scanner),
                    R.drawable.barcode,
                    2
                ),
                ChangeTypeModel(
                    getString(R.string.temperature),
                    R.drawable.temperature,
                    20
                ),
                ChangeTypeModel(getString(R.string.checkbox), R.drawable.success, 4),
                ChangeTypeModel(getString(R.string.date_time), R.drawable.date, 5),
                ChangeTypeModel(getString(R.string.drawing), R.drawable.edit, 8),
                ChangeTypeModel(getString(R.string.information), R.drawable.info, 7),
                ChangeTypeModel(
                    getString(R.string.multiple_n_choice),
                    R.drawable.multichoice,
                    11
                ),
                ChangeTypeModel(getString(R.string.media), R.drawable.camera, 10),
                ChangeTypeModel(
                    getString(R.string.signature),
                    R.drawable.signature,
                    13
                ),
                ChangeTypeModel(getString(R.string.slider), R.drawable.slider, 14),
                ChangeTypeModel(getString(R.string.a_switch), R.drawable.switch_icon, 16),
                ChangeTypeModel(getString(R.string.text), R.drawable.text, 17),
                ChangeTypeModel(
                    getString(R.string.text_single_n_line),
                    R.drawable.text_single,
                    18
                ),
                ChangeTypeModel(getString(R.string.weather), R.drawable.cloud, 19),
                ChangeTypeModel(
                    getString(R.string.dynamic_n_field),
                    R.drawable.dynamic_field,
                    6
                ),
                ChangeTypeModel(
                    getString(R.string.smart_n_field),
                    R.drawable.smart_field,
                    15
                )
            )
        } else {
            // With the advanced editor off, the list has the same entries minus category, dynamic
            // field and smart field, 16 in all, so every row after question sits one position
            // earlier than in the advanced list.
            listOf(
                ChangeTypeModel(getString(R.string.question), R.drawable.question, 12),
                ChangeTypeModel(getString(R.string.address), R.drawable.location, 9),
                ChangeTypeModel(
                    getString(R.string.barcode_n_scanner),
                    R.drawable.barcode,
                    2
                ),
                ChangeTypeModel(
                    getString(R.string.temperature),
                    R.drawable.temperature,
                    20
                ),
                ChangeTypeModel(getString(R.string.checkbox), R.drawable.success, 4),
                ChangeTypeModel(getString(R.string.date_time), R.drawable.date, 5),
                ChangeTypeModel(getString(R.string.drawing), R.drawable.edit, 8),
                ChangeTypeModel(getString(R.string.information), R.drawable.info, 7),
                ChangeTypeModel(
                    getString(R.string.multiple_n_choice),
                    R.drawable.multichoice,
                    11
                ),
                ChangeTypeModel(getString(R.string.media), R.drawable.camera, 10),
                ChangeTypeModel(
                    getString(R.string.signature),
                    R.drawable.signature,
                    13
                ),
                ChangeTypeModel(getString(R.string.slider), R.drawable.slider, 14),
                ChangeTypeModel(getString(R.string.a_switch), R.drawable.switch_icon, 16),
                ChangeTypeModel(getString(R.string.text), R.drawable.text, 17),
                ChangeTypeModel(
                    getString(R.string.text_single_n_line),
                    R.drawable.text_single,
                    18
                ),
                ChangeTypeModel(getString(R.string.weather), R.drawable.cloud, 19)
            )
        }
    }
}
