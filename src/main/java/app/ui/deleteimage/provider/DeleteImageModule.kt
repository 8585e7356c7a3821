/*
 * Empty class taken by DeleteImageArgsFactory's constructor; it carries no members.
 */
package app.ui.deleteimage.provider

class DeleteImageModule {
}
