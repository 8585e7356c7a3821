package com.garvolor.colorbynumber.domain.interactor.analytics

/**
 * The kind of reporting a content recorder is made for. Its values join when a caller names
 * them; no code in the tree does yet.
 */
interface ReportingType
