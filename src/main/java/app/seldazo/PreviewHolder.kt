/*
 * Declares a holder for one optional preview Drawable that can be cleared.
 */
package app.seldazo

import android.graphics.drawable.Drawable

interface PreviewHolder {
    fun getPreview(): Drawable?
    fun setPreview(previewImage: Drawable)
    fun clear()
}
