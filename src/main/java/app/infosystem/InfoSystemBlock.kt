/*
 * Immutable value for one info block's text, link, link type and placement spot, with an optional
 * image.
 */
package app.infosystem

import app.infosystem.config.LinkType
import app.infosystem.config.PlacementSpot

data class InfoSystemBlock(
       val id: String, val type: LinkType,
       val spot: PlacementSpot,
       val title: String,
       val buttonText: String,
       val text: String, val link:String,
       val image: String?)
