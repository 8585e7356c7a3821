/*
 * Supplies the CommandBuffer of the AppRouter inside the injected ValueHolder, reading holder,
 * then router, then buffer on each call. A null buffer throws a NullPointerException with the
 * message below, and a null router throws earlier, when its field is read. The SettingsUtils
 * module is stored only.
 */
package app.settings;

import app.init.AppRouter;
import app.navigation2.CommandBuffer;
import app.navigation2.ValueHolder;
import java.util.Objects;
import javax.inject.Provider;

public final class CommandBufferFactory implements a {
  public final SettingsUtils module;
  public final a<ValueHolder<AppRouter>> cicerone;

  public CommandBufferFactory(
      SettingsUtils module, a<ValueHolder<AppRouter>> cicerone) {
    this.module = module;
    this.cicerone = cicerone;
  }

  @Override public Object get() {
    ValueHolder<AppRouter> cicerone = this.cicerone.get();
    CommandBuffer localCommandBuffer = cicerone.router.commandBuffer;
    return Objects.requireNonNull(localCommandBuffer, "Cannot return null from a non-@Nullable @Provides method");
  }
}
