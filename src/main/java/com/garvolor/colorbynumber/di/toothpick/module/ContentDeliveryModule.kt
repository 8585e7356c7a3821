/*
 * Registers the content-delivery bindings for content types, server meta, CDN hosts and
 * delivery-parameter updates. Each interface maps to one implementation marked singleton, so every
 * injection in the installing scope and its child scopes gets the same object.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.repository.meta.MetaRepository
import com.garvolor.colorbynumber.data.repository.meta.data_source.IMetaDataSource
import com.garvolor.colorbynumber.data.repository.meta.data_source.MetaDataSource
import com.garvolor.colorbynumber.domain.interactor.CdnInteractor
import com.garvolor.colorbynumber.domain.interactor.ContentDeliveryParamsUpdateInteractor
import com.garvolor.colorbynumber.domain.interactor.ContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.ICdnInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentDeliveryParamsUpdateInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.repository.IMetaRepository
import toothpick.config.Module

/**
 * Content delivery, app-wide: content types, CDN hosts and delivery parameters.
 */
class ContentDeliveryModule : Module() {
    init {
        // These calls only register mappings and build no instance until something requests one,
        // so the order of these lines does not matter.
        bind(IContentTypeInteractor::class.java).to(ContentTypeInteractor::class.java).singleton()
        // the server's meta, whose resource hosts are the CDN hosts
        bind(IMetaDataSource::class.java).to(MetaDataSource::class.java).singleton()
        bind(IMetaRepository::class.java).to(MetaRepository::class.java).singleton()
        // There is one CDN interactor for the scope, however many screens inject it.
        bind(ICdnInteractor::class.java).to(CdnInteractor::class.java).singleton()
        bind(IContentDeliveryParamsUpdateInteractor::class.java).to(ContentDeliveryParamsUpdateInteractor::class.java).singleton()
    }
}
