/*
 * Declares the category repository source as an InteractorFactory, adding no members.
 */
package app.domain.repository

import app.startup.data.InteractorFactory

interface CategoryRepositorySource : InteractorFactory
