package com.garvolor.colorbynumber.domain.model

/** The resource that ran out when the global shop is opened from the game. */
enum class ResourceType {
    NoMoreBuckets,
    NoMoreHints,
}
