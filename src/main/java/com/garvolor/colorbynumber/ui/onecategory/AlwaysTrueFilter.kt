/*
 * Int predicate that accepts every value, serving as a no-op filter.
 */
package com.garvolor.colorbynumber.ui.onecategory

object AlwaysTrueFilter: Function1 <Int, Boolean> {
	override operator fun invoke(p1: Int): Boolean {
		return true
	}
}
