package com.garvolor.colorbynumber.data.repository.image.data_source

/**
 * The older database's picture records; the image repository holds it but reads nothing from it yet.
 */
class ImageDbMigrationDataSource : IImageDbMigrationDataSource
