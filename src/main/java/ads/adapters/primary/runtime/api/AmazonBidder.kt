package ads.adapters.primary.runtime.api

/**
 * Part of the ads component that AdsContainer hands out as the Amazon bidder; the code reaches none of its
 * members.
 */
interface AmazonBidder
