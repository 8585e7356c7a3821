package app.gallery2

/**
 * Single-field settings holder carried alongside the content in GalleryData.
 */
data class GalleryConfig(

    /**
     * Определяет периодичность обновления информационной шапки
     */
    val headerUpdateInterval: Long

)
