@file:JvmName("StoreResponseModelKt")

package com.garvolor.colorbynumber.data.store.model.response

import app.store.AccessType
import app.store.BrushType
import app.store.Store
import app.store.StoreCategoryEntity
import app.store.StoreImageEntity
import ads.interstitial.adapters.CoroutineUtils
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

fun StoreResponseModel.toDomainStore(): Store {
  return Store(
      categories = data.categories.map { categoryResponse -> categoryResponse.toDomainCategory(data.serverTime) },
      resourceHosts = data.resourceHosts,
      abTests = data.abTests
  )
}

/**
 * startToShowAt and endToShowAt become signed offsets from serverTime in milliseconds. For
 * example, a serverTime of 10:00:00 and a start of 10:00:05 give 5000, and a time already past
 * gives a negative number. If either side is null, the result is null.
 */
fun StoreCategoryResponse.toDomainCategory(serverTime: Instant?): StoreCategoryEntity {
  return StoreCategoryEntity(
      id = id,
      name = name,
      type = CoroutineUtils.toCategoryType(type),
      startToShowAt = startToShowAt?.let { startToShowAt ->
        serverTime?.until(
            startToShowAt,
            ChronoUnit.MILLIS
        )
      },
      endToShowAt = endToShowAt?.let { endToShowAt ->
        serverTime?.until(endToShowAt, ChronoUnit.MILLIS)
      },
      titleBackgroundPath = titleBackgroundPath,
      categoryIconPath = categoryIconPath,
      badgePath = imageBadgePath,
      badgeBackgroundPath = imageBackgroundPath,
      images = images.map { imagesResponse -> imagesResponse.toDomainStoreImage() }
  )
}

fun StoreImageResponse.toDomainStoreImage(): StoreImageEntity {
  return StoreImageEntity(
      id,
      // Unknown values fall back to the last entry.
      type = when (type) {
        BrushType.PIXEL.value -> BrushType.PIXEL
        BrushType.LINE.value -> BrushType.LINE
        else -> BrushType.OIL
      },
      mode = when (mode) {
        AccessType.FREE.value -> AccessType.FREE
        AccessType.REWARDED.value -> AccessType.REWARDED
        else -> AccessType.PREMIUM
      },
      publishedAt = publishedAt,
      previewPath = previewPath,
      assetPath = assetPath,
      deepLink = deepLink,
      isNew = isNew
  )
}
