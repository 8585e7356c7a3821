/*
 * Adapts the app's activity provider, lifecycle repository and Context to the billing
 * ActivityScope interface. The three lateinit fields must be assigned before use, or access
 * throws. Each method builds a new anonymous object. Activity and packageName are read on every
 * property access. The state flow is taken from appStateRepository when appStateLifecycle is
 * called, so that field must be set first.
 */
package app.billing

import android.app.Activity
import android.content.Context
import app.analytics.ActivityProvider
import app.appstate.AppStateRepository
import app.billing.di.ActivityScope
import app.billing.di.AppInfo
import app.billing.di.BillingActivityProvider
import app.billing.di.Lifecycle
import app.state.StateStore
import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class BillingClientsDependencies : ActivityScope {

    lateinit var activityProvider: ActivityProvider
    override lateinit var context: Context
    lateinit var appStateRepository: AppStateRepository

    override fun activityProvider(): BillingActivityProvider = object : BillingActivityProvider {
        override val activity: Activity
            get() = activityProvider.activity
    }

    override fun appStateLifecycle(): Lifecycle = object : Lifecycle {
        override val stateFlow: Flow<Lifecycle.LifecycleState> = appStateRepository.stateFlow
            .filter {
                when (it) {
                    StateStore.LifecycleState.RESUMED, StateStore.LifecycleState.STARTED -> true
                    else -> false
                }
            } // prevent receiving of paused state
            .map {
                when (it) {
                    StateStore.LifecycleState.RESUMED -> Lifecycle.LifecycleState.RESUMED
                    else -> Lifecycle.LifecycleState.PAUSED
                }
            }
    }

    /**
     * Reads the string resource purchase_security_key on each access, so context must be set
     * before the first read.
     */
    override fun getAppInfo(): AppInfo = object : AppInfo {
        override val packageName: String
            get() = context.getString(R.string.purchase_security_key)
    }
}
