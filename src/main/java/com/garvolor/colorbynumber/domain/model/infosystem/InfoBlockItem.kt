/*
 * Models an info block's content as a sealed hierarchy with one subclass per kind, and every
 * subclass overrides the shared type.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

sealed class InfoBlockItem(
    open val type: InfoSystemItemType
) {
    /**
     * Only Common carries display content: link, text, button text and title are required, while
     * both image fields may be null.
     */
    data class Common(
        override val type: InfoSystemItemType,
        val link: String,
        val imageBackground: String?,
        val imageButton: String?,
        val text: String,
        val buttonText: String,
        val title: String,
    ) : InfoBlockItem(type)

    data class Daily(
        override val type: InfoSystemItemType,
    ) : InfoBlockItem(type)

    data class Event(
        override val type: InfoSystemItemType,
    ) : InfoBlockItem(type)

    data class InApp(
        override val type: InfoSystemItemType,
        val productId: String,
    ) : InfoBlockItem(type)


}
