/*
 * Shop items are grouped into special offer, magnifier and bucket sections.
 */
package com.garvolor.colorbynumber.domain.model.game_config

enum class ShopItemConfigSection {
    SpecialOffer,
    Magnifiers,
    Buckets
}
