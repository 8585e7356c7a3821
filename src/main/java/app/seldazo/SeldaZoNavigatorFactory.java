/*
 * Builds a new SeldaZoFragmentNavigator on each get() from the SeldaZoFragment, the
 * NavigatorHolder and the FragmentStateHost, each fetched at that call. Two calls therefore give
 * two separate navigator objects.
 */
package app.seldazo;

import com.garvolor.colorbynumber.ui.seldazo.SeldaZoFragment;
import com.garvolor.colorbynumber.ui.seldazo.SeldaZoFragmentNavigator;

import app.analytics.FragmentStateHost;

import ru.terrakok.cicerone.NavigatorHolder;

public final class SeldaZoNavigatorFactory implements v.a.a {
  public final v.a.a<SeldaZoFragment> fragmentProvider;

  public final v.a.a<NavigatorHolder> navigatorHolderProvider;

  public final v.a.a<FragmentStateHost> contextProvider;

  public SeldaZoNavigatorFactory(v.a.a<SeldaZoFragment> fragmentProvider,
      v.a.a<NavigatorHolder> navigatorHolderProvider, v.a.a<FragmentStateHost> contextProvider) {
    this.fragmentProvider = fragmentProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Argument order follows the SeldaZoFragmentNavigator constructor: fragment, then navigator
    // holder, then state host.
    return new SeldaZoFragmentNavigator(fragmentProvider.get(), navigatorHolderProvider.get(), contextProvider.get());
  }
}
