/*
 * Models the two kinds of row in the collection list: a section header holding a string resource
 * id and a row wrapping one gallery image. Each subclass fixes its SectionType in the constructor
 * and defines equality by its payload, so two rows built from equal data compare equal.
 */
package app.di.fragments.main

import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

sealed class CollectionItem(val sectionType: SectionType) {
    class HeaderItem(val titleId: Int) : CollectionItem(SectionType.HEADER) {
        override fun equals(other: Any?): Boolean {
            // Two headers are equal when they hold the same resource id, whichever instance they
            // are.
            return this === other || (other is HeaderItem && titleId == other.titleId)
        }

        override fun hashCode(): Int {
            // The resource id itself is the hash, which matches equals.
            return titleId
        }

        override fun toString(): String {
            return "Header(titleId=$titleId)"
        }
    }

    class ImageRowItem(val image: ImageItem) : CollectionItem(SectionType.IMAGE) {
        override fun equals(other: Any?): Boolean {
            // Equality goes by the wrapped image's own equals.
            return this === other || (other is ImageRowItem && image == other.image)
        }

        override fun hashCode(): Int {
            return image?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Image(image=$image)"
        }
    }
}
