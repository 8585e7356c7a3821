/*
 * Maps between the stored InventoryEntity and the domain Inventory. On the way in, the raw counts
 * are wrapped in BucketsCount and HintsCount, and on the way out they are unwrapped through value.
 * The two flags are copied unchanged.
 */
package com.garvolor.colorbynumber.data.repository.inventory.mapper

import com.garvolor.colorbynumber.data.db.room.entity.InventoryEntity
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.HintsCount
import com.garvolor.colorbynumber.domain.model.inventory.Inventory

/**
 * Converts the stored inventory row to the domain inventory and back, field by field.
 */
object InventoryMapper {
    /**
     * Reads exactly four fields; a field added to both types is dropped unless it is also added
     * here and in toEntity.
     */
    fun toDomain(entity: InventoryEntity): Inventory = Inventory(
        bucketsCount = BucketsCount(entity.bucketsCount),
        hintsCount = HintsCount(entity.hintsCount),
        isInterAndBannerEnabled = entity.isInterAndBannerEnabled,
        isVipActivated = entity.isVipActivated,
    )

    fun toEntity(inventory: Inventory): InventoryEntity = InventoryEntity(
        bucketsCount = inventory.bucketsCount.value,
        hintsCount = inventory.hintsCount.value,
        isInterAndBannerEnabled = inventory.isInterAndBannerEnabled,
        isVipActivated = inventory.isVipActivated,
    )
}
