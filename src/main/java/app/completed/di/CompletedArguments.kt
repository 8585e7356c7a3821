/*
 * Declares the source mode, image and category the completed-picture screen works with.
 */
package app.completed.di

import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

interface CompletedArguments {

    val source: PreviewMode
    val image: ImageItem
    val category: String
}
