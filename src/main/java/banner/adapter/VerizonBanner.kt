/*
 * Marks Verizon banner adapters that take their bid through setBid.
 */
package banner.adapter

interface VerizonBanner : BidReceiver
