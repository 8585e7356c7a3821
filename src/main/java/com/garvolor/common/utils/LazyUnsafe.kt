package com.garvolor.common.utils

/** A lazy value made on first use without locking: for values only one thread reads (a view's bitmaps, a provider's tables). */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
