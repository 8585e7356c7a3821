/*
 * Declares the popup module as a class with no members or behaviour.
 */
package app.ui.dialogs.popup

class PopupModule
