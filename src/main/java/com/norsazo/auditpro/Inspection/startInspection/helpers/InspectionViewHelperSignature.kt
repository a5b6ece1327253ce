/*
 * Binds one signature row of an inspection list to its SignatureModel, restoring a saved signature
 * image and signee name, then wiring the expand toggle, action creation, name editing and
 * signature capture. Capture runs through SignatureActivity's static onSignatureCreated callback,
 * which stores the returned path in the model and shows the bitmap. The companion keeps state
 * shared by every bind: a holder-to-model weak map and one mandatoryListener, replaced on each
 * bind, that recolors the mandatory marker of all rows still in the map. vHelp must run on each
 * bind, and setupOnStart runs first inside it.
 */
package com.norsazo.auditpro.Inspection.startInspection.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.Inspection.startInspection.MandatoryListener
import com.norsazo.auditpro.Inspection.startInspection.viewHolders.InspectionSignatureViewHolder
import com.norsazo.auditpro.R
import com.norsazo.auditpro.createAction.CreateActionActivity
import com.norsazo.auditpro.templates.models.SignatureModel
import com.norsazo.auditpro.utils.dateFormat
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.activityHelpers.signature.OnSignatureCreated
import com.norsazo.auditpro.utils.activityHelpers.signature.SignatureActivity
import java.io.FileNotFoundException
import java.util.WeakHashMap
import org.joda.time.DateTime

class InspectionViewHelperSignature {

    companion object {
        var mandatoryListener: MandatoryListener? = null
        /**
         * Keys are view holders, so rebinding a recycled holder overwrites its entry and the map
         * tracks only the item it currently shows; entries vanish once a holder is no longer
         * reachable.
         */
        private val boundRows = WeakHashMap<InspectionSignatureViewHolder, SignatureModel>()
    }

    fun vHelp(
        holder: InspectionSignatureViewHolder,
        listItem: SignatureModel,
        context: Context
    ) {
        setupOnStart(holder, listItem, context)

        // Highlights the mandatory label of every bound row (held weakly) whose signature is
        // still missing
        boundRows[holder] = listItem
        mandatoryListener = object : MandatoryListener {
            // With set false every marker returns to the default color, whatever the signature
            // state.
            override fun onMandatoryNotFilled(set: Boolean) {
                for ((bound, item) in boundRows) {
                    val markerContext = bound.mandatory.context
                // For example, with set true a row whose signatureImage is "" turns
                // mandatory_color, while a row holding a path gets the default color.
                if (set && item.signatureImage.isEmpty()) {
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext,
                            R.color.mandatory_color
                        )
                    )
                } else {
                    bound.mandatory.setTextColor(
                        ContextCompat.getColor(
                            markerContext,
                            android.R.color.tab_indicator_text
                        )
                    )
                }
                }
            }
        }

        holder.signatureTitle.text = listItem.title

        if (listItem.enableTimeStamp) {
            holder.timeStamp.visibility = View.VISIBLE
            // The stamp shows the time of this bind, not of signing, so each rebind refreshes it.
            holder.timeStamp.text = dateFormat.print(DateTime.now()).toString()
        } else {
            holder.timeStamp.visibility = View.GONE
        }

        holder.collapseAdditionalActions.setOnClickListener {

            // Rotation is chosen from the state before toggling: a collapsed layout gets -90 and
            // then expands.
            if (!holder.expandableLayout.isExpanded) holder.collapseAdditionalActions.rotation =
                    -90F else holder.collapseAdditionalActions.rotation = 0F

            holder.expandableLayout.toggle()
        }

        holder.view_action.setOnClickListener {
            val i = Intent(context, CreateActionActivity::class.java)
            // The row title travels to CreateActionActivity under the "itemName" key.
            i.putExtra("itemName", listItem.title)
            context.startActivity(i)
        }

        holder.editTextNameOfSignee.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change, an empty text included, is written back to the model.
                listItem.nameOfSignee = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        holder.addSignature.setOnClickListener {
            // The cast needs context to be an Activity, or it throws ClassCastException.
            val i = Intent(context as Activity, SignatureActivity::class.java)
            context.startActivity(i)

            // The callback is assigned after the activity starts; the static field holds a single
            // callback, so the row tapped last receives the next signature.
            SignatureActivity.onSignatureCreated = signatureCallback(holder, listItem)
        }

        // The tap menu is attached on every bind; the image view is hidden while it is empty.
        holder.signatureImage.setOnClickListener {

            val menu =
                PopupMenu(context, holder.signatureImage).apply {
                    menu.add(
                        context.getString(R.string.clear_signature)
                    )
                    menu.add(
                        context.getString(R.string.new_signature)
                    )
                    show()
                }

            menu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.title) {
                    context.getString(R.string.clear_signature) -> {
                        holder.signatureImage.setImageBitmap(null)
                        holder.signatureImage.visibility = View.GONE
                        // An empty path counts as missing for the mandatory check and makes
                        // setupOnStart skip loading.
                        listItem.signatureImage = ""
                    }
                    context.getString(R.string.new_signature) -> {
                        val intent = Intent(context, SignatureActivity::class.java)
                        context.startActivity(intent)
                        SignatureActivity.onSignatureCreated = signatureCallback(holder, listItem)
                    }
                }
                true
            }
        }

    }

    private fun signatureCallback(
        holder: InspectionSignatureViewHolder,
        listItem: SignatureModel
    ): OnSignatureCreated = object : OnSignatureCreated {
        override fun signature(bitmap: Bitmap?, path: String) {

            // The path is stored even when bitmap is null, and the image view then keeps its
            // previous state.
            listItem.signatureImage = path

            if (bitmap != null) {
                holder.signatureImage.visibility = View.VISIBLE
                holder.signatureImage.setImageBitmap(bitmap)
            }
        }
    }

    private fun setupOnStart(
        holder: InspectionSignatureViewHolder,
        listItem: SignatureModel,
        context: Context
    ) {
        if (listItem.signatureImage.isNotEmpty()) {
            try {
                // The saved path is parsed as a URI and read through the content resolver.
                val bitmap = listItem.signatureImage.toUri().getBitmap(context.contentResolver)
                if (bitmap != null) {
                    holder.signatureImage.visibility = View.VISIBLE
                    holder.signatureImage.setImageBitmap(bitmap)
                }
            } catch (e: FileNotFoundException) {
                // A missing file or bad URI hides the image but leaves the path in the model, so
                // the signature still counts as present.
                holder.signatureImage.visibility = View.GONE
            } catch (e: IllegalArgumentException) {
                holder.signatureImage.visibility = View.GONE
            }
        }

        // An empty name leaves whatever text the field already holds.
        if (listItem.nameOfSignee.isNotEmpty()) {
            holder.editTextNameOfSignee.setTheText(listItem.nameOfSignee)
        }

        if (listItem.mandatory) {
            holder.mandatory.visibility = View.VISIBLE
        } else {
            holder.mandatory.visibility = View.GONE
        }
    }

}
