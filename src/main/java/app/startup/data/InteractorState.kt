package app.startup.data

/**
 * A state an interactor hands over to be kept across recreation (a clicked picture, a pending
 * popup action, an ad's saved state); the holders put it into the instance state as a Parcelable.
 */
interface InteractorState
