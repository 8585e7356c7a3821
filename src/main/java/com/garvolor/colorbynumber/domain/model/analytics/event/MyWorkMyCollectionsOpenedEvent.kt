/*
 * Analytics event that hands Source.MyCollections to its ScreenNavigationEvent base and adds
 * nothing else.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.Source

class MyWorkMyCollectionsOpenedEvent : ScreenNavigationEvent(
    Source.MyCollections,
)
