package com.norsazo.auditpro

import android.os.Looper
import auditstub.AuditStubServer
import org.robolectric.Shadows.shadowOf

/** The REST stand-in server for the tests: one per run, on a free port, with the app pointed at it. */
object TestServer {
    val server: AuditStubServer by lazy {
        AuditStubServer.start(0).also { System.setProperty("auditpro.baseUrl", it.baseUrl()) }
    }
}

/** Runs the main looper until [done] holds: network answers arrive on other threads. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}
