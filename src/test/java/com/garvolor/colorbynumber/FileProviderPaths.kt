package com.garvolor.colorbynumber

import androidx.core.content.FileProvider

/**
 * Forgets the share roots androidx's FileProvider keeps for the life of the process (its static
 * cache of path strategies, keyed by authority). A process has one files folder, so the cache holds
 * on a device; Robolectric gives every test its own data folder in one JVM, so roots cached by an
 * earlier test would leave this test's files outside every root ("Failed to find configured root").
 * Tests that share through the provider call this first.
 */
fun forgetFileProviderRoots() {
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    synchronized(cache.get(null)) { (cache.get(null) as MutableMap<*, *>).clear() }
}
