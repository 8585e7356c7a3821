/*
 * Describes a preview image as a local file or a remote URL. The isUceCdn flag is false for Local
 * and true for Remote, and loadPath holds the plain string path.
 */
package com.garvolor.colorbynumber.domain.model

sealed class Preview(
    open val isUceCdn: Boolean,
    open val loadPath: String,
) {
    data class Local(
        val path: ImagePath,
    ) : Preview(false, path.filePath.stringPath)

    data class Remote(
        val url: ImageUrlPath,
    ) : Preview(true, url.fileUrlPath.stringUrlPath)
}
