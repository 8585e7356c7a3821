package com.garvolor.colorbynumber

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.garvolor.colorbynumber.oilpainting.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs a suspend call off the main thread while the test idles the main looper, so the app's own
 * coroutines on the main dispatcher go on meanwhile (blocking the main thread on them deadlocks).
 */
fun <T> awaitIdling(block: suspend () -> T): T {
    val call = CoroutineScope(Dispatchers.IO).async { block() }
    idleMainUntil { call.isCompleted }
    assertTrue("call still running", call.isCompleted)
    return runBlocking { call.await() }
}

/** Idles the main looper until done or 60 s have passed. */
fun idleMainUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
    }
}

/** Idles until the app's first screen shows in the activity's container. */
fun FragmentActivity.awaitFirstScreen() = idleMainUntil { supportFragmentManager.findFragmentById(R.id.container) != null }
