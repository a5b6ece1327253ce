package com.norsazo.auditpro.tutorial

import android.content.Context
import android.graphics.Typeface
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.norsazo.auditpro.R
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

class SingleTutorialView(
    view: View,
    context: Context,
    title: String,
    description: String,
    action: () -> Unit
) {

    init {
        TapTargetView.showFor(context as AppCompatActivity,
            TapTarget.forView(
                view,
                title,
                description
            )

                .outerCircleColor(R.color.tutorialColor) // Specify a color for the outer circle
                .outerCircleAlpha(0.9f) // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.blackColor) // Specify a color for the target circle
                .titleTextSize(22) // Specify the size of the title text
                .titleTextColor(R.color.rfab__color_shadow) // Specify the color of the title text
                .descriptionTextSize(15) // Specify the size of the description text
                .descriptionTextColor(R.color.tutorialColor) // Specify the color of the description text
                .textColor(R.color.tutorialColorText) // Specify a color for both the title and description text
                .textTypeface(Typeface.SANS_SERIF) // Specify a typeface for the text
                .dimColor(R.color.blackColor) // Dim behind the view with the given color
                .drawShadow(true) // Whether to draw a drop shadow or not
                .cancelable(false) // Whether tapping outside the outer circle dismisses the view
                .tintTarget(true) // Whether to tint the target view's color
                .transparentTarget(true) // Specify whether the target is transparent (displays the content underneath)
                .targetRadius(60), // Specify the target radius
            object : TapTargetView.Listener() {
                // Runs the given action when the target is tapped
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    action.invoke()
                }
            })
    }
}
