/*
 * Reads a GameSceneFragment's start arguments. It takes the Parcelable stored under "ARGS" in the
 * fragment's argument bundle and returns it as GameSceneFragment.Args.
 */
package app.gamescene;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment;

import java.util.Objects;

import javax.inject.Provider;

public final class GameSceneArgsProvider implements a {
    public final EmptyMarker moduleInstance;
    public final a<GameSceneFragment> fragmentProvider;

    public GameSceneArgsProvider(EmptyMarker moduleInstance, a<GameSceneFragment> fragmentProvider) {
        this.moduleInstance = moduleInstance;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get() {
        Fragment fragment = fragmentProvider.get();
        // requireArguments throws IllegalStateException when the fragment has no argument bundle.
        // A bundle without an "ARGS" entry yields null here, which the next check rejects.
        Parcelable parcelable = fragment.requireArguments().getParcelable("ARGS");
        Objects.requireNonNull(parcelable);
        // If a Parcelable of another class sits under "ARGS", this cast throws ClassCastException.
        return (GameSceneFragment.Args) parcelable;
    }
}
