/*
 * Stand-in for io.fabric.sdk.android.Fabric: not the real library; written from this app's calls
 * (Fabric.with(context, Crashlytics()) in AuditApplication). It starts nothing; nothing is
 * reported anywhere.
 */
package io.fabric.sdk.android

import android.content.Context

class Fabric private constructor() {

    companion object {
        @JvmStatic
        fun with(context: Context, vararg kits: Kit): Fabric = Fabric()
    }
}
