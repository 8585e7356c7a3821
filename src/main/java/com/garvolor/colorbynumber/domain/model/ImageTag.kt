/*
 * Lists the labels an image can be tagged with.
 */
package com.garvolor.colorbynumber.domain.model

public enum class ImageTag {
    Pro,
    Hard,
    Easy,
    Popular,
    Special,
    Featured,
    Rare,
    Unique,
    Art,
    Masterpiece,
    Mystery,
    Postcard,
}
