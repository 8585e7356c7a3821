/*
 * Empty interface; the interactor and view model both take it as a dependency.
 */
package app.di.fragments.noconnection

interface Arguments
