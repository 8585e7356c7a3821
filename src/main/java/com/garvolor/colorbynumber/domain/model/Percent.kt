package com.garvolor.colorbynumber.domain.model

/**
 * No range check here, so values below 0 or above 100 are accepted. A plain class rather than a
 * value class, because Room's kapt processor cannot read value-class fields of RemoteConfigEntity.
 */
data class Percent(val value: Int)
