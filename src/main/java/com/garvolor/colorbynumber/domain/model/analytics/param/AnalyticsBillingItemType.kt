/*
 * Item types paired with the strings they send. The strings use underscores and differ from the
 * names, e.g. StarterPack sends Starter_Pack and Vip sends VIP.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsBillingItemType(val value: String) {
    Premium("Premium"),
    StarterPack("Starter_Pack"),
    SpecialPack("Special_Pack"),
    Buckets1("Buckets_1"),
    Buckets2("Buckets_2"),
    Buckets3("Buckets_3"),
    RemoveAds("Remove_Ads"),
    Hints1("Hints_1"),
    Hints2("Hints_2"),
    Hints3("Hints_3"),
    Vip("VIP"),
}
