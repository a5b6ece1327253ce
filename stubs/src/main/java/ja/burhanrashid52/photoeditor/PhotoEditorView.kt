/*
 * Stand-in for ja.burhanrashid52.photoeditor.PhotoEditorView: not the real library; written from
 * this app's calls. A FrameLayout holding the source ImageView (getSource()) and, above it, the
 * overlay that records brush and eraser strokes; PhotoEditor adds text views on top.
 */
package ja.burhanrashid52.photoeditor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class PhotoEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    val source: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
    }

    internal val brushDrawingView = BrushDrawingView(context)

    init {
        addView(source, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(brushDrawingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
