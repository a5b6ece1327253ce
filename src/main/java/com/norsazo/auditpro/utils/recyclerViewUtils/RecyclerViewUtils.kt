package com.norsazo.auditpro.utils.recyclerViewUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseBooleanArray
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.util.Collections

/**
 * List helpers shared by the app's RecyclerViews: the selection (checked positions in
 * selectedItems, or one selectedPosition), inserting and deleting rows, and swipe and drag.
 */
class RecyclerViewUtils {

    /**
     * Keys are adapter positions of checked rows; an unchecked row is removed, not stored as false.
     */
    val selectedItems = SparseBooleanArray()

    /**
     * The single checked row of a single-choice list, RecyclerView.NO_POSITION when none.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    fun putSelectedItem(position: Int) {
        selectedItems.put(position, true)
    }

    fun clearSelectedItems() {
        selectedItems.clear()
        selectedPosition = RecyclerView.NO_POSITION
    }

    fun clearAllSelectedOnRecycler(adapter: RecyclerView.Adapter<*>) {
        clearSelectedItems()
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the stored state of the position on the checkbox, then keeps the selection in step
     * with the user's taps.
     */
    fun selectItemsOnCheckbox(checkBox: CompoundButton, position: Int) {
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = selectedItems.get(position, false)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedItems.put(position, true) else selectedItems.delete(position)
        }
    }

    fun <T> insertItemOnLastPosition(list: MutableList<T>, adapter: RecyclerView.Adapter<*>, item: T) {
        list.add(item)
        adapter.notifyItemInserted(list.size - 1)
    }

    fun <T> deleteItem(list: MutableList<T>, adapter: RecyclerView.Adapter<*>, position: Int) {
        if (position !in list.indices) return
        list.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, list.size - position)
    }

    /**
     * Removes the row and offers to put it back at the same position from a snackbar on rootLayout.
     */
    fun <T> deleteItemWithUndo(list: MutableList<T>, adapter: RecyclerView.Adapter<*>, position: Int, rootLayout: View) {
        if (position !in list.indices) return
        val removed = list.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, list.size - position)
        Snackbar.make(rootLayout, "Deleted", Snackbar.LENGTH_LONG)
            .setAction("Undo") {
                val at = minOf(position, list.size)
                list.add(at, removed)
                adapter.notifyItemInserted(at)
                adapter.notifyItemRangeChanged(at, list.size - at)
            }
            .show()
    }

    fun addHorizontalDivider(context: Context, recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        recyclerView.addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))
    }

    /**
     * Drag (up and down) reorders list; swipe left or right hands the position to onSwipedLeft or
     * onSwipedRight, over a red background showing leftThrash or rightThrash (0 for none). The
     * returned helper still has to be attached to the RecyclerView.
     */
    fun <T> swipeAndDrag(adapter: RecyclerView.Adapter<*>,
                         dragEnable: Boolean,
                         swipeEnable: Boolean,
                         list: MutableList<T>,
                         context: Context,
                         leftThrash: Int,
                         rightThrash: Int,
                         onSwipedLeft: (Int) -> Unit,
                         onSwipedRight: (Int) -> Unit): ItemTouchHelper {
        val dragDirs = if (dragEnable) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        val swipeDirs = if (swipeEnable) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
        val background = ColorDrawable(Color.RED)

        return ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                if (from !in list.indices || to !in list.indices) return false
                Collections.swap(list, from, to)
                adapter.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                if (direction == ItemTouchHelper.LEFT) onSwipedLeft(position) else onSwipedRight(position)
            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                     dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f) {
                    val item = viewHolder.itemView
                    val left = dX < 0
                    if (left) background.setBounds(item.right + dX.toInt(), item.top, item.right, item.bottom)
                    else background.setBounds(item.left, item.top, item.left + dX.toInt(), item.bottom)
                    background.draw(c)
                    val iconRes = if (left) leftThrash else rightThrash
                    val icon = if (iconRes != 0) ContextCompat.getDrawable(context, iconRes) else null
                    if (icon != null) {
                        val margin = (item.height - icon.intrinsicHeight) / 2
                        val top = item.top + margin
                        val iconLeft = if (left) item.right - margin - icon.intrinsicWidth else item.left + margin
                        icon.setBounds(iconLeft, top, iconLeft + icon.intrinsicWidth, top + icon.intrinsicHeight)
                        icon.draw(c)
                    }
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        })
    }
}
