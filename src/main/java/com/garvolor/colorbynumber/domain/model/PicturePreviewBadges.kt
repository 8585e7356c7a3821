/*
 * Turns a gallery or saved picture into the four corner badges shown on its preview. Each corner
 * has its own private resolver, and each resolver picks one badge by checking its cases in a fixed
 * priority order. The two getBadges extensions only differ in the inputs they feed those
 * resolvers: a saved image supplies no purchase type and no new flag. The previewTags list decides
 * whether the bottom corners may show tag-based badges at all.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel

data class PicturePreviewBadges(
    val topLeftBadge: TopLeftBadge,
    val topRightBadge: TopRightBadge,
    val bottomLeftBadge: BottomLeftBadge,
    val bottomRightBadge: BottomRightBadge,
)

/**
 * When skipEventBadge is true, the event icon path becomes null, so the bottom-right corner falls
 * through to the tag-based rules.
 */
fun GalleryImageModel.getBadges(
    longTapMenuState: ImageLongTapMenuState,
    previewTags: List<PreviewTag>,
    skipEventBadge: Boolean,
): PicturePreviewBadges = PicturePreviewBadges(
    topLeftBadge = resolveTopLeftBadge(
        imageSource = imageSource,
        purchaseType = purchaseType
    ),
    topRightBadge = resolveTopRightBadge(
        longTapMenuState = longTapMenuState,
        isCompleted = isCompleted,
        isNew = isNew
    ),
    bottomLeftBadge = resolveBottomLeftBadge(
        previewTags = previewTags,
        tags = tags,
    ),
    bottomRightBadge = resolveBottomRightBadge(
        previewTags = previewTags,
        tags = tags,
        eventIconPath = eventIconPath?.takeUnless { skipEventBadge }
    ),
)

/**
 * Because purchaseType and isNew are passed as null, a saved image can never show a Premium, Ad or
 * New badge.
 */
fun SavedImage.getBadges(
    longTapMenuState: ImageLongTapMenuState,
    previewTags: List<PreviewTag>,
): PicturePreviewBadges = PicturePreviewBadges(
    topLeftBadge = resolveTopLeftBadge(imageSource = imageSource, purchaseType = null),
    topRightBadge = resolveTopRightBadge(
        longTapMenuState = longTapMenuState,
        isCompleted = isCompleted,
        isNew = null,
    ),
    bottomLeftBadge = resolveBottomLeftBadge(previewTags = previewTags, tags = tags),
    bottomRightBadge = resolveBottomRightBadge(
        previewTags = previewTags,
        tags = tags,
        eventIconPath = eventIconPath
    ),
)

private fun resolveTopLeftBadge(
    imageSource: ImageSource?,
    purchaseType: ImagePurchaseType?,
): TopLeftBadge = when {
    // A non-null image source outranks the purchase type, so a gift that is also Premium still
    // shows Gift.
    imageSource != null -> TopLeftBadge.Gift
    else -> when (purchaseType) {
        null -> TopLeftBadge.None
        ImagePurchaseType.None -> TopLeftBadge.None
        ImagePurchaseType.Premium -> TopLeftBadge.Premium
        ImagePurchaseType.Reward -> TopLeftBadge.Ad
    }
}

private fun resolveTopRightBadge(
    longTapMenuState: ImageLongTapMenuState,
    isCompleted: Boolean?,
    isNew: Boolean?,
): TopRightBadge = when {
    // The combined case must come before the single Like and Completed checks, or it could never
    // be reached.
    longTapMenuState.imageInfo.favoriteState.isFavorite && isCompleted == true -> {
        TopRightBadge.LikeAndCompleted
    }

    longTapMenuState.imageInfo.favoriteState.isFavorite -> {
        TopRightBadge.Like
    }

    isCompleted == true -> {
        TopRightBadge.Completed
    }

    // New has the lowest priority, so a favorite or completed picture never shows New.
    isNew == true -> {
        TopRightBadge.New
    }

    else -> {
        TopRightBadge.None
    }
}

private fun resolveBottomLeftBadge(
    previewTags: List<PreviewTag>,
    tags: List<ImageTag>,
): BottomLeftBadge = when {
    // Difficulty is shown only when the Ease preview tag is enabled; the tag list alone is not
    // enough.
    previewTags.contains(PreviewTag.Ease) -> {
        // The first difficulty tag in list order wins. For example, tags [Popular, Hard, Easy]
        // give Hard.
        tags.firstNotNullOfOrNull { tg ->
            when (tg) {
                ImageTag.Easy -> BottomLeftBadge.Easy
                ImageTag.Hard -> BottomLeftBadge.Hard
                ImageTag.Pro -> BottomLeftBadge.Pro
                ImageTag.Popular,
                ImageTag.Special,
                ImageTag.Featured,
                ImageTag.Rare,
                ImageTag.Unique,
                ImageTag.Art,
                ImageTag.Masterpiece,
                ImageTag.Mystery,
                ImageTag.Postcard,
                -> null
            }
        } ?: BottomLeftBadge.None
    }

    else -> {
        BottomLeftBadge.None
    }
}

private fun resolveBottomRightBadge(
    previewTags: List<PreviewTag>,
    tags: List<ImageTag>,
    eventIconPath: ImagePath?,
): BottomRightBadge = when {
    // An event icon outranks every label and does not depend on the Label preview tag.
    eventIconPath != null -> BottomRightBadge.Event(eventIconPath)
    previewTags.contains(PreviewTag.Label) -> {
        // Mystery is checked across the whole list, so it wins regardless of position. For
        // example, [Rare, Mystery] gives Mystery.
        if (tags.contains(ImageTag.Mystery)) {
            BottomRightBadge.Mystery
        } else {
            // Otherwise the first label tag in list order wins. For example, [Easy, Art, Rare]
            // gives Art, because Easy maps to null and is skipped.
            tags.firstNotNullOfOrNull { tg ->
                when (tg) {
                    ImageTag.Popular -> BottomRightBadge.Popular
                    ImageTag.Special -> BottomRightBadge.Special
                    ImageTag.Featured -> BottomRightBadge.Featured
                    ImageTag.Rare -> BottomRightBadge.Rare
                    ImageTag.Unique -> BottomRightBadge.Unique
                    ImageTag.Art -> BottomRightBadge.Art
                    ImageTag.Masterpiece -> BottomRightBadge.Masterpiece
                    ImageTag.Postcard -> BottomRightBadge.Postcard
                    ImageTag.Pro,
                    ImageTag.Hard,
                    ImageTag.Easy,
                    ImageTag.Mystery,
                    -> null
                }
            } ?: BottomRightBadge.None
        }
    }

    else -> {
        BottomRightBadge.None
    }
}
