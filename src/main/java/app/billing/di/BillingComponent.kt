package app.billing.di

import android.app.Activity
import android.content.Context
import app.billing.core.Billing.BillingClient
import app.billing.core.Billing.ReceiptGenerator
import app.billing.core.Billing.SecurityChecker
import kotlinx.coroutines.flow.Flow

// Interface defining the Billing Component for dependency injection
interface BillingComponent {
    // Interface representing the Activity scope
    interface ActivityScope {

        /**
         * Supplies the current Activity on demand rather than holding a fixed reference.
         */
        fun activityProvider(): ActivityProvider

        // Provides an instance of Lifecycle2 for managing activity lifecycle
        fun getLifecycle(): Lifecycle2

        // Provides the application context specific to the activity
        fun getContext(): Context

        // Provides the AppInfo whose value serves as the encoded purchase verification key
        fun getAppInfo(): AppInfo
    }

    // Function to provide an instance of BillingClient
    fun billingClient(): BillingClient

    // Function to provide an instance of ReceiptGenerator
    fun receiptGenerator(): ReceiptGenerator

    // Function to provide an instance of SecurityChecker
    fun securityChecker(): SecurityChecker

    /**
     * A fun interface, so a lambda returning the Activity can implement it.
     */
    fun interface ActivityProvider {
        fun getActivity(): Activity
    }

    /**
     * Despite the method name, getPackageName returns the encoded public key that
     * GoogleSecurityChecker XOR-decodes and then Base64-decodes before verifying purchases.
     */
    fun interface AppInfo {
        // Provides the encoded public key used to verify purchase signatures
        fun getPackageName(): String
    }

    /**
     * Lifecycle state is exposed as a Flow, and only PAUSED and RESUMED are modelled.
     */
    fun interface Lifecycle2 {
        fun getStateFlow(): Flow<LifecycleState>

        enum class LifecycleState {
            PAUSED, // Represents the paused state
            RESUMED // Represents the resumed state
        }
    }
}
