package app.analytics

import s.c.k.i

interface ActivityProvider {
    /**
     * A null return is allowed, so callers must handle having no activity.
     */
    fun getActivity(): i?
}
