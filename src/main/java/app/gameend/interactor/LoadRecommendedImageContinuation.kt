/*
 * Emits the suggestion list the interactor loads for one category into the given collector as a
 * single emission.
 */
package app.gameend.interactor

import kotlinx.coroutines.flow.FlowCollector

suspend fun loadRecommendedImage(
    interactor: GameEndFragmentInteractor,
    categoryId: Long,
    collector: FlowCollector<List<Suggestion>>
) {
    collector.emit(interactor.loadRecommendationsFromCurrentCategory(categoryId))
}
