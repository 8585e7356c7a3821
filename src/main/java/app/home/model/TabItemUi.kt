/*
 * Pairs a category tab's id with its title; Serializable for Java serialization.
 */
package app.home.model

import java.io.Serializable

data class TabItemUi(
    val categoryId: Long,
    val title: String
): Serializable
