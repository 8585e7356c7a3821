/*
 * Implements IAppSessionRepository purely through Kotlin interface delegation. The class body is
 * empty, so every member of the local data source interface and the migration data source
 * interface is forwarded to the injected instance.
 */
package com.garvolor.colorbynumber.data.repository.app_session

import com.garvolor.colorbynumber.data.repository.app_session.data_source.IAppSessionLocalDataSource
import com.garvolor.colorbynumber.domain.repository.IAppSessionRepository
import javax.inject.Inject
import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppSessionMigrationLocalDataSource

class AppSessionRepository @Inject constructor(
    private val appSessionLocalDataSource: IAppSessionLocalDataSource,
    private val appSessionMigrationLocalDataSource: IAppSessionMigrationLocalDataSource
) : IAppSessionRepository,
    IAppSessionLocalDataSource by appSessionLocalDataSource,
    IAppSessionMigrationLocalDataSource by appSessionMigrationLocalDataSource
