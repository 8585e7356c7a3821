/*
 * Result of combining suggestions, where each of the three slots stays null when nothing filled
 * it.
 */
package app.gameend.interactor

data class Suggestions(val recommended: SuggestionItem.ImageItem.Recommended?,
                       val popular: SuggestionItem.ImageItem.Popular?, val info: SuggestionItem.Info?)
