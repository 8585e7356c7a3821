/*
 * Builds a StringKeysContainer that maps the first 22 StringKey constants to string resource ids.
 * Each constant's ordinal selects one resource in a switch, the key and id are paired, and the
 * pairs are gathered into a map for the container.
 */
package app.cache.http;

import app.domain.repository.StringKey;
import app.domain.repository.StringKeysContainer;
import com.verizon.ads.edition.R;
import java.util.ArrayList;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import javax.inject.Provider;

public final class SettingsStringsFactory implements Provider {
  public final CacheMetrics module;

  public SettingsStringsFactory(CacheMetrics module) {
    this.module = module;
  }

  @Override
  public Object get() {
    StringKey[] keys = StringKey.values();
    // Sized for the 22 pairs the loop always adds, so the list never grows.
    ArrayList<Pair<StringKey, Integer>> pairs = new ArrayList<>(22);
    // maps each key to its string resource
    for (int i = 0; i < 22; i++) {
      // Only indices 0 to 21 are read, so StringKey must have at least 22 constants or this throws
      // ArrayIndexOutOfBoundsException; later constants are left out of the map.
      StringKey key = keys[i];
      int resId;
      // Since keys[i] has ordinal i, the index picks the case; for example i = 10 gives
      // settings_item_statistics and i = 20 gives statistics_row_pictures_completed_format.
      // Ordinal 0 resolves against the imported R class, while every other case names its R class
      // in full.
      switch (key.ordinal()) {
        case 0:
          resId = R.string.app_name;
          break;
        case 1:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.calendar_title;
          break;
        case 2:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.gallery_title;
          break;
        case 3:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.btn_msg_ad;
          break;
        case 4:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.collection_title;
          break;
        case 5:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_about_text_format;
          break;
        case 6:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_show_colors;
          break;
        case 7:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_hide_completed;
          break;
        case 8:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_remove_completed;
          break;
        case 9:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_tutorial;
          break;
        case 10:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_statistics;
          break;
        case 11:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_terms;
          break;
        case 12:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_privacy;
          break;
        case 13:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_legal_notes;
          break;
        case 14:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_help;
          break;
        case 15:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_revoke_consent;
          break;
        case 16:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_revoke_consent_description;
          break;
        case 17:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_purchase;
          break;
        case 18:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_restore;
          break;
        case 19:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.settings_item_disable_hints;
          break;
        case 20:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.statistics_row_pictures_completed_format;
          break;
        case 21:
          resId = com.garvolor.colorbynumber.oilpainting.R.string.statistics_row_spent_time_format;
          break;
        // Ordinals here run from 0 to 21, all covered above, so this branch cannot be reached
        // inside this loop.
        default:
          throw new NoWhenBranchMatchedException();
      }
      // Boxed because kotlin Pair holds objects, not primitive ints.
      Integer value = resId;
      pairs.add(new Pair<>(key, value));
    }
    // The keys are distinct constants, so no pair overwrites another and the map holds all 22
    // entries.
    Map<StringKey, Integer> map = MapsKt.toMap(pairs);
    return new StringKeysContainer(map);
  }
}
