/*
 * Holds one info-system content block as an immutable value with hand-written value semantics.
 * equals compares all seven properties and hashCode folds the same seven, so blocks built
 * separately from equal data behave as one key in maps and sets.
 */
package app.infosystem.config

class InfoBlock(
        val id: String?,
        val type: LinkType,
        val link: String,
        val text: String,
        val buttonText: String,
        val title: String,
        val image: String?
) {
    /**
     * Log output labels this InfoBlockItem rather than InfoBlock.
     */
    override fun toString() = "InfoBlockItem(id=$id, type=$type, link=$link, text=$text, buttonText=$buttonText, title=$title, image=$image)"

    override fun hashCode(): Int {
        // Nullable id and image hash to 0, which agrees with equals treating two nulls as equal.
        var result = id?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?) = if (this === other) true else when (other) {
        is InfoBlock -> id == other.id
                && type == other.type
                && link == other.link
                && text == other.text
                && buttonText == other.buttonText
                && title == other.title
                && image == other.image
        else -> false
    }
}
