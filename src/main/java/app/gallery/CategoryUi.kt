/*
 * Pairs a category id with the image items shown for that category.
 */
package app.gallery

import app.home.model.HomeUi

data class CategoryUi(val categoryId: Long, val images: List<HomeUi.ImageUi>)
