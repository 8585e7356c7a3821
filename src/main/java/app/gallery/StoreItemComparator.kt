/*
 * Tests two consecutive gallery results for equality: two successes match when their data are
 * equal, any two failures match, and mixed pairs never match.
 */
package app.gallery

import app.gallery2.GalleryData
import app.result.Result

object StoreItemComparator : (Result<GalleryData>, Result<GalleryData>) -> Boolean {
	override fun invoke(prev: Result<GalleryData>, current: Result<GalleryData>): Boolean =
		when (prev) {
			is Result.Success -> when (current) {
				is Result.Success -> prev.data == current.data
				is Result.Failure -> false
			}
			is Result.Failure -> current is Result.Failure
		}
}
