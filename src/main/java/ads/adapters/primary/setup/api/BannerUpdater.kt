package ads.adapters.primary.setup.api

/**
 * Part of the ads component that AdsContainer hands out as the banner updater; the code reaches none of its
 * members.
 */
interface BannerUpdater
