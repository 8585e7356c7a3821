/*
 * Extends AdProvider and nests a host that exposes a Context and a RequestProvider.
 */
package app.ads.mediation.api

import android.content.Context
import app.core.RequestProvider

interface AdComponent : AdModule.AdProvider
{

    interface AdHost
    {

        val context: Context
        val scope: RequestProvider
    }
}
