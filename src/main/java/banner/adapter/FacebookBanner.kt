/*
 * Marks Facebook banner adapters that take their bid through setBid.
 */
package banner.adapter

interface FacebookBanner : BidReceiver
