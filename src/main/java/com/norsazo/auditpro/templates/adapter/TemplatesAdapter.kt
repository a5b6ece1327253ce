/*
 * Binds a list of Template records to rows showing title, author, description and a round image,
 * and switches each row's behaviour on the shared selection state in
 * TemplatesFragment.recyclerViewUtilsActionMode. Outside action mode a tap goes to
 * onItemClickListener and a long press asks onStartActionMode to start selection at that position.
 * Inside action mode a tap toggles that position's selected flag and swaps the image between the
 * selected badge and the normal picture. Listeners are attached per bind, so a row reflects a
 * change of mode only after it is rebound.
 */
package com.norsazo.auditpro.templates.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable
import com.norsazo.auditpro.Inspection.fragments.TemplatesFragment
import com.norsazo.auditpro.R
import com.norsazo.auditpro.templates.databaseRealm.Template
import com.norsazo.auditpro.utils.getBitmap
import com.norsazo.auditpro.utils.recyclerViewUtils.OnStartActionMode
import com.norsazo.auditpro.utils.recyclerviewClickListeners.OnItemClickListener

import java.io.FileNotFoundException

/**
 * list is a var read by both getItemCount and onBindViewHolder; context serves inflation, the
 * content resolver and drawable lookups.
 */
class TemplatesAdapter(private var context: Context, var list: List<Template>,var onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<TemplatesViewHolder>() {
    /**
     * Stays null until the owner sets it; a long press then starts nothing but still reports the
     * event as handled.
     */
    var onStartActionMode : OnStartActionMode? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplatesViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.template_layout, parent, false)
        return TemplatesViewHolder(itemView)
    }

    // Shows the template image, or a round badge with the first letters of the name when there is none
    private fun setupImage(item: Template,holder: TemplatesViewHolder){
        holder.templateImage.setImageDrawable(null)
        if (item.template_image.isEmpty()) {
            if (item.template_name.length > 0) {

                // Names longer than two characters use their first two letters, so "audit" gives
                // "AU"; names of one or two characters use only the first letter, so "ab" gives
                // "A".
                if (item.template_name.length > 2) {
                    val initials = String(charArrayOf(item.template_name[0], item.template_name[1])).toUpperCase()
                    val drawable = TextDrawable.builder().buildRound(initials, Color.LTGRAY)
                    holder.templateImage.setImageDrawable(drawable)
                } else {
                    val initials = String(charArrayOf(item.template_name[0])).toUpperCase()
                    val drawable = TextDrawable.builder().buildRound(initials, Color.LTGRAY)
                    holder.templateImage.setImageDrawable(drawable)
                }
            }
        } else if (item.template_image.isNotEmpty()) {
            try {
                val uri = Uri.parse(item.template_image)
                val resolver = context.contentResolver
                // The bitmap is shown only when getBitmap returns one; a FileNotFoundException
                // falls back to the same letter badge used when there is no image string.
                val bitmap = uri.getBitmap(resolver)
                if (bitmap != null){
                    holder.templateImage.setImageBitmap(bitmap)
                }
            }catch (e : FileNotFoundException){
                if (item.template_name.length > 0) {

                    if (item.template_name.length > 2) {
                        val initials = String(charArrayOf(item.template_name[0], item.template_name[1])).toUpperCase()
                        val drawable = TextDrawable.builder().buildRound(initials, Color.LTGRAY)
                        holder.templateImage.setImageDrawable(drawable)
                    } else {
                        val initials = String(charArrayOf(item.template_name[0])).toUpperCase()
                        val drawable = TextDrawable.builder().buildRound(initials, Color.LTGRAY)
                        holder.templateImage.setImageDrawable(drawable)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: TemplatesViewHolder, position: Int) {
        // item and position are captured by the listeners below, so a later tap redraws and
        // reports this exact row.
        val item = list[position]
        holder.templateAuthor.text = list[position].author
        holder.templateDescription.text = list[position].template_description
        holder.templateTitle.text = list[position].template_name

        // The long press is armed only while action mode is off; during action mode it is cleared,
        // so another start cannot be requested from a row.
        if (!TemplatesFragment.recyclerViewUtilsActionMode.isStarted) {
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    onStartActionMode?.start(position)
                    return true
                }
            })
        } else {
            holder.itemView.setOnLongClickListener(null)
        }

        // A position marked selected shows the selected_round badge in place of the template
        // image, which keeps the mark visible after scrolling and rebinding.
        if (TemplatesFragment.recyclerViewUtilsActionMode.getValueForPosition(position)) {
            holder.templateImage.setImageDrawable(context.getDrawable(R.drawable.selected_round))
        } else {
            setupImage(item,holder)
        }


        if (TemplatesFragment.recyclerViewUtilsActionMode.isStarted) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A tap on a selected row removes its entry and restores the normal image; a
                    // tap on an unselected row stores true for that position and shows the badge.
                    if (TemplatesFragment.recyclerViewUtilsActionMode.getValueForPosition(position)) {
                        TemplatesFragment.recyclerViewUtilsActionMode.deleteValueAtPosition(position)

                        setupImage(item,holder)

                    } else {
                        TemplatesFragment.recyclerViewUtilsActionMode.insertValueAtPosition(position, true)
                        holder.templateImage.setImageBitmap(null)
                        holder.templateImage.setImageDrawable(context.getDrawable(R.drawable.selected_round))
                    }

                }
            })
        } else {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Reports the position captured at bind time together with the tapped view.
                    onItemClickListener.onItemClicked(v, position)
                }
            })
        }
    }

}
