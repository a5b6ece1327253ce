/*
 * Stand-in for com.amulyakhare.textdrawable.TextDrawable: not the real library; written from this
 * app's calls (TextDrawable.builder().buildRound(text, color)). A drawable that fills a circle with
 * the given colour and draws the given letters, white and centred, on it.
 */
package com.amulyakhare.textdrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

class TextDrawable private constructor(val letters: String, val shapeColor: Int) : ShapeDrawable(OvalShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    init {
        paint.color = shapeColor
        // No intrinsic size, as the library's drawable reports: it fills whatever bounds it is given.
        setIntrinsicWidth(-1)
        setIntrinsicHeight(-1)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(letters, r.exactCenterX(), y, textPaint)
    }

    class Builder {
        fun buildRound(text: String, color: Int): TextDrawable = TextDrawable(text, color)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
