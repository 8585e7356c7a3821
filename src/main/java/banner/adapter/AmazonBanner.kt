/*
 * Marks Amazon banner adapters that take their bid through setBid.
 */
package banner.adapter

interface AmazonBanner : BidReceiver
