/*
 * Bundles gallery content items with the settings that govern their display.
 */
package app.gallery2

import app.infosystem.content.ContentItem

data class GalleryData(

    /**
     * Контент
     */
    val items: List<ContentItem>,

    /**
     * Настройки
     */
    val config: GalleryConfig

)
