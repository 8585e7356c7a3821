/*
 * Ties the permission manager's pending requests to an activity's lifetime. On ON_DESTROY the
 * observer drops every pending request and then unregisters itself, so that lifecycle no longer
 * holds it or calls it again.
 */
package com.garvolor.permission_manager.permissions

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import permission.PermissionManager

internal class PermissionLifecycleObserver(
    private val permissionManager: PermissionManager,
    private val activity: ComponentActivity
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        permissionManager.pendingRequests.clear()
        activity.lifecycle.removeObserver(this)
    }
}
