package com.garvolor.colorbynumber.data.mapper.user_info

import com.garvolor.colorbynumber.data.model.user_info.response.UserInfoResponseModel
import com.garvolor.colorbynumber.domain.model.user_info.UserInfo

/**
 * Maps the server's user-info answer to the domain [UserInfo]: the subscription fields are taken
 * as they come; a missing data or subscriptions object gives an all-null user info.
 */
object UserInfoResponseMapper {

    fun toDomain(response: UserInfoResponseModel): UserInfo {
        val subscriptions = response.data?.subscriptions
        return UserInfo(
            isSubscribed = subscriptions?.isSubscribed,
            expiresAt = subscriptions?.expiresAt,
            countSubscriptionsWeek = subscriptions?.countSubscriptionsWeek,
            countSubscriptionsMonth = subscriptions?.countSubscriptionsMonth,
            countSubscriptionsYear = subscriptions?.countSubscriptionsYear,
            lastSubscriptionType = subscriptions?.lastSubscriptionType,
        )
    }
}
