/*
 * Marks the dummy banner adapter and declares nothing beyond BannerAdapter.
 */
package ads.prebid.banner

interface DummyAdapter: BannerAdapter
