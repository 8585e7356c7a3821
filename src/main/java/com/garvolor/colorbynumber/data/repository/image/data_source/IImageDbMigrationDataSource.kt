package com.garvolor.colorbynumber.data.repository.image.data_source

/**
 * The older database's picture records, which the image repository holds while pictures of the
 * earlier app version move into the current database.
 */
interface IImageDbMigrationDataSource
