/*
 * Marks the DTB banner adapter and declares nothing beyond BannerAdapter.
 */
package ads.prebid.banner

interface DtbAdapter: BannerAdapter
