package ads.adapters.primary.runtime.impl

/**
 * Part of the ads component that AdsContainer hands out as the banner renderer; the code reaches none of its
 * members.
 */
interface BannerRenderer
