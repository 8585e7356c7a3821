/*
 * Dagger module for the dialog; it declares no bindings itself.
 */
package app.dialog.di

import dagger.Module

@Module
class SomethingWentWrongModule
