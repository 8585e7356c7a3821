/*
 * Models list rows as a sealed hierarchy of three kinds: plain text, a header with no content, and
 * a title with a description. Every row carries a string id that defaults to a fresh random UUID.
 * Each subclass defines its own equals, hashCode and toString over its fields plus that id.
 * Because id takes part in equality, two rows built with the same content but default ids compare
 * unequal, so pass the same id explicitly when rows must match.
 */
package app.consent.model

import java.util.UUID

sealed class ListItem {
    class TextItem(val text: String, override var id: String = UUID.randomUUID().toString()) : ListItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextItem) return false

            if (text != other.text) return false
            // Matching text is not enough; the ids must be equal too, and freshly defaulted ids
            // never match.
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with the usual 31 multiplier, e.g. result = 31 * text.hashCode()
            // + id.hashCode(). Since id is a var, changing it after a row goes into a hash-based
            // set or map breaks lookups for that row.
            var result = text?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TextItem(text=$text, id=$id)"
        }
    }

    class HeaderItem(override var id: String = UUID.randomUUID().toString()) : ListItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "HeaderItem(id=$id)"
        }
    }

    class TitleDescriptionItem(
        val title: String,
        val description: String,
        override var id: String = UUID.randomUUID().toString()
    ) : ListItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TitleDescriptionItem) return false

            if (title != other.title) return false
            if (description != other.description) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TitleDescriptionItem(title=$title, description=$description, id=$id)"
        }
    }

    open var id: String = UUID.randomUUID().toString()
}
