/*
 * Stand-in for com.crashlytics.android.Crashlytics: not the real library; written from this app's
 * calls (Crashlytics() handed to Fabric.with). Reports nothing anywhere.
 */
package com.crashlytics.android

import io.fabric.sdk.android.Kit

class Crashlytics : Kit()
