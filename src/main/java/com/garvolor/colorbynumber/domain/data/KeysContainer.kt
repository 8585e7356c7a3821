package com.garvolor.colorbynumber.domain.data

/**
 * The string resource id of each string key.
 */
data class KeysContainer(val keys: Map<IStringKey, Int>)

/**
 * The dimension resource id of each dimension key.
 */
data class DimenKeysContainer(val keys: Map<DimenKey, Int>)
