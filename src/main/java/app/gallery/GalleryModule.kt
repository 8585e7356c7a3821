/*
 * Declares GalleryModule as a Dagger module with no provider methods.
 */
package app.gallery

import dagger.Module

@Module
class GalleryModule
