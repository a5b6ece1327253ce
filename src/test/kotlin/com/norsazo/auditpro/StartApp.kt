/*
 * Walks through the app screen by screen under Robolectric, with native graphics so views draw
 * real pixels. Each activity is built, set up and saved as a PNG. The test then idles the main
 * looper in 250 ms steps, for up to 10 seconds, until that activity starts another, builds the
 * next one from the started intent, and repeats. It stops after 10 screens or when no next
 * activity appears; the screens.dir property overrides the output folder.
 */
package com.norsazo.auditpro

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (not one of the tests): the app starts from its launcher activity
 * with the REST stand-in server running, goes on as it does, and each screen it reaches is saved
 * as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        println("REST stand-in server: " + TestServer.server.baseUrl())
        val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        var activity: Activity = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        for (n in 1..10) {
            // Names such as 03-HomeActivity.png keep the visiting order when sorted.
            save(activity.window.decorView, File(dir, "%02d-%s.png".format(n, activity.javaClass.simpleName)))
            var next = shadowOf(activity).nextStartedActivity
            val end = System.currentTimeMillis() + 10_000
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                next = shadowOf(activity).nextStartedActivity
            }
            if (next == null) break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    private fun save(view: View, file: File) {
        // A decor view that has not been laid out yet gets a fixed 480 x 800 layout, so the bitmap
        // is not zero-sized.
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 480, 800)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }
}
