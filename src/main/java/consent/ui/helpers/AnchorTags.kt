package consent.ui.helpers

/** Matches an opening `<a ...>` or a closing `</a>` tag, any case. */
private val ANCHOR_TAG = Regex("(?i)<a(\\s[^>]*)?>|</a\\s*>")

/**
 * The text without its link (anchor) tags; the linked words stay. For notice text shown on
 * screens where links can't be followed.
 */
fun stripAnchorTags(text: String): String = text.replace(ANCHOR_TAG, "")
