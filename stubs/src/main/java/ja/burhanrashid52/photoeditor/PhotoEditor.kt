/*
 * Stand-in for ja.burhanrashid52.photoeditor.PhotoEditor: not the real library; written from this
 * app's calls (DrawingActivity). Drives a PhotoEditorView: brush of a colour and size, eraser of a
 * size, text added at the centre and edited when tapped, undo and redo of strokes and texts,
 * clearing everything, and saving the view (picture, strokes, texts) as a Bitmap.
 */
package ja.burhanrashid52.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Keeps strokes and text views in one undo list, in the order they were added, and a redo list
 * that any new stroke or text empties. Undo and redo move the last item from one list to the other
 * and take it off or put it back on the view.
 */
class PhotoEditor private constructor(builder: Builder) {

    private val context = builder.context
    private val parentView = builder.parentView
    private val drawingView = parentView.brushDrawingView
    private val addedItems = ArrayList<Any>()
    private val redoItems = ArrayList<Any>()
    private var listener: OnPhotoEditorListener? = null

    init {
        drawingView.onStrokeDone = { stroke ->
            addedItems.add(stroke)
            redoItems.clear()
            listener?.onAddViewListener(ViewType.BRUSH_DRAWING, addedItems.size)
        }
    }

    var brushColor: Int
        get() = drawingView.brushColor
        set(value) {
            drawingView.brushColor = value
        }

    var brushSize: Float
        get() = drawingView.brushSize
        set(value) {
            drawingView.brushSize = value
        }

    val eraserSize: Float
        get() = drawingView.eraserSize

    fun setBrushEraserSize(size: Float) {
        drawingView.eraserSize = size
    }

    /** On: draw with the brush; off: touches go to the texts. Either way the eraser is left. */
    fun setBrushDrawingMode(brushDrawingMode: Boolean) {
        drawingView.drawingEnabled = brushDrawingMode
        drawingView.erasing = false
    }

    fun brushEraser() {
        drawingView.drawingEnabled = true
        drawingView.erasing = true
    }

    fun setOnPhotoEditorListener(onPhotoEditorListener: OnPhotoEditorListener) {
        listener = onPhotoEditorListener
    }

    fun addText(text: String, colorCodeTextView: Int) {
        val textView = TextView(context).apply {
            this.text = text
            setTextColor(colorCodeTextView)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            setOnClickListener { v ->
                listener?.onEditTextChangeListener(v, (v as TextView).text.toString(), v.currentTextColor)
            }
        }
        // This stub places the text at a fixed spot in the centre, unlike the library, whose added
        // text can be dragged around the view.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        parentView.addView(textView, params)
        addedItems.add(textView)
        redoItems.clear()
        listener?.onAddViewListener(ViewType.TEXT, addedItems.size)
    }

    fun editText(view: View?, inputText: String, colorCode: Int) {
        if (view is TextView && addedItems.contains(view)) {
            view.text = inputText
            view.setTextColor(colorCode)
        }
    }

    fun undo(): Boolean {
        if (addedItems.isEmpty()) return false
        val item = addedItems.removeAt(addedItems.size - 1)
        redoItems.add(item)
        val viewType = remove(item)
        listener?.onRemoveViewListener(viewType, addedItems.size)
        return true
    }

    fun redo(): Boolean {
        if (redoItems.isEmpty()) return false
        val item = redoItems.removeAt(redoItems.size - 1)
        addedItems.add(item)
        if (item is View) {
            parentView.addView(item)
            listener?.onAddViewListener(ViewType.TEXT, addedItems.size)
        } else {
            drawingView.strokes.add(item as BrushDrawingView.Stroke)
            drawingView.invalidate()
            listener?.onAddViewListener(ViewType.BRUSH_DRAWING, addedItems.size)
        }
        return true
    }

    fun clearAllViews() {
        addedItems.forEach { remove(it) }
        addedItems.clear()
        redoItems.clear()
        drawingView.strokes.clear()
        drawingView.invalidate()
    }

    private fun remove(item: Any): ViewType =
        if (item is View) {
            parentView.removeView(item)
            ViewType.TEXT
        } else {
            drawingView.strokes.remove(item)
            drawingView.invalidate()
            ViewType.BRUSH_DRAWING
        }

    /** Draws the whole PhotoEditorView into a new Bitmap; a view not yet laid out fails. */
    fun saveAsBitmap(onSaveBitmap: OnSaveBitmap) {
        if (parentView.width <= 0 || parentView.height <= 0) {
            onSaveBitmap.onFailure(IllegalStateException("PhotoEditorView has no size yet"))
            return
        }
        try {
            val bitmap = Bitmap.createBitmap(parentView.width, parentView.height, Bitmap.Config.ARGB_8888)
            parentView.draw(Canvas(bitmap))
            onSaveBitmap.onBitmapReady(bitmap)
        } catch (e: Exception) {
            onSaveBitmap.onFailure(e)
        }
    }

    class Builder(val context: Context, val parentView: PhotoEditorView) {
        /** This stand-in has no pinch gestures. */
        fun setPinchTextScalable(pinchTextScalable: Boolean): Builder = this

        fun build(): PhotoEditor = PhotoEditor(this)
    }
}
