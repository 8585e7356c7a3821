/*
 * Gives the news tab an interactor that needs no dependencies and whose init does nothing, whether
 * restored or not.
 */
package com.garvolor.colorbynumber.domain.interactor.news

import com.garvolor.colorbynumber.domain.interactor.news.INewsTabFragmentInteractor
import javax.inject.Inject

internal class NewsTabFragmentInteractor @Inject constructor() : INewsTabFragmentInteractor {
    override fun init(restored: Boolean) {
    }
}
