package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import z.a.a.d.a.b

class OpenUriScreen(private val uri:Uri) : b() {
    /**
     * Plain ACTION_VIEW for uri; context is unused and the system picks the handler.
     */
    override fun a(context: Context): Intent = Intent(Intent.ACTION_VIEW, uri)
}
