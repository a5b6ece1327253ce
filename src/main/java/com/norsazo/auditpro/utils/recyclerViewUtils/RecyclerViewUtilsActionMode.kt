package com.norsazo.auditpro.utils.recyclerViewUtils

import android.app.Activity
import android.util.SparseBooleanArray
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView

/**
 * Multi-selection of list rows under a contextual action mode. While isStarted, rows toggle their
 * position in selectedItems; the action mode's menu items go to the MenuClicker.
 */
class RecyclerViewUtilsActionMode {

    val selectedItems = SparseBooleanArray()

    var isStarted = false
        private set

    private var menuClicker: MenuClicker? = null

    fun setMenuClicker(menuClicker: MenuClicker) {
        this.menuClicker = menuClicker
    }

    fun getValueForPosition(position: Int): Boolean = selectedItems.get(position, false)

    fun insertValueAtPosition(position: Int, value: Boolean) {
        selectedItems.put(position, value)
    }

    fun deleteValueAtPosition(position: Int) {
        selectedItems.delete(position)
    }

    /**
     * Starts the action mode with menuRes on the activity's toolbar, with the row at atPosition
     * selected; the rows are rebound so they switch to selection behaviour.
     */
    fun setupActionMode(activity: Activity, menuRes: Int, atPosition: Int, adapter: RecyclerView.Adapter<*>): ActionMode? {
        selectedItems.clear()
        selectedItems.put(atPosition, true)
        isStarted = true
        adapter.notifyDataSetChanged()

        return (activity as AppCompatActivity).startSupportActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(menuRes, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
                menuClicker?.menuID(item.itemId) ?: false

            override fun onDestroyActionMode(mode: ActionMode) {
                finish(adapter, activity)
            }
        })
    }

    /**
     * Leaves selection: clears it, rebinds the rows and shows the action bar again.
     */
    fun finish(adapter: RecyclerView.Adapter<*>, activity: Activity) {
        isStarted = false
        selectedItems.clear()
        adapter.notifyDataSetChanged()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }
}
