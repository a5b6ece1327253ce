/*
 * Stand-in for com.google.android.gms.analytics.HitBuilders: not the real library; written from
 * this app's calls (EventBuilder().setCategory().setAction().build()). Builds a hit as a map of
 * its fields.
 */
package com.google.android.gms.analytics

class HitBuilders {

    class EventBuilder {
        private val fields = HashMap<String, String>()

        fun setCategory(category: String): EventBuilder = apply { fields["category"] = category }

        fun setAction(action: String): EventBuilder = apply { fields["action"] = action }

        fun build(): Map<String, String> = HashMap(fields)
    }
}
