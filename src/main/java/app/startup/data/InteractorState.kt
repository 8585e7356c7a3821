package app.startup.data

/**
 * The saved state of an ad interactor, under the name its holders and the popup actions use; the
 * same interface as [CalendarHolder], which InteractorHost's bounds name.
 */
typealias InteractorState = CalendarHolder
