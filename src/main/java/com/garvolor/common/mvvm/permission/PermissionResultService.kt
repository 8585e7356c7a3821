/*
 * Turns permission callback arguments into PermissionResult values and publishes them on a shared
 * flow. The same object acts as the source that receives callbacks and as the provider that
 * exposes the flow.
 */
package com.garvolor.common.mvvm.permission

import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionResultProvider
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionResultSource
import com.garvolor.common.mvvm.api.PermissionDomainApi.PermissionResult

import kotlinx.coroutines.flow.MutableSharedFlow

import toothpick.InjectConstructor

@InjectConstructor
public class PermissionResultService : IPermissionResultSource, IPermissionResultProvider {

  /**
   * With default settings there is no replay or buffer. A result emitted while nobody collects is
   * lost, and emit suspends until every current collector has taken it.
   */
  override val permissionResultFlow: MutableSharedFlow<PermissionResult> = MutableSharedFlow()

  override suspend fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    // Arrays are copied into lists, so later changes to the callback arrays do not alter the
    // emitted result.
    permissionResultFlow.emit(
      PermissionResult(
        requestCode,
        permissions.toList(),
        grantResults.toList()
      )
    )
  }
}
