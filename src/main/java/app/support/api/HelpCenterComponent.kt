/*
 * Contracts for the help center feature. The component exposes a launcher. The nested interfaces
 * describe where the current activity comes from, the dependencies a support implementation
 * receives, and a configurator with setup, display and its SDK type. The launcher interface offers
 * availability observation, a suspending wait until ready, and a display call.
 */
package app.support.api

import android.app.Activity
import app.consent2.AdNetwork
import app.consent2.VendorConsentSource
import app.core.RequestProvider
import q.a.n2.f

interface HelpCenterComponent {

    val launcher: HelpCenterLauncher


    interface ActivityHolder {
        val activity: Activity?
    }

    interface SupportDependencies {
        val uiDependencies: RequestProvider
        val configurator: SupportConfigurator
        val supportConfig: VendorConsentSource
    }


    interface SupportConfigurator {
        fun init()
        /**
         * ZendeskConfigurator returns false from this when no activity is available to start the
         * screen.
         */
        fun show(): Boolean
        val sdkType: AdNetwork
    }

    interface HelpCenterLauncher {
        fun observeAvailability(): f<Boolean>
        suspend fun awaitReady()
        fun show(): Boolean
    }
}
