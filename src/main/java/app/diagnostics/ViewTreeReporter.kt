/*
 * Keeps weak references to activities from creation to destruction through lifecycle callbacks
 * registered at construction. drainMessages renders each still-reachable activity's window as an
 * XML-like tag tree. The tree is split into chunks of about 500 characters and returned as
 * separate messages.
 */
package app.diagnostics

import android.app.Activity
import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import app.crash.UncaughtExceptionReporter.MessageSource
import java.lang.ref.WeakReference

class ViewTreeReporter(private val application: Application) : MessageSource {

	/**
	 * The callbacks read activityRefs only when invoked, after construction has assigned it below.
	 */
	init {

		application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

			override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
				activityRefs.add(WeakReference(activity))
			}

			override fun onActivityStarted(activity: Activity) {
				// unused
			}

			override fun onActivityResumed(activity: Activity) {
				// unused
			}

			override fun onActivityPaused(activity: Activity) {
				// unused
			}

			override fun onActivityStopped(activity: Activity) {
				// unused
			}

			override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
				// unused
			}

			override fun onActivityDestroyed(activity: Activity) {
				// Removes the first reference whose referent equals the destroyed activity.
				activityRefs.firstOrNull { it.get() == activity }?.also {
					activityRefs.remove(it)
				}
			}
		})
	}

	/**
	 * Activities that are currently alive.
	 */
	private val activityRefs = mutableListOf<WeakReference<Activity>>()

	override fun drainMessages(): List<String> {

		val message = mutableListOf<String>()
		for (item in activityRefs) {
			// Skips activities already collected by the garbage collector.
			val activity = item.get() ?: continue
			val view = activity.window.decorView.rootView
			val list: MutableList<StringBuilder> = mutableListOf()
			list.add(StringBuilder("$activity\n"))
			dumpViewTree(list, view, 0)
			val viewTree = list.map {
				it.toString()
			}
			message.addAll(viewTree)
		}

		// Falls back to a single error message when no live activity produced output.
		return if (message.isEmpty()) listOf("ViewTreeTask: error: activity is not available!")
		else message
	}

	/**
	 * Walks depth-first and appends to list.last(), so list must start non-empty; callers seed it
	 * with a header chunk.
	 */
	fun dumpViewTree(list: MutableList<StringBuilder>, view: View, depth: Int): MutableList<StringBuilder> {
		var povezaniResourceName = "unknown"
		val padding = StringBuilder("")
		for (i in 0..depth) {
			padding.append("\t")
		}
		// Starts a new chunk once the current one grows beyond 500 characters
		if (list.last().length > 500) {
			// The size check runs before this view's tag is written, so a chunk can overshoot 500:
			// one at 480 plus a 60-char tag reaches 540.
			list.add(StringBuilder())
		}
		try {
			// Views without an id or a resource entry throw here, and the name stays "unknown".
			povezaniResourceName = application.resources.getResourceEntryName(view.getId())
		} catch (e: Exception) {
			// view without a resource entry name
		}
		var additionalValue = ""
		// Opening and closing tags can land in different chunks when children start new chunks in
		// between.
		if (view is ViewGroup) {
			list.last()
				.append(
					StringBuilder().append('<')
						.append(view.javaClass.simpleName).append(" id=").append(povezaniResourceName).append(">\n")
						.toString()
				)
			for (child in view.children) {
				dumpViewTree(list, child, depth + 1)
			}
			list.last()
				.append(
					StringBuilder("</")
						.append(view.javaClass.simpleName).append(">\n")
						.toString()
				)
		} else {
			if (view is ImageView) {
				val bgDrawable = view.background
				// Labels the background: null gives bg=null; a BitmapDrawable gives recycled,
				// not_recycled or no_bitmap; any other type gives bg_ plus its class name.
				val bgDinamicno = if (bgDrawable != null) {
					if (bgDrawable is BitmapDrawable) {
						val bitmap = bgDrawable.bitmap
						if (bitmap != null) {
							if (bitmap.isRecycled) {
								"bg=recycled"
							} else {
								"bg=not_recycled"
							}
						} else {
							"bg=no_bitmap"
						}
					} else {
						StringBuilder("bg_").append(bgDrawable.javaClass.simpleName).toString()
					} ?: "bg=null"
				} else {
					"bg=null"
				}
				val srcDrawable = view.drawable
				val srcDinamicno = if (srcDrawable != null) {
					if (srcDrawable is BitmapDrawable) {
						val bitmap = srcDrawable.bitmap
						if (bitmap != null) {
							if (bitmap.isRecycled) {
								"src=recycled"
							} else {
								"src=not_recycled"
							}
						} else {
							"src=no_bitmap"
						}
					} else {
						StringBuilder("src_").append(srcDrawable.javaClass.simpleName).toString()
					} ?: "src=null"
				} else {
					"src=null"
				}
				// For example "bg=null , src=not_recycled".
				additionalValue = bgDinamicno + " , " + srcDinamicno
			}
			// Leaf views get a self-closing tag; non-ImageView leaves carry an empty extra value.
			list.last().append(
				StringBuilder().append('<')
					.append(view.javaClass.simpleName).append(" id=").append(povezaniResourceName)
					.append(' ').append(additionalValue).append("/>\n")
					.toString()
			)
		}

		return list
	}
}
