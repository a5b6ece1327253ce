/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView: not the real library; written from this
 * app's calls (it is found by id, given bitmaps with setImageBitmap and loaded into by Glide). An
 * ImageView that shows the picture fitted to the view; no zoom gestures.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ImageView(context, attrs, defStyle) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
