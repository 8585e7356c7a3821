package com.garvolor.colorbynumber.data.repository.fs.data_source

/**
 * The progress of a file operation; Done carries the path of the finished file.
 */
sealed class FsOperationState {
    data class Done(val filePath: String) : FsOperationState()
}
