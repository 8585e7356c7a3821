/*
 * Joins the dialog's view callbacks with a coroutine scope provider.
 */
package app.dialog.di

import app.screens.ScopeProvider

interface SomethingWentWrongScreen: SomethingWentWrongView, ScopeProvider
