/*
 * Defines a closed set of fourteen singleton values, each carrying a fixed string in rawValue.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * Being sealed, all subtypes are listed here, so a when over Source can be exhaustive; each
 * rawValue spells its object's own name.
 */
sealed class Source(val rawValue: String) {
    data object Calendar : Source("Calendar")
    data object Completed : Source("Completed")
    data object Event : Source("Event")
    data object Favorites : Source("Favorites")
    data object Gallery : Source("Gallery")
    data object Game : Source("Game")
    data object GameEnd : Source("GameEnd")
    data object InProgress : Source("InProgress")
    data object MyCollections : Source("MyCollections")
    data object News : Source("News")
    data object Settings : Source("Settings")
    data object Shop : Source("Shop")
    data object SketchColoring : Source("SketchColoring")
    data object WellDone : Source("WellDone")
}
