/*
 * Builds a DimenKeysContainer that maps the first two DimenKey constants to dimension resource
 * ids, by picking a resource from each constant's ordinal and collecting the pairs into a map.
 */
package app.cache.http;

import app.domain.repository.DimenKey;
import app.domain.repository.DimenKeysContainer;
import com.garvolor.colorbynumber.oilpainting.R;
import java.util.ArrayList;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import javax.inject.Provider;

public final class PaletteSizesFactory implements Provider {
  public final CacheMetrics module;

  public PaletteSizesFactory(CacheMetrics module) {
    this.module = module;
  }

  @Override
  public Object get() {
    DimenKey[] keys = DimenKey.values();
    ArrayList<Pair<DimenKey, Integer>> pairs = new ArrayList<>(2);
    // maps each key to its dimension resource
    for (int i = 0; i < 2; i++) {
      // Only indices 0 and 1 are read, so DimenKey must have at least two constants or this throws
      // ArrayIndexOutOfBoundsException; any later constants stay out of the map.
      DimenKey key = keys[i];
      int ordinal = key.ordinal();
      int resId;
      // Ordinal 0 gets banner_size and ordinal 1 gets paletteHeight; because keys[i] has ordinal
      // i, the throw cannot be reached inside this loop.
      if (ordinal != 0) {
        if (ordinal != 1) {
          throw new NoWhenBranchMatchedException();
        }
        resId = R.dimen.paletteHeight;
      } else {
        resId = R.dimen.banner_size;
      }
      Integer value = resId;
      pairs.add(new Pair<>(key, value));
    }
    Map<DimenKey, Integer> map = MapsKt.toMap(pairs);
    return new DimenKeysContainer(map);
  }
}
