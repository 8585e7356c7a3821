/*
 * News record linking a Long id to a String newsId and a read flag.
 */
package app.model

data class News(
    val id: Long,
    val newsId: String,
    val gotRead: Boolean
)
