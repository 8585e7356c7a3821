/*
 * Holds an optional saved path, which is null when none is given.
 */
package app.gameend.interactor

data class PreviewData(val savedPath: String? = null)
