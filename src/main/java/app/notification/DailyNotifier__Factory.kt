/*
 * Toothpick calls createInstance, which takes the Context from the very scope passed in, since
 * getTargetScope hands it back unchanged; every annotation query answers false, so DailyNotifier
 * is treated as unscoped, non-singleton and non-releasable.
 */
package app.notification

import android.content.Context
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds DailyNotifier from the Context of the requesting scope.
 */
public class DailyNotifier__Factory : Factory<DailyNotifier> {
  override public fun createInstance(scope: Scope): DailyNotifier =
      DailyNotifier(getTargetScope(scope).getInstance(Context::class.java))

  override public fun getTargetScope(scope: Scope): Scope = scope

  override public fun hasProvidesReleasableAnnotation(): Boolean = false

  override public fun hasProvidesSingletonAnnotation(): Boolean = false

  override public fun hasReleasableAnnotation(): Boolean = false

  override public fun hasScopeAnnotation(): Boolean = false

  override public fun hasSingletonAnnotation(): Boolean = false
}
