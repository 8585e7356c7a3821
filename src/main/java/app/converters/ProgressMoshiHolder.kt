/*
 * Ties MoshiHolderFirst to ScreenType and adds nothing beyond the inherited lazy Moshi.
 */
package app.converters

import app.infosystem.config.ScreenType

class ProgressMoshiHolder : MoshiHolderFirst<ScreenType>() {


}
