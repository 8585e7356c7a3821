package app.screens

import z.a.a.d.a.b

abstract class DialogScreen : b() {

    /**
     * Each implementation builds and returns a new instance on every call.
     */
    abstract fun createDialog(): s.q.d.b
}
