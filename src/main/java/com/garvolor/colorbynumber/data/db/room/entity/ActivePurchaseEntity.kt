/*
 * Room row holding the reward and VIP details of one active purchase, keyed by product id.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "active_purchase_at",
    indices = [
        Index("product_id"),
    ],
)
/**
 * Each reward and flag column is nullable, so readers must handle a missing value separately from
 * a zero count or false.
 */
data class ActivePurchaseEntity(
    @PrimaryKey
    @ColumnInfo("product_id")
    val productId: String,
    @ColumnInfo("reward_hints_count")
    val rewardHintsCount: Int?,
    @ColumnInfo("reward_buckets_count")
    val rewardBucketsCount: Int?,
    @ColumnInfo("reward_is_no_ads")
    val rewardIsNoAds: Boolean?,
    @ColumnInfo("is_vip")
    val isVip: Boolean?,
)
