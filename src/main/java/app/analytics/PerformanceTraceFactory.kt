/*
 * Runs named background tasks as Firebase Performance traces: each call creates a new trace and
 * returns it wrapped in a handle that records attributes and stops it.
 */
package app.analytics

import app.domain.device.BackgroundTaskRunner
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

internal class PerformanceTraceFactory : BackgroundTaskRunner {
  override fun startTask(
      traceName: String,
      configure: (BackgroundTaskRunner.TaskHandle) -> Unit
  ): BackgroundTaskRunner.TaskHandle {
    val trace = FirebasePerformance.getInstance().newTrace(traceName)
    val wrapper = PerformanceTraceWrapper(trace)
    // The caller configures the handle before start is called, so that setup happens before the
    // trace begins timing.
    configure(wrapper)
    trace.start()
    return wrapper
  }

  class PerformanceTraceWrapper(private val trace: Trace) : BackgroundTaskRunner.TaskHandle {
    override fun onResult(key: String, value: String) {
      trace.putAttribute(key, value)
    }

    /**
     * The trace keeps running until the caller calls stop on the returned handle.
     */
    override fun stop() {
      trace.stop()
    }
  }
}
