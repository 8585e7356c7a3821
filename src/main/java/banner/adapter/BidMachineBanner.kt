/*
 * Marks BidMachine banner adapters that take their bid through setBid.
 */
package banner.adapter

interface BidMachineBanner : BidReceiver
