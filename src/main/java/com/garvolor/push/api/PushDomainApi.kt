package com.garvolor.push.api

/**
 * The push module's domain contracts.
 */
interface PushDomainApi {

    /** The push messages manager the push API hands out (IPushApi.pushManager). */
    interface IPushManager {
        /** Starts the push source the API was made with: its tokens and messages are taken from now on. */
        fun init()
    }
}
