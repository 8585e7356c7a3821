/*
 * Decides what happens when a permission is requested. It reads the current status and, for a
 * denied permission, either opens a rationale dialog or asks the system and classifies the answer.
 * To classify, it compares the rationale flag before and after the prompt. Results go out on
 * requestResultFlow, a shared flow with no replay, so only collectors active at emit time receive
 * them. init starts the logging collector, starts the activity-resume wait in the injected scope,
 * and initialises the request service. The service's answer reaches resolvePermissionStatus only
 * after that init has started the service's result handling.
 */
package com.garvolor.common.mvvm.permission

import androidx.lifecycle.Lifecycle
import com.garvolor.common.mvvm.api.PermissionDomainApi.INavigationDependency
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestManager
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionResult
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionStatusManager
import permission.Permission
import com.garvolor.common.mvvm.api.PermissionDomainApi.PermissionAnswer
import com.garvolor.common.mvvm.api.PermissionDomainApi.PermissionStatus
import com.garvolor.common.mvvm.api.PermissionDomainApi.RequestResult
import com.garvolor.common.coroutines.ICoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import com.garvolor.common.lifecycle.IDomainActivityTracker
import com.garvolor.common.lifecycle.filterInState
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestService
import com.garvolor.logger.Logger
import javax.inject.Inject

class PermissionRequestManager @Inject constructor(
	private val permissionStatusManager: IPermissionStatusManager,
	private val navigationDependency: INavigationDependency,
	private val activityTracker: IDomainActivityTracker,
	private val permissionRequestService: IPermissionRequestService,
	private val coroutineScope: ICoroutineScope
) : IPermissionRequestManager {

	override val requestResultFlow = MutableSharedFlow<IPermissionResult>()

	override fun init() {
		coroutineScope.launch { waitActivityResumeState() }
		coroutineScope.launch {
			requestResultFlow.observeRequests()
		}
		permissionRequestService.init()
	}

	private suspend fun waitActivityResumeState() {
		activityTracker.mainActivityStateFlow.filterInState(Lifecycle.State.RESUMED).first()
	}

	override suspend fun requestPermission(permission: Permission) {
		// GRANTED and ERROR statuses are emitted at once, without asking the system.
		when (permissionStatusManager.getPermissionStatus(permission)) {
			PermissionStatus.GRANTED -> requestResultFlow.emit(
				PermissionResult(
					permission,
					RequestResult.GRANTED
				)
			)
			PermissionStatus.DENIED -> {
				// If the rationale flag cannot be read, for example because the service finds no
				// main activity, an ERROR result is emitted and the request ends here.
				val shouldShowRationale =
					permissionRequestService.shouldShowPermissionRationale(permission).getOrElse {
						requestResultFlow.emit(
							PermissionResult(
								permission,
								RequestResult.ERROR
							)
						)
						return
					}
				if (shouldShowRationale) {
					// Show Rationale Dialog
					navigationDependency.openRationaleDialog(permission)
				} else {
					// Request Permission
					val result: RequestResult = resolvePermissionStatus(permission)
					// Every result except OPEN_APP_SETTINGS is emitted unchanged;
					// OPEN_APP_SETTINGS opens the settings dialog and emits nothing.
					when (result) {
						RequestResult.GRANTED,
						RequestResult.DENIED,
						RequestResult.BLOCKED,
						RequestResult.ERROR,
						RequestResult.CLOSED,
						RequestResult.BLOCKED_NOW,
						RequestResult.DENIED_NOW -> {
							requestResultFlow.emit(PermissionResult(permission, result))
						}
						RequestResult.OPEN_APP_SETTINGS -> {
							// open app settings
							navigationDependency.openAppSettingsDialog(permission)
						}
					}
				}
			}
			PermissionStatus.ERROR -> requestResultFlow.emit(
				PermissionResult(
					permission,
					RequestResult.ERROR
				)
			)
		}
	}

	/**
	 * The rationale flag is read once before and once after the system prompt, and the pair picks
	 * the result. Before true and after true gives DENIED; true then false gives BLOCKED_NOW;
	 * false then true gives DENIED_NOW; false then false gives BLOCKED. A failure on either read
	 * returns ERROR.
	 */
	private suspend fun resolvePermissionStatus(permission: Permission): RequestResult {
		val shouldShowRationaleFirst =
			permissionRequestService.shouldShowPermissionRationale(permission).getOrElse {
				return RequestResult.ERROR
			}
		return when (val requestResult =
			permissionRequestService.requestPermission(permission).firstOrNull()) {
			PermissionAnswer.GRANTED -> RequestResult.GRANTED
			PermissionAnswer.DENIED -> {
				val shouldShowRationaleSecond =
					permissionRequestService.shouldShowPermissionRationale(permission).getOrElse {
						return RequestResult.ERROR
					}
				when {
					shouldShowRationaleFirst -> if (shouldShowRationaleSecond) RequestResult.DENIED else RequestResult.BLOCKED_NOW
					else -> if (shouldShowRationaleSecond) RequestResult.DENIED_NOW else RequestResult.BLOCKED
				}
			}
			else -> RequestResult.ERROR
		}
	}

	/** Follows the published results, logging each one. */
	private suspend fun MutableSharedFlow<IPermissionResult>.observeRequests() {
		collect { Logger.instance.d("permission request result: $it") }
	}

	/**
	 * Pairs a permission with its outcome; as a data class, two results with equal fields compare
	 * equal.
	 */
	data class PermissionResult(
		override val permission: Permission,
		override val requestResult: RequestResult
	) : IPermissionResult
}
