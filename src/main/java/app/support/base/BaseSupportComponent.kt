package app.support.base

import app.support.api.SupportComponent

/**
 * Abstract base for support components; it adds no members to the SupportComponent contract.
 */
abstract class BaseSupportComponent : SupportComponent
