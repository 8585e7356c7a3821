/*
 * Exposes the one delete action that a delete-image screen triggers, together with restore
 * support.
 */
package app.ui.deleteimage.provider

import app.ui.base.Restorable

interface DeleteImageActions : Restorable {
    fun deleteImage()
}
