package com.garvolor.colorbynumber.data.repository.app_session

import appsession.IAppSessionLocalDataSource
import domain.IAppSessionRepository
import javax.inject.Inject
import migration.IAppSessionMigrationLocalDataSource

/**
 * Adds no logic of its own. Every member of both interfaces forwards to the injected data sources.
 */
class AppSessionRepository @Inject constructor(
    private val appSessionLocalDataSource: IAppSessionLocalDataSource,
    private val appSessionMigrationLocalDataSource: IAppSessionMigrationLocalDataSource
) : IAppSessionRepository,
    IAppSessionLocalDataSource by appSessionLocalDataSource,
    IAppSessionMigrationLocalDataSource by appSessionMigrationLocalDataSource
