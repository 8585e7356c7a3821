/*
 * Joins the view callbacks with ScopeProvider; the view model implements both.
 */
package app.di.fragments.noconnection

import app.screens.ScopeProvider

interface NoConnectionScreen: NoConnectionView, ScopeProvider
