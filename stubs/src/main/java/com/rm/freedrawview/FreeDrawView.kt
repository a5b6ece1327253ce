/*
 * Stand-in for com.rm.freedrawview.FreeDrawView: not the real library; written from this app's
 * calls (SignatureActivity: clearDraw, getDrawScreenshot with a DrawCreatorListener). A view that
 * records the finger's strokes as paths, clears them, and hands back the drawing as a Bitmap of the
 * view's size (its background, if any, and the strokes).
 */
package com.rm.freedrawview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

class FreeDrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    interface DrawCreatorListener {
        fun onDrawCreated(draw: Bitmap?)

        fun onDrawCreationError()
    }

    private val paths = ArrayList<Path>()
    private var current: Path? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paths.forEach { canvas.drawPath(it, paint) }
        current?.let { canvas.drawPath(it, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> current = Path().apply { moveTo(event.x, event.y) }
            MotionEvent.ACTION_MOVE -> current?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> current?.let {
                it.lineTo(event.x, event.y)
                paths.add(it)
                current = null
            }
            MotionEvent.ACTION_CANCEL -> current = null
        }
        invalidate()
        return true
    }

    fun clearDraw() {
        paths.clear()
        current = null
        invalidate()
    }

    /** Calls back at once: the drawing, or an error when the view has no size to draw into. */
    fun getDrawScreenshot(listener: DrawCreatorListener) {
        if (width <= 0 || height <= 0) {
            listener.onDrawCreationError()
            return
        }
        try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            listener.onDrawCreated(bitmap)
        } catch (e: Exception) {
            listener.onDrawCreationError()
        }
    }
}
