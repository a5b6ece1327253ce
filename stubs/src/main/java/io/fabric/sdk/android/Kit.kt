/*
 * Stand-in for io.fabric.sdk.android.Kit: not the real library; written from this app's calls.
 * The type of what Fabric.with starts.
 */
package io.fabric.sdk.android

abstract class Kit
