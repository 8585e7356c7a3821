package com.garvolor.colorbynumber.domain.model.remote_config

/**
 * A whole number of millimetres from the remote config. A plain class rather than a value class,
 * because Room's kapt processor cannot read value-class fields of RemoteConfigEntity.
 */
data class Millimeters(val value: Int)
