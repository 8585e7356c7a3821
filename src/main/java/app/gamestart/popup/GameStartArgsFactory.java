/*
 * Reads the GameStartPopup.Args parcelable stored under the "ARGS" key of the popup fragment's
 * arguments and returns it cast to that type.
 */
package app.gamestart.popup;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.garvolor.colorbynumber.ui.gamestart.GameStartPopup;

public final class GameStartArgsFactory implements v.a.a {
  public final Marker module;

  public final v.a.a<GameStartPopup> fragmentProvider;

  public GameStartArgsFactory(Marker module, v.a.a<GameStartPopup> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Object get() {
    Fragment fragment = fragmentProvider.get();
    // requireArguments() throws IllegalStateException when the fragment has no arguments bundle.
    Parcelable parcelable = fragment.requireArguments().getParcelable("ARGS");
    k.u.c.i.d(parcelable);
    return (GameStartPopup.Args) parcelable;
  }
}
