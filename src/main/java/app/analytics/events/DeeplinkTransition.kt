/*
 * Builds the deeplink transition event from the target screen and four optional details about the
 * link.
 */
package app.analytics.events

import app.info.model.MenuScreen
import app.info.model.SocialNetwork
import app.info.model.TrackedEvent

/**
 * Every null field is sent as the text "None", so all five keys are always present. For example,
 * pictureId 42 becomes "42", and a null categoryId becomes "None".
 */
data class DeeplinkTransition(
    val targetScreen: MenuScreen,
    val pictureId: Long?,
    val categoryId: Long?,
    val reference: String?,
    val deepLinkSource: SocialNetwork?
) : TrackedEvent(
    "Deeplink_Transition",
    mapOf(
        "Target_Screen" to targetScreen.label,
        "Picture_ID" to (pictureId?.toString() ?: "None"),
        "Category_ID" to (categoryId?.toString() ?: "None"),
        "Reference" to (reference ?: "None"),
        "Source" to (deepLinkSource?.label ?: "None")
    )
)
