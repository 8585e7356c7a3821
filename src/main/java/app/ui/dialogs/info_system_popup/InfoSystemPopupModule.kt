/*
 * Empty class taken by InfoSystemPopupArgsFactory's constructor; it has no members.
 */
package app.ui.dialogs.info_system_popup

class InfoSystemPopupModule {
}
