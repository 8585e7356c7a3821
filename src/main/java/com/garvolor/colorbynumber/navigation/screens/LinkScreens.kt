package com.garvolor.colorbynumber.navigation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garvolor.colorbynumber.navigation.ScreenKey

/** An info block's link, opened by the system (browser or the app the link names): an activity screen. */
class OpenLinkScreen(val link: String) : AppScreen(KEY) {
    override fun getActivityIntent(context: Context): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    companion object {
        val KEY = ScreenKey("OpenLinkScreen")
    }
}
