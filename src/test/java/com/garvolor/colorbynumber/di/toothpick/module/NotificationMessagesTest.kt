/*
 * Looks up the notification localization from App's scope and compares its messages with strings
 * built from the app's own resources. It checks an id inside the range, the top id 10, and the ids
 * just outside the range, 0 and 11.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.INotificationsLocalizationDependency
import com.garvolor.colorbynumber.oilpainting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The local notifications' texts as App's scope binds them (PushNotificationsModule): messages 1
 * to 10 show their regular title and text on two lines; any other id has no text.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationMessagesTest {
    @Test
    fun messageIdsOneToTenGiveTitleAndTextOthersNone() {
        val app = RuntimeEnvironment.getApplication() as App
        val localization = app.appScope.getInstance(INotificationsLocalizationDependency::class.java)

        // The expected message is the title and text joined by one newline, with nothing after the
        // text.
        assertEquals(
            app.getString(R.string.local_notification_regular_title_3) + "\n" +
                app.getString(R.string.local_notification_regular_text_3),
            localization.getMessageString(3),
        )
        assertEquals(
            app.getString(R.string.local_notification_regular_title_10) + "\n" +
                app.getString(R.string.local_notification_regular_text_10),
            localization.getMessageString(10),
        )
        // Ids just below and just above 1..10 give null, not some fallback text.
        assertNull(localization.getMessageString(0))
        assertNull(localization.getMessageString(11))
    }
}
