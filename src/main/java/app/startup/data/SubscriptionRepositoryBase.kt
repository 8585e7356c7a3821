package app.startup.data

import app.fenrivex.api.FenriVex

/**
 * Declares no members of its own; everything comes from FenriVex.
 */
internal interface SubscriptionRepositoryBase : FenriVex.FenriVexApi
