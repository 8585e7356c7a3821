package app.support.base

import app.support.api.HelpCenterComponent

/**
 * Abstract base for help center components; it adds no members to the HelpCenterComponent
 * contract.
 */
abstract class BaseHelpCenterComponent : HelpCenterComponent
