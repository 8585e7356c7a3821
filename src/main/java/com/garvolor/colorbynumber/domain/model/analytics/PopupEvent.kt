package com.garvolor.colorbynumber.domain.model.analytics

/**
 * A popup-opened event, tracked as navigation: named after its [popup] as
 * "Popup_<name>_Opened", the counterpart of PopupClosedEvent's "Popup_<name>_Closed".
 */
abstract class PopupEvent : AnalyticsEvent() {
    abstract val popup: PopupName
    override val eventName: String
        get() = "Popup_${popup.value}_Opened"
}
