package com.garvolor.colorbynumber.domain.interactor.billing

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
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

    companion object {
        private lateinit var server: ContentServer

        /** The content server, there before the app starts. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            server = ContentServer.start(0)
            System.setProperty(PluginApi.HOST_PROPERTY, server.url())
        }

        @AfterClass
        @JvmStatic
        fun close() {
            server.close()
            System.clearProperty(PluginApi.HOST_PROPERTY)
        }
    }
}
