/*
 * Refers to an image by its own id and the id of its category.
 */
package app.gameend.interactor

data class SuggestionImage(val imageId: Long, val categoryId: Long)
