package com.garvolor.colorbynumber

import android.content.ComponentName
import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.common.coroutines.IApplicationScope
import kotlinx.coroutines.cancel
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric runs instead of [App] (its "Test" + name convention): App's start opens
 * the file database at once, and Room binds its multi-instance invalidation service, which Robolectric
 * answers with a null binder unless the service's own binder is handed in first. At a test's end
 * the app's database is opened and the start work still running is stopped, so that nothing binds
 * the service in the next test.
 */
@OptIn(ExperimentalRoomApi::class)
open class TestApp : App() {
    override fun onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, MultiInstanceInvalidationService::class.java),
            MultiInstanceInvalidationService().onBind(Intent())
        )
        super.onCreate()
    }

    override fun onTerminate() {
        // opened now, while the service's binder is handed in, rather than by start work still running
        appScope.getInstance(AppDatabase::class.java).openHelper.writableDatabase
        appScope.getInstance(IApplicationScope::class.java).cancel()
        super.onTerminate()
    }
}
