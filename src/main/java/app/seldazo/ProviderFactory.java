/*
 * Creates a fresh PreviewHolderImpl on every get(), and INSTANCE offers one shared factory.
 */
package app.seldazo;

public final class ProviderFactory implements javax.inject.Provider {
  @Override
  public Object get() {
    return new PreviewHolderImpl();
  }

  public static final class InstanceHolder {
    public static final ProviderFactory INSTANCE = new ProviderFactory();
  }
}
