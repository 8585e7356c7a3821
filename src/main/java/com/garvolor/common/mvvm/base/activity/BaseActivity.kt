/*
 * Builds on BaseCommonActivity to add a layout hook and timing for pause. onCreate inflates
 * whatever getLayoutResId returns, and subclasses cannot override it, so setting a layout resource
 * is how they supply their view. onPause measures how long the parent pause took, logs the time,
 * and reports a non-fatal when it is slow.
 */
package com.garvolor.common.mvvm.base.activity

import android.os.Bundle
import android.os.SystemClock
import androidx.annotation.LayoutRes
import com.garvolor.logger.Logger
import com.garvolor.common.mvvm.base.scope.ScopeNode
import com.garvolor.logger.logError as sendNonFatalLog
import kotlin.time.Duration.Companion.seconds

abstract class BaseActivity : BaseCommonActivity() {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * The parent onCreate runs first, so the window exists before the layout from getLayoutResId
     * is inflated into it.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
    }

    override fun onStateNotSaved() {
        super.onStateNotSaved()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    final override fun onPause() {
        // The elapsed-realtime clock is used so that changes to the wall clock cannot skew the
        // measured duration.
        val start = SystemClock.elapsedRealtime()

        super.onPause()

        val executionTime = SystemClock.elapsedRealtime() - start

        Logger.log("BaseActivity.onPause took $executionTime ms")

        // The threshold is 1000 ms; a pause that takes 1200 ms is logged and also reported as a
        // non-fatal, while 999 ms is only logged.
        if (executionTime >= 1.seconds.inWholeMilliseconds) {
            sendNonFatalLog("Long work in BaseActivity.onPause", Logger)
        }
    }

    fun <T : Any> getActivityScopeInstance(
        clazz: Class<T>
    ): T? = null

    fun getNamedNodes(): List<ScopeNode> = emptyList()
}
