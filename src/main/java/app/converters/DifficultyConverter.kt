/*
 * Turns a stored name back into the BannerAlignment constant with exactly that name, and keeps
 * null as null.
 */
package app.converters

import app.infosystem.config.BannerAlignment

class DifficultyConverter {
    fun fromName(name: String?): BannerAlignment? {
        // first throws NoSuchElementException when no constant matches, for example on a
        // misspelled or wrongly cased name.
        return if (name == null) null else BannerAlignment.values().first { it -> it.name == name }
    }
}
