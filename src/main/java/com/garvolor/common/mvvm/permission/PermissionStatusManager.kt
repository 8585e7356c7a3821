/*
 * Maps the Result from the permission status service to a three-way status. A failure becomes
 * ERROR, a true success becomes GRANTED and a false success becomes DENIED.
 */
package com.garvolor.common.mvvm.permission

import permission.Permission
import com.garvolor.common.mvvm.api.PermissionDomainApi.PermissionStatus
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionStatusManager

import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionStatusService

import javax.inject.Inject

public class PermissionStatusManager @Inject constructor(
  private val permissionStatusService: IPermissionStatusService
) : IPermissionStatusManager {

  override fun getPermissionStatus(permission: Permission): PermissionStatus {
    val result = permissionStatusService.checkPermission(permission = permission)

    // The exception inside a failed Result is dropped here; callers see only ERROR.
    if (result.isFailure) {
      return PermissionStatus.ERROR
    }
    // This cannot throw, because failures have already returned above.
    val isGranted = result.getOrThrow()

    return if (isGranted) PermissionStatus.GRANTED else PermissionStatus.DENIED
  }
}
