/*
 * Base ad class. getAdView, onInvalidate and show each pass the subclass's simple name and the
 * method name to c.d.k. Only getAdView then defers to the parent.
 */
package com.mopub.mobileads

import android.view.View

import f.a.m.c

abstract class GarvolorBaseAd : BaseAd() {
    private val className = javaClass.simpleName
    override fun getAdView(): View? {
        c.d.k("$className: getAdView")
        return super.getAdView()
    }

    override fun onInvalidate() {
        c.d.k("$className: onInvalidate")
    }

    override fun show() {
        c.d.k("$className: show")
    }

}
