/*
 * Holds the delete-image arguments behind dagger.Lazy; it has no behavior of its own.
 */
package app.ui.deleteimage.provider

class DeleteImageInteractor(private val arguments: dagger.Lazy<DeleteImageArguments>) {
}
