/*
 * Gives the view model the id of the image to delete.
 */
package app.ui.deleteimage.provider

interface DeleteImageArguments {
    fun imageId(): Long
}
