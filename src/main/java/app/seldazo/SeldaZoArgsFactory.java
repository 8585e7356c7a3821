/*
 * Reads the SeldaZoFragment.Args parcelable stored under the "ARGS" key of the fragment's
 * arguments and returns it cast to that type.
 */
package app.seldazo;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.garvolor.colorbynumber.ui.seldazo.SeldaZoFragment;

public final class SeldaZoArgsFactory implements v.a.a {
  public final SeldaZoConstants module;

  public final v.a.a<SeldaZoFragment> fragmentProvider;

  public SeldaZoArgsFactory(SeldaZoConstants module,
      v.a.a<SeldaZoFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Object get() {
    Fragment fragment = fragmentProvider.get();
    // requireArguments() throws IllegalStateException when the fragment was given no arguments
    // bundle.
    Parcelable parcelable = fragment.requireArguments().getParcelable("ARGS");
    k.u.c.i.d(parcelable);
    return (SeldaZoFragment.Args) parcelable;
  }
}
