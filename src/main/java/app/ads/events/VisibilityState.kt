/*
 * States picked by BannerContainer.updateState; none is only the initial value.
 */
package app.ads.events

enum class VisibilityState { none, appInactive, missing, invisible, overlapped, visible }
