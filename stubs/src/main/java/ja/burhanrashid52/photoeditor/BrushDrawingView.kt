/*
 * Part of the stand-in for ja.burhanrashid52.photoeditor (not the real library; written from this
 * app's calls): the overlay of PhotoEditorView that records finger strokes while drawing is on.
 * A stroke is a path drawn with the brush colour and size, or, in eraser mode, a path of the eraser
 * size that clears what the overlay drew before it.
 */
package ja.burhanrashid52.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View

internal class BrushDrawingView(context: Context) : View(context) {

    class Stroke(val path: Path, val paint: Paint)

    val strokes = ArrayList<Stroke>()
    var drawingEnabled = false
    var erasing = false
    var brushSize = 25f
    var eraserSize = 50f
    var brushColor = Color.BLACK
    var onStrokeDone: ((Stroke) -> Unit)? = null
    private var current: Stroke? = null
    private var layer: Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0) return
        // Strokes go to a bitmap of their own, so eraser strokes clear only this overlay and not
        // the picture below.
        val bitmap = layer?.takeIf { it.width == width && it.height == height }
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { layer = it }
        bitmap.eraseColor(Color.TRANSPARENT)
        val layerCanvas = Canvas(bitmap)
        strokes.forEach { layerCanvas.drawPath(it.path, it.paint) }
        current?.let { layerCanvas.drawPath(it.path, it.paint) }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!drawingEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND
                    strokeCap = Paint.Cap.ROUND
                    strokeWidth = if (erasing) eraserSize else brushSize
                    color = brushColor
                    if (erasing) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                }
                current = Stroke(Path().apply { moveTo(event.x, event.y) }, paint)
            }
            MotionEvent.ACTION_MOVE -> current?.path?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> current?.let {
                it.path.lineTo(event.x, event.y)
                strokes.add(it)
                current = null
                onStrokeDone?.invoke(it)
            }
            MotionEvent.ACTION_CANCEL -> current = null
        }
        invalidate()
        return true
    }
}
