package g.r.a.i.items.image

import android.graphics.drawable.Drawable

import g.r.a.i.items.ListItem

class ImageViewModel(
  override val id: String,
  drawable: Drawable?
) : ListItem {

  // Keeps the passed drawable, which may be null.
  val drawable: Drawable? = drawable
  override val isSelectable = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageViewModel) return false
    // Equality compares both the id and the drawable.
    return id == other.id && drawable == other.drawable
  }

  /**
   * Matches equals: with a null drawable this is id.hashCode() * 31 + 0.
   */
  override fun hashCode() = id.hashCode() * 31 + (drawable?.hashCode() ?: 0)

  override fun toString() = "ImageViewModel(id=$id, drawable=$drawable)"
}
