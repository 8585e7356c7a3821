/*
 * Declares the analytics interactor for the template screen, which receives the core navigation
 * and analytics APIs through its constructor but keeps neither as a property.
 */
package com.garvolor.colorbynumber.ui.template

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject
import templateapi.ITemplateFragmentAnalyticsInteractor

class TemplateFragmentAnalyticsInteractor @Inject constructor(
    coreNavigationApi: ICoreNavigationApi,
    coreAnalyticsApi: ICoreAnalyticsApi,
) : ITemplateFragmentAnalyticsInteractor
