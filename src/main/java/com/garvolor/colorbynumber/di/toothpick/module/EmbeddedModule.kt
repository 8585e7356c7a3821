package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.repository.embedded.EmbeddedRepository
import com.garvolor.colorbynumber.domain.repository.IEmbeddedRepository
import toothpick.config.Module

/**
 * The content bundled with the app, app-wide: the embedded repository that stores its pictures as saved images.
 */
class EmbeddedModule : Module() {
    init {
        bind(IEmbeddedRepository::class.java).to(EmbeddedRepository::class.java).singleton()
    }
}
