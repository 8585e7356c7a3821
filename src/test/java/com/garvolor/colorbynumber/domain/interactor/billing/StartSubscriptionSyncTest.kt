package com.garvolor.colorbynumber.domain.interactor.billing

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.command.UserInfoDataCommand
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionProduct
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.idleMainUntil
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.model.SubscriptionState
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start runs the billing start: with no purchase in the store and none saved, the
 * subscription sync saves what the start's user info command loads (not subscribed), so the state
 * is Unsubscribed (not expired) and the benefits give nothing paid.
 */
@RunWith(RobolectricTestRunner::class)
class StartSubscriptionSyncTest {

    @Test
    fun aNeverSubscribedUserIsUnsubscribedAtStartAndGetsNoPremium() {
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        // nothing here calls init: the state comes only from the start's subscription sync
        val state = awaitIdling {
            withTimeout(15_000) { scope.getInstance(ISubscriptionInteractor::class.java).subscriptionStateFlow.first() }
        }
        assertEquals(SubscriptionState.Unsubscribed(isExpired = false), state)

        // the remote config snapshot the splash saves
        awaitIdling { scope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        val benefits = awaitIdling {
            withTimeout(15_000) { scope.getInstance(IUserBenefitsInteractor::class.java).userBenefitsFlow.first() }
        }
        assertFalse(benefits.isPremiumImagesAsFree)
        assertFalse(benefits.rwImagesAsFree)
        assertTrue(benefits.isRewardAdEnabled)
    }

    /**
     * Expiry: a week subscription saved as active (premium on), whose end date has passed, is no
     * longer reported by the server's user info as the start's user info command loads it: the sync
     * saves it ended and marks premium as expired, and the benefits lose premium.
     */
    @Test
    fun aSubscriptionTheServerNoLongerReportsEndsPremiumAsExpired() {
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        val states = scope.getInstance(ISubscriptionInteractor::class.java).subscriptionStateFlow
        val subscriptions = scope.getInstance(ISubscriptionRepository::class.java)
        val benefits = scope.getInstance(IUserBenefitsInteractor::class.java).userBenefitsFlow
        awaitIdling { withTimeout(15_000) { states.first() } }
        awaitIdling { scope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        val ended = DateTimeFormatter.ISO_INSTANT.format(Instant.now().minus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS))
        awaitIdling {
            subscriptions.saveActiveSubscription(
                ActiveSubscription(isSubscribed = true, type = "week", productId = SubscriptionProduct.Week.productId, expiresAt = ended)
            ).getOrThrow()
        }
        awaitIdling { withTimeout(15_000) { benefits.first { it.isPremiumImagesAsFree } } }
        // the subscribed state's own store check (no store purchase) has run
        val checked = System.currentTimeMillis() + 1_000
        idleMainUntil { System.currentTimeMillis() > checked }

        awaitIdling { scope.getInstance(UserInfoDataCommand::class.java).execute { throw it } }
        assertFalse(awaitIdling { withTimeout(15_000) { benefits.first { !it.isPremiumImagesAsFree } } }.isPremiumImagesAsFree)
        assertEquals(SubscriptionState.Unsubscribed(isExpired = true), awaitIdling { states.first() })
        assertTrue(awaitIdling { subscriptions.isPremiumWasExpired() })
    }

    companion object {
        private lateinit var server: ContentServer

        /** The content server, there before the app starts. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            server = ContentServer.start(0)
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        }

        @AfterClass
        @JvmStatic
        fun close() {
            server.close()
            System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        }
    }
}
