/*
 * Folds raw suggestions into one Suggestions holder with at most one recommended image, one
 * popular image and one info block. Image references are resolved to store images through
 * findEventForImage against the given store. When a kind appears more than once, the last one that
 * resolves wins, and a reference that does not resolve leaves the earlier value in place.
 */
package app.gameend.interactor

import app.infosystem.config.LinkType
import app.store.Store

fun GameEndFragmentInteractor.combineSuggestions(
    suggestions: List<Suggestion>,
    store: Store,
    showMoreLink: Boolean
): Suggestions {
    var recommended: SuggestionItem.ImageItem.Recommended? = null
    var popular: SuggestionItem.ImageItem.Popular? = null
    var info: SuggestionItem.Info? = null

    for (suggestion in suggestions) {
        when (suggestion) {
            is Suggestion.Images -> {
                suggestion.recommended?.let { findEventForImage(it, store) }?.let {
                    recommended = SuggestionItem.ImageItem.Recommended(it)
                }

                suggestion.popular?.let { findEventForImage(it, store) }?.let {
                    popular = SuggestionItem.ImageItem.Popular(it)
                }
            }
            is Suggestion.Info -> {
                // Premium-type info blocks are dropped only while showMoreLink is true.
                if (!showMoreLink || suggestion.content.type != LinkType.PREMIUM) {
                    info = SuggestionItem.Info(suggestion.content)
                }
            }
        }
    }

    return Suggestions(recommended, popular, info)
}
