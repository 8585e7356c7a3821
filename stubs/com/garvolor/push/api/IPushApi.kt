// Stand-in for the in-house push library's entry point (com.garvolor.push.api.IPushApi), which is
// outside code from the app's maker and not in the tree: it hands out a push manager that does
// nothing and never calls the opened-notification callback.
package com.garvolor.push.api

/** The push library's API object. */
interface IPushApi {
    val pushManager: PushDomainApi.IPushManager

    companion object {
        fun create(onOpenedNotificationCallback: (Map<String, String>) -> Unit): IPushApi = object : IPushApi {
            override val pushManager: PushDomainApi.IPushManager = object : PushDomainApi.IPushManager {}
        }
    }
}
