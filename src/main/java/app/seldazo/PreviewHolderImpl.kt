/*
 * Keeps the preview in a single field, so getPreview returns null until setPreview is called and
 * again after clear.
 */
package app.seldazo

import android.graphics.drawable.Drawable

class PreviewHolderImpl : PreviewHolder {
    private var preview: Drawable? = null

    override fun getPreview(): Drawable? = preview

    override fun setPreview(previewImage: Drawable) {
        this.preview = previewImage
    }

    override fun clear() {
        preview = null
    }
}
