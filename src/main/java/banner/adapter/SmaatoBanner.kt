/*
 * Marks Smaato banner adapters that take their bid through setBid.
 */
package banner.adapter

interface SmaatoBanner : BidReceiver
