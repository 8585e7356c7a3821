/*
 * Measures elapsed intervals from one shared start mark: begin sets the mark, tick reports whole
 * milliseconds since it and restarts it, and finish adds raw nanoseconds to a caller's AtomicLong
 * counter and clears the mark.
 */
package com.garvolor.colorbynumber.data.utils

import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.colorbynumber.domain.utils.ITmLogger

import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

class TmLogger @Inject constructor(private val appInfoTracker: IAppInfoTracker) :
	ITmLogger {

	private var lastTickNanos = 0L

	override fun tick(counter: AtomicLong) {
		finish(counter)
		lastTickNanos = System.nanoTime()
	}

	override fun tick(): Long {
		// Integer division truncates, so 1_999_999 ns elapsed reports 1 ms.
		val nanos = (System.nanoTime() - lastTickNanos) / 1_000_000
		lastTickNanos = System.nanoTime()
		return nanos
	}

	override fun begin() {
		lastTickNanos = System.nanoTime()
	}

	override fun finish(counter: AtomicLong) {
		counter.addAndGet(System.nanoTime() - lastTickNanos)
		lastTickNanos = 0L
	}
	override fun tickToLog(message: String) {
		val tickInMillis = tick()
		if (appInfoTracker.isLogsEnabled) {
			// Only the message is formatted here; nothing is emitted.
			String.format(message, tickInMillis)
		}
	}
}
