/*
 * Marker interface with no members; the view model and interactor depend on it.
 */
package app.di.store

interface Args
