/*
 * Maps the nested subscription response into a VerifiedPurchase by flattening data.subscriptions.
 */
@file:JvmName("SubscriptionResponseModelKt")

package com.garvolor.colorbynumber.data.billing.model.response

import g.a.a.shape.purchase.VerifiedPurchase

/**
 * A null at any link in the chain makes the three counts 0, while the other fields stay null. For
 * example, null subscriptions gives counts 0, 0, 0 and a null isSubscribed.
 */
fun SubscriptionResponseModel.toDomain(): VerifiedPurchase =
    VerifiedPurchase(
        isSubscribed = data?.subscriptions?.isSubscribed,
        expiresAt = data?.subscriptions?.expiresAt,
        countSubscriptionsWeek = data?.subscriptions?.countSubscriptionsWeek?:0,
        countSubscriptionsMonth = data?.subscriptions?.countSubscriptionsMonth?:0,
        countSubscriptionsYear = data?.subscriptions?.countSubscriptionsYear?:0,
        lastSubscriptionType = data?.subscriptions?.lastSubscriptionType,
        isReceivedTrialPeriod = data?.subscriptions?.isReceivedTrialPeriod
    )
