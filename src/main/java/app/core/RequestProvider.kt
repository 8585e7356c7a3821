package app.core

import q.a.b0
import q.a.d0

interface RequestProvider {

    /**
     * This is the only factory that takes a key argument.
     */
    fun createRequest(key: String): b0

    fun createSingle(): b0

    fun createCompletable(): b0

    fun createMaybe(): b0

    fun createObservable(): d0
}
