/*
 * Supplies the title, text, placement id and link type that one info popup shows.
 */
package app.ui.dialogs.info_system_popup

import app.infosystem.config.LinkType

interface InfoSystemPopupArguments {

    fun getTitle() : String

    fun getText() : String

    fun getPlacementId() : String

    fun getType() : LinkType
}
