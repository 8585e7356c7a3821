/*
 * Implements AdComponent.AdHost. Both context and dispatchers must be assigned before the host is
 * used.
 */
package app.ads.config

import android.content.Context
import app.ads.mediation.api.AdComponent
import app.core.RequestProvider

class CoreProvider : AdComponent.AdHost {

    override lateinit var context: Context
    lateinit var dispatchers: RequestProvider

    override val scope: RequestProvider
        get() = dispatchers
}
