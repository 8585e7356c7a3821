/*
 * Adapts an InteractorFactory to LocalDataSourceContract by delegating factory calls to it.
 */
package app.domain.repository

import app.startup.data.InteractorFactory

class DataSourceAdapter(
    private val parcelizeDataSource: InteractorFactory
) : LocalDataSourceContract, InteractorFactory by parcelizeDataSource
