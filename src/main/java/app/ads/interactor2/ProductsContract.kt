package app.ads.interactor2

import ads.view.Lifecycle2
import ads.view.EventLogger
import ads.view.AdsContainer

/**
 * Gathers the AdsContainer listener and sink interfaces so one object can implement them all.
 */
interface ProductsContract : 
    AdsContainer.AdEventListener2, 
    AdsContainer.LifecycleListener, 
    AdsContainer.LogSink, 
    AdsContainer.FlagSink, 
    Lifecycle2,
    EventLogger, 
    AdsContainer.DebugListener, 
    AdsContainer.AnalyticsSink
