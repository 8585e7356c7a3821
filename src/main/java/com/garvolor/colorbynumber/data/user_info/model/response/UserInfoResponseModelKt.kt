/*
 * Flattens the nested response into a UserInfo domain object, tolerating nulls at every level.
 */
package com.garvolor.colorbynumber.data.user_info.model.response

import com.garvolor.colorbynumber.domain.entity.user_info.UserInfo

/**
 * Arguments are positional; with data null the result is false plus six nulls, and a missing show
 * key also gives false.
 */
fun UserInfoResponseModel.toDomain() = UserInfo(
    data?.updateDialog?.get("show") ?: false,
    data?.subscriptions?.isSubscribed,
    data?.subscriptions?.expiresAt,
    data?.subscriptions?.countSubscriptionsWeek,
    data?.subscriptions?.countSubscriptionsMonth,
    data?.subscriptions?.countSubscriptionsYear,
    data?.subscriptions?.lastSubscriptionType
)
