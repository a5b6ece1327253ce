/*
 * Starts SplashScreen under Robolectric and checks that it finishes and hands over to
 * LoginActivity. TestServer.server is touched first so the stub server is running and its base URL
 * property is set before the app reads it. 200 ms of main-looper time lets delayed work posted by
 * the splash run.
 */
package com.norsazo.auditpro

import android.os.Looper
import com.norsazo.auditpro.appActivities.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @Test
    fun theAppStartsFromTheSplashScreenAndShowsItsNextScreen() {
        TestServer.server
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(splash.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
