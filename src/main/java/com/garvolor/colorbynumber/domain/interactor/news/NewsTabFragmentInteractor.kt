package com.garvolor.colorbynumber.domain.interactor.news

import x40.INewsTabFragmentInteractor
import javax.inject.Inject

/**
 * Has no dependencies or state, and init ignores restored.
 */
internal class NewsTabFragmentInteractor @Inject constructor() : INewsTabFragmentInteractor {
    override fun init(restored: Boolean) {
    }
}
