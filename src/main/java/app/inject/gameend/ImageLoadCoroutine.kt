/*
 * Collects the recommended row for the finished image and turns each emission into two suggestion
 * slots. The result is posted to suggestionLiveData. The flow keeps being collected until the view
 * model scope is cancelled.
 */
package app.inject.gameend

import app.util.toImageItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun GameEndFragmentViewModel.loadImages() {
    // distinctUntilChanged skips a value equal to the previous one. Repeated identical rows
    // therefore neither re-post nor report the info block again.
    interactor.getRecommendedForRow(timestamp = args.timestamp)
        .distinctUntilChanged()
        .collect { suggestions ->
            val recommended = suggestions.recommended?.let {
                GameEndUi.Suggestion.ImageSuggestion.Recommended(it.image.toImageItem())
            }
            // An info block takes priority. For example, a row with both info and popular fills
            // the second slot with Info and drops the popular image.
            val info = suggestions.info?.let { block ->
                GameEndUi.Suggestion.Info(block.content).also {
                    // The block is reported as shown once per distinct emission that contains it.
                    infoSystemActions.onInfoBlockShown(it.content.id)
                }
            } ?: suggestions.popular?.let { popular ->
                GameEndUi.Suggestion.ImageSuggestion.Popular(popular.image.toImageItem())
            }
            // Collected off the main thread, hence postValue
            suggestionLiveData.postValue(
                GameEndUi.SuggestionData(
                    recommended,
                    info
                )
            )
        }
}
