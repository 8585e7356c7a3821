package com.garvolor.colorbynumber.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.garvolor.colorbynumber.domain.interactor.permissions.INavigateToAndroidAppSettingsRouter
import javax.inject.Inject

/**
 * Opens the system's details page of this app (Settings > Apps), where the user can grant a
 * permission the system no longer asks for.
 */
class NavigateToAndroidAppSettingsRouter @Inject constructor(
    private val context: Context,
) : INavigateToAndroidAppSettingsRouter {

    override suspend fun navigateToAndroidAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null),
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
