package com.garvolor.colorbynumber.domain.interactor.analytics

/**
 * Reports the loading of content (pictures and their files) to the plugin's content analytics
 * (implemented by ContentAnalyticsInteractor). Its members join when the content recorder types
 * (ContentItem, ReportingType, IContentRecorder) have a home; no caller in the build calls one yet.
 */
interface IContentAnalyticsInteractor
