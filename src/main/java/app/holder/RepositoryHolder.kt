/*
 * Holds one ImageRepositoryImpl so it can be passed around as a unit.
 */
package app.holder

import app.domain.repository.ImageRepositoryImpl

class RepositoryHolder(
    val imageRepository: ImageRepositoryImpl
)
