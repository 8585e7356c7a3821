/*
 * Two cold flow wrappers over permission results: one keeps only the chosen permissions' results,
 * the other maps each result to its request result. Each collector starts its own upstream
 * collection, so they chain.
 */
package com.garvolor.colorbynumber.domain.interactor.permissions

import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionResult
import com.garvolor.common.mvvm.api.PermissionDomainApi.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import permission.Permission

/** Passes on only the permission results of the given permissions. */
class PermissionStatusFilterFlow(
    private val upstream: Flow<IPermissionResult>,
    private val permissions: Array<Permission>,
) : Flow<IPermissionResult> {

    override suspend fun collect(collector: FlowCollector<IPermissionResult>) {
        // `in` scans the array by equality; an empty array lets nothing through.
        upstream.collect { if (it.permission in permissions) collector.emit(it) }
    }
}

/** The request results of the write-storage permission's results. */
class WritePermissionStatusFlow(
    private val upstream: Flow<IPermissionResult>,
) : Flow<RequestResult> {

    override suspend fun collect(collector: FlowCollector<RequestResult>) {
        // Nothing is filtered here, so the upstream decides which permission's results arrive.
        upstream.collect { collector.emit(it.requestResult) }
    }
}
