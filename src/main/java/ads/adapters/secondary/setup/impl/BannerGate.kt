package ads.adapters.secondary.setup.impl

/**
 * Part of the ads component that AdsContainer hands out as the banner gate; the code reaches none of its
 * members.
 */
interface BannerGate
