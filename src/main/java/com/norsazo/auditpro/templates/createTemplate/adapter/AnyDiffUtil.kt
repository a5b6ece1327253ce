package com.norsazo.auditpro.templates.createTemplate.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback for a list of mixed item types held as Any.
 */
class AnyDiffUtil : DiffUtil.ItemCallback<Any>() {
    // Items are never treated as the same, so every entry is rebound on a list update
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    /**
     * Never consulted for content, since areItemsTheSame always returns false.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
