package com.garvolor.colorbynumber

import android.content.ComponentName
import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.common.coroutines.IApplicationScope
import kotlinx.coroutines.cancel
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric runs instead of [App] (its "Test" + name convention): App's start opens
 * the file database at once, and Room binds its multi-instance invalidation service, which Robolectric
 * answers with a null binder unless the service's own binder is handed in first. At a test's end
 * the start work still running is stopped, so that it binds nothing in the next test.
 */
@OptIn(ExperimentalRoomApi::class)
class TestApp : App() {
    override fun onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, MultiInstanceInvalidationService::class.java),
            MultiInstanceInvalidationService().onBind(Intent())
        )
        super.onCreate()
    }

    override fun onTerminate() {
        appScope.getInstance(IApplicationScope::class.java).cancel()
        super.onTerminate()
    }
}
