package com.garvolor.colorbynumber.data.billing

import com.garvolor.colorbynumber.data.billing.model.response.SubscriptionResponseModel
import com.garvolor.colorbynumber.data.billing.model.response.toDomain
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's subscription answer read through the generated Moshi adapters into the domain purchase. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionResponseTest {
    /**
     * No custom adapters are registered, so the model must be readable by Moshi's generated and
     * built-in adapters alone.
     */
    private val adapter = Moshi.Builder().build().adapter(SubscriptionResponseModel::class.java)

    @Test
    fun subscriptionAnswerBecomesVerifiedPurchase() {
        val json = """{"data":{"subscriptions":{"isSubscribed":true,"expiresAt":"2027-01-01T00:00:00Z",
            "countSubscriptionsWeek":2,"lastSubscriptionType":"week"}}}"""
        val purchase = adapter.fromJson(json)!!.toDomain()
        assertEquals(true, purchase.isSubscribed)
        assertEquals("2027-01-01T00:00:00Z", purchase.expiresAt)
        assertEquals(2, purchase.countSubscriptionsWeek)
        // The JSON has no monthly count, yet the domain value comes out as 0.
        assertEquals(0, purchase.countSubscriptionsMonth)
        assertEquals("week", purchase.lastSubscriptionType)
    }

    @Test
    fun missingDataGivesUnsubscribedZeroCounts() {
        val purchase = adapter.fromJson("""{"data":null}""")!!.toDomain()
        // With data null, isSubscribed stays null, while the counts still come out as 0.
        assertEquals(null, purchase.isSubscribed)
        assertEquals(0, purchase.countSubscriptionsYear)
    }
}
