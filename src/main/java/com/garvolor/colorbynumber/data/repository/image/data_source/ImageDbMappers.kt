/*
 * Converts between database rows and domain models. Picture rows become SavedImage, with text
 * columns decoded for category ids, difficulty-to-svg pairs, image source and asset URL.
 * Colouring-step rows become steps, and shape-processing results map to and from one row per
 * point. The private decoders are lenient: malformed parts are dropped, not thrown.
 */
package com.garvolor.colorbynumber.data.repository.image.data_source

import com.garvolor.colorbynumber.data.db.room.dao.ColoringStepDao
import com.garvolor.colorbynumber.data.db.room.entity.ColoringStepEntity
import com.garvolor.colorbynumber.data.db.room.entity.ParsedImageEntity
import com.garvolor.colorbynumber.data.db.room.entity.ShapeProcessingResultEntity
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ColoringShape
import com.garvolor.colorbynumber.domain.model.ImageColoringStep
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.PointF
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeDrawingPoint
import com.garvolor.colorbynumber.domain.model.ShapeDrawingZoomLevel
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.domain.model.ShapeProcessingModel
import com.garvolor.colorbynumber.domain.model.ShapeProcessingResult
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.SvgPath
import com.garvolor.colorbynumber.domain.model.SvgUrlPath
import com.garvolor.colorbynumber.domain.model.ZipUrlPath
import com.garvolor.colorbynumber.domain.model.store.AssetPath

/*
 * The picture database's rows <-> domain models, the reverse of ImageDbDataSource.toDbEntity.
 */

/** Category ids as one comma-joined column; none is stored as null. */
fun toCategoryListIds(ids: List<CategoryId>): String? =
    ids.takeIf { it.isNotEmpty() }?.joinToString(",") { it.value.toString() }

/**
 * Example: "3, x,7" gives [3, 7]. A piece that is not a Long after trimming is skipped, and null
 * gives an empty list.
 */
private fun fromCategoryListIds(value: String?): List<CategoryId> =
    value?.split(',')?.mapNotNull { it.trim().toLongOrNull()?.let(::CategoryId) }.orEmpty()

/** "difficulty:path" pairs separated by ';', as toDbEntity writes them. */
private fun fromSvgPaths(value: String?): Map<SvgDifficulty, SvgPath> =
    value.orEmpty().split(';').filter { it.isNotEmpty() }.mapNotNull { pair ->
        val key = pair.substringBefore(':')
        // Empty pieces are filtered out, so "HARD:a.svg;;" gives only HARD to a.svg. A pair whose
        // difficulty name matches no enum value is dropped, and a later pair for the same
        // difficulty replaces an earlier one in toMap.
        SvgDifficulty.values().firstOrNull { it.name == key }?.let { it to SvgPath.of(pair.substringAfter(':')) }
    }.toMap()

/**
 * Known names map to their fixed sources. Any other non-null text becomes Custom carrying that
 * text.
 */
private fun fromImageSource(value: String?): ImageSource? = when (value) {
    null -> null
    "facebook" -> ImageSource.Facebook
    "facebookMessenger" -> ImageSource.FacebookMessenger
    "instagram" -> ImageSource.Instagram
    "gift" -> ImageSource.Gift
    else -> ImageSource.Custom(value)
}

/**
 * The extension check ignores case, so "a.ZIP" becomes a Zip path. Anything else, including a
 * value with no extension, is treated as Svg.
 */
private fun fromAssetUrl(value: String?): AssetPath? = when {
    value == null -> null
    value.endsWith(".zip", ignoreCase = true) -> AssetPath.Zip(ZipUrlPath.of(value))
    else -> AssetPath.Svg(SvgUrlPath.of(value))
}

/**
 * The svgPath column holds the whole difficulty map, and the assetUrl column holds the asset path.
 * Null tags become an empty list.
 */
fun ParsedImageEntity.toDomain(): SavedImage = SavedImage(
    id = ImageId(id),
    imageType = imageType,
    tags = tags.orEmpty(),
    svgDifficulty = svgDifficulty,
    analyticsGameId = analyticsGameId,
    // toDbEntity writes an undefined seed as 0.
    randomizeSeed = if (randomizeSeed == 0L) RandomizeSeed.NotDefined else RandomizeSeed.Defined(randomizeSeed),
    categoryId = categoryId?.let(::CategoryId),
    categoryListIds = fromCategoryListIds(categoryListIds),
    shareLink = shareLink,
    categoryName = categoryName,
    isValid = isValid,
    width = width,
    height = height,
    difficultySvgMap = fromSvgPaths(svgPath),
    outlineSvgPath = SvgPath.of(outlineSvgPath),
    bgImagePath = ImagePath.of(bgImagePath),
    created = created,
    updated = updated,
    completed = completed,
    previewPath = ImagePath.of(previewPath),
    grayscalePath = ImagePath.of(grayscalePath),
    completedPath = ImagePath.of(completedPath),
    isCompleted = isCompleted,
    isDeleted = isDeleted,
    inProgress = inProgress,
    isFavorite = isFavorite,
    favoriteUpdateTime = favoriteUpdateTime,
    imageMode = imageMode,
    shapesCount = shapesCount,
    imageSource = fromImageSource(imageSource),
    isRewardShown = isRewardShown,
    shapesCountSentToAnalytics = ColoredShapes(shapesCountSentToAnalytics),
    isPre20Image = isPre20Image,
    isEmbeddedImage = isEmbeddedImage,
    isDownloaded = isDownloaded,
    previewUrl = ImageUrlPath.of(previewUrl),
    assetPath = fromAssetUrl(assetUrl),
    isNeedsToUpdatePreview = isNeedsToUpdatePreview,
    levelNumber = levelNumber,
)

fun List<ParsedImageEntity>.toDomain(): List<SavedImage> = map { it.toDomain() }

/** The steps in the order read (by time). */
@JvmName("coloringStepsToDomain")
fun List<ColoringStepEntity>.toDomain(): List<ImageColoringStep> = map {
    // Ids and colour are wrapped in their value types, and the row's source is kept as stored.
    ImageColoringStep(ImageId(it.imageId), ShapeId(it.shapeId), it.ts, ColorValue(it.color), it.source)
}

/** One row per point of each zoom level of each shape; read back grouped by shape, then level. */
@JvmName("shapeProcessingResultToDomain")
fun List<ShapeProcessingResultEntity>.toDomain(): ShapeProcessingResult = ShapeProcessingResult(
    groupBy { it.shapeId }.map { (shapeId, rows) ->
        ShapeProcessingModel(
            ShapeId(shapeId),
            rows.groupBy { it.scale }.map { (scale, points) ->
                ShapeDrawingZoomLevel(scale, points.map { ShapeDrawingPoint(PointF(it.positionX, it.positionY), it.distance) })
            },
        )
    }
)

/**
 * Flattens shape, then level, then point, so a shape with two levels of three points each gives
 * six rows. Reading them back in insertion order regroups them, because groupBy keeps the
 * first-seen order of shapes and scales.
 */
fun ShapeProcessingResult.toEntity(imageId: Long, svgDifficulty: SvgDifficulty): List<ShapeProcessingResultEntity> =
    shapes.flatMap { shape ->
        shape.levels.flatMap { level ->
            level.points.map { point ->
                ShapeProcessingResultEntity(
                    parsedImageId = imageId, svgDifficulty = svgDifficulty, shapeId = shape.id.value,
                    scale = level.scale, positionX = point.position.x, positionY = point.position.y,
                    distance = point.distance,
                )
            }
        }
    }

/** Saves each shape's colour as a step of the picture at [ts]; a batch fill is classic colouring. */
suspend fun ColoringStepDao.insertSteps(shapes: List<ColoringShape>, imageId: Long, ts: Long) {
    // Every shape in the batch gets the same ts, so all these steps carry one time.
    shapes.forEach { insert(ColoringStepEntity(imageId, it.shapeId.value, ts, it.color.value, ImageColoringStepSource.Classic)) }
}
