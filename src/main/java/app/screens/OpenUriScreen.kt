/*
 * Screen built as an intent rather than a fragment: a(context) ignores context and returns an
 * ACTION_VIEW Intent for the stored URI.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OpenUriScreen(private val uri:Uri) : SupportAppScreen() {
    override fun a(context: Context): Intent = Intent(Intent.ACTION_VIEW, uri)
}
