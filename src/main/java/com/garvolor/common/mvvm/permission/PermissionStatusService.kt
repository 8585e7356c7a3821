/*
 * Checks whether every Android permission that a Permission expands to is granted to the app.
 * Entries that do not apply are ignored, and the answer is always wrapped in a successful Result.
 */
package com.garvolor.common.mvvm.permission

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import permission.Permission

import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionStatusService
import com.garvolor.common.mvvm.permission.toModel

import javax.inject.Inject

public class PermissionStatusService @Inject constructor(
  private val context: Context
) : IPermissionStatusService {

  override fun checkPermission(permission: Permission): Result<Boolean> {
    // Only entries whose applies flag is true are checked, for example on this device.
    val permissionList = toModel(permission = permission)
      .filter { it.applies }

    // A permission with no applying entries counts as granted. Otherwise one denied entry makes
    // the result false; for example, entries A granted and B denied give false.
    val isPermissionGranted = permissionList.isEmpty() || permissionList.all {
      ContextCompat.checkSelfPermission(context, it.value) == PackageManager.PERMISSION_GRANTED
    }

    return Result.success(value = isPermissionGranted)
  }
}
