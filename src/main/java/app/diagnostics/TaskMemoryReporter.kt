/*
 * Builds one diagnostics message with a line listing each app task and its info, then system
 * memory figures from ActivityManager and heap figures from the runtime. All sizes are given in
 * whole megabytes.
 */
package app.diagnostics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import app.crash.UncaughtExceptionReporter.MessageSource

/**
 * Reports the app tasks together with system and runtime memory figures in megabytes.
 */
class TaskMemoryReporter(private val application: Application) :
		MessageSource {

	override fun drainMessages(): List<String> {
		val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val list = StringBuilder("AppTaskData:")
		// Tasks are appended with no separator between them, and a single newline follows the
		// whole list.
		for (task in am.appTasks) {
			list.append("$task :INFO: ${task.taskInfo}")
		}
		list.append("\n")

		val runtime = Runtime.getRuntime()
		// Divides by 1_048_576 (2^20) with integer truncation, e.g. 157_286_400 bytes gives 150.
		val usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1_048_576L
		val totalMemInMB = runtime.totalMemory() / 1_048_576L
		val freeMemInMB = runtime.freeMemory() / 1_048_576L
		val maxHeapSizeInMB = runtime.maxMemory() / 1_048_576L
		// Heap still obtainable before hitting the limit, e.g. max 256 and used 150 gives 106.
		val availHeapSizeInMB = maxHeapSizeInMB - usedMemInMB

		val mi = ActivityManager.MemoryInfo()
		am.getMemoryInfo(mi)

		val info = StringBuilder("MemoryInfo: availMem: ")
			.append(mi.availMem / 1_048_576L)
			.append(", totalMem: ").append(mi.totalMem / 1_048_576L)
			.append(", threshold: ").append(mi.threshold / 1_048_576L)
			.append(", lowMemory: ").append(mi.lowMemory)
			.append('\n')
			.append("RuntimeMemoryInfo: totalMemInMB: ").append(totalMemInMB)
			.append(" freeMemInMB: ").append(freeMemInMB).append(" ,usedMemInMB:")
			.append(usedMemInMB)
			.append(" ,maxHeapSizeInMB: ").append(maxHeapSizeInMB).append(" ,availHeapSizeInMB: ")
			.append(availHeapSizeInMB).append('\n')
			.toString()

		// Always a single element: the task line followed by the memory lines.
		return listOf(list.toString() + info)
	}
}
