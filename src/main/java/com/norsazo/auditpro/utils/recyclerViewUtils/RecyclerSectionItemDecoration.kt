/*
 * Adds section headers to a RecyclerView as an item decoration, without header rows in the
 * adapter. getItemOffsets reserves headerOffset pixels above each section's first row. onDrawOver
 * paints one shared TextView, measured and laid out by hand, into that gap for each visible row
 * that needs a header. SectionCallback supplies both the section test and the title for any
 * adapter position, and sticky decides whether a header is clamped to the top of the list.
 */
package com.norsazo.auditpro.utils.recyclerViewUtils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a section header of headerOffset pixels above each row where callback.isSection is true,
 * titled with callback.getSectionHeader. With sticky, the current section's header also stays
 * drawn at the top of the list while its rows scroll under it.
 */
class RecyclerSectionItemDecoration(private val headerOffset: Int,
                                    private val sticky: Boolean,
                                    private val callback: SectionCallback) : RecyclerView.ItemDecoration() {

    /**
     * One TextView is reused for every header: it is created on the first draw and given each
     * title just before it is drawn.
     */
    private var headerView: TextView? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION and get no space.
        if (position != RecyclerView.NO_POSITION && callback.isSection(position)) {
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val header = headerView ?: inflateHeaderView(parent).also { headerView = it }
        // Laid out again on every frame, so the header follows changes in the list's width.
        fixLayoutSize(header, parent)

        // Starts empty, so the first visible row with a non-empty title always differs; with
        // sticky, that is what draws the pinned header.
        var previousHeader: CharSequence = ""
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            val title = callback.getSectionHeader(position)
            header.text = title
            // Children run top to bottom. Example with sticky: rows 5 to 9 of section B are
            // visible and row 10 starts C. Row 5 differs from "" and draws B at the top, rows 6 to
            // 9 repeat B and are skipped, and row 10 draws C in its gap.
            if (previousHeader.toString() != title.toString() || callback.isSection(position)) {
                // Without sticky, only true section starts draw.
                if (sticky || callback.isSection(position)) {
                    drawHeader(c, child, header)
                    previousHeader = title
                }
            }
        }
    }

    private fun drawHeader(c: Canvas, child: View, header: View) {
        c.save()
        if (sticky) {
            // maxOf pins the header at the top while its row scrolls off. With header height 48,
            // child.top = -30 draws at 0, and a section start at top 200 draws at 152, inside the
            // reserved gap.
            c.translate(0f, maxOf(0, child.top - header.height).toFloat())
        } else {
            c.translate(0f, (child.top - header.height).toFloat())
        }
        header.draw(c)
        // restore undoes the translate so later drawing on the canvas is not shifted.
        c.restore()
    }

    private fun inflateHeaderView(parent: RecyclerView): TextView =
        TextView(parent.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.rgb(238, 238, 238))
            // 16 dp converted to pixels for the screen density.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerOffset)
        }

    /**
     * The header is never attached to a window, so it is measured and laid out by hand to the
     * list's width and the header height.
     */
    private fun fixLayoutSize(view: View, parent: ViewGroup) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Both methods take adapter positions. getSectionHeader is called for every visible row, not
     * only section starts, so it must return the section title for any row.
     */
    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): CharSequence
    }
}
