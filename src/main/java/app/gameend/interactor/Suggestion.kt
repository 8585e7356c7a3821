/*
 * Raw suggestion kinds: either an optional pair of image references or an info block.
 */
package app.gameend.interactor

import app.infosystem.InfoSystemBlock

sealed class Suggestion {
    data class Images(val recommended: SuggestionImage? = null, val popular: SuggestionImage? = null) : Suggestion()
    data class Info(val content: InfoSystemBlock) : Suggestion()
}
