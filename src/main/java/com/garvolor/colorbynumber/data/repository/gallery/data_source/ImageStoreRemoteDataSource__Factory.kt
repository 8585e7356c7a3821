/*
 * Toothpick factory that builds an ImageStoreRemoteDataSource, taking its IDispatchers and
 * ColorServerApi from the scope it is given and passing them in constructor order.
 */
package com.garvolor.colorbynumber.data.repository.gallery.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IDispatchers

@Suppress(
    "RedundantVisibilityModifier",
    "RemoveExplicitTypeArguments",
    "PackageDirectoryMismatch",
    "ClassName",
    "RemoveRedundantQualifierName",
)
public class ImageStoreRemoteDataSource__Factory : Factory<ImageStoreRemoteDataSource> {
  public override fun createInstance(scope: Scope): ImageStoreRemoteDataSource {
    val targetScope: Scope = getTargetScope(scope)
    val dispatchers: IDispatchers = (targetScope.getInstance(IDispatchers::class.java))
    val serverApi: ColorServerApi = (targetScope.getInstance(ColorServerApi::class.java))
    return ImageStoreRemoteDataSource(dispatchers, serverApi)
  }

  /**
   * Returns the given scope unchanged, so dependencies come from whichever scope asks for the
   * instance rather than from a scope named by an annotation.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  /**
   * Every annotation flag is false, and each createInstance call constructs a new data source.
   */
  public override fun hasSingletonAnnotation(): Boolean = false
}
