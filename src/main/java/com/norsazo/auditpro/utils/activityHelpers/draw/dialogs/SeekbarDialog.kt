/*
 * A dialog lets the user pick a size on a slider and reports it to one of two listeners held in
 * the companion object. The caller passes "status" and "progress" arguments. onCreateView reads
 * them to choose the target and to set the slider's starting position. onActivityCreated then
 * wires the buttons. On submit, the slider's progress goes to the brush listener when status is 0
 * and to the eraser listener otherwise, and the dialog closes.
 */
package com.norsazo.auditpro.utils.activityHelpers.draw.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.norsazo.auditpro.R
import com.norsazo.auditpro.utils.activityHelpers.draw.listeners.OnBrushSizeSelected
import com.norsazo.auditpro.utils.activityHelpers.draw.listeners.OnEraserSizeSelected

class SeekbarDialog : DialogFragment() {

    private lateinit var seekBar: SeekBar
    private var status = 0
    private lateinit var submitButton: Button
    private lateinit var cancelButton: Button

    companion object {
        /**
         * These companion fields are shared by every instance and keep their value until
         * reassigned, so a null field means submit reports nothing.
         */
        var onBrushSizeSelected: OnBrushSizeSelected? = null
        var onEraserSizeSelected: OnEraserSizeSelected? = null

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.draw_dialog_slider, container, false)
        seekBar = view.findViewById(R.id.seekbar)
        submitButton = view.findViewById(R.id.submit)
        cancelButton = view.findViewById(R.id.cancel)
        // Without arguments, status stays 0 and submit goes to the brush listener. Any other
        // value, such as 1, sends it to the eraser listener.
        arguments?.getInt("status", 0)?.let { status = it }
        arguments?.getInt("progress", 0)?.let { seekBar.progress = it }
        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        cancelButton.setOnClickListener {
            this.dismiss()
        }


        submitButton.setOnClickListener {
            if (status == 0) {
                onBrushSizeSelected?.size(seekBar.progress)
                // dismissAllowingStateLoss still closes the dialog if submit fires after the host
                // has saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            } else {
                onEraserSizeSelected?.size(seekBar.progress)
                dismissAllowingStateLoss()
            }
        }


    }


}
