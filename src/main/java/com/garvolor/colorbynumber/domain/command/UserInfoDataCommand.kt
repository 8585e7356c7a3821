/*
 * Loads user info from the remote source and saves it through the repository, then passes any
 * failure from the returned Result to the caller's error handler rather than throwing it.
 */
package com.garvolor.colorbynumber.domain.command

import com.garvolor.colorbynumber.domain.repository.IUserInfoRepository
import com.garvolor.common.command.ICommand
import javax.inject.Inject

class UserInfoDataCommand @Inject constructor(
    private val infoRepository: IUserInfoRepository
) : ICommand {

    override val name: String
        get() = "UserInfoDataCommand"

    override suspend fun execute(errorHandler: (Throwable) -> Unit) {
        val result = infoRepository.loadRemoteAndSave()

        // Report a failed load to the error handler
        result.exceptionOrNull()?.let {
            errorHandler.invoke(it)
        }
    }
}
