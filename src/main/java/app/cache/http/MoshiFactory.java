/*
 * Registers the six imported adapters on a g.u.a.c0.a and returns a g.u.a.c0 built from it; a new
 * one is built on every get call and nothing here keeps it for reuse.
 */
package app.cache.http;

import com.garvolor.colorbynumber.data.moshi.IAbTestsAdapter;
import com.garvolor.colorbynumber.data.moshi.InfoSystemPopupPositionAdapter;
import com.garvolor.colorbynumber.data.moshi.InstantAdapter;
import com.garvolor.colorbynumber.data.moshi.InterstitialPlacementAdapter;
import com.garvolor.colorbynumber.data.moshi.LocalDateAdapter;
import com.garvolor.colorbynumber.data.moshi.SupportedEventsAdapter;

public final class MoshiFactory implements v.a.a {
  @Override
  public Object get() {
    g.u.a.c0.a moshi = new g.u.a.c0.a();
    moshi.a(new InstantAdapter());
    moshi.a(new LocalDateAdapter());
    moshi.a(new InfoSystemPopupPositionAdapter());
    moshi.a(new IAbTestsAdapter());
    moshi.a(new SupportedEventsAdapter());
    moshi.a(new InterstitialPlacementAdapter());
    g.u.a.c0 built = new g.u.a.c0(moshi);
    k.u.c.i.e(built, "Moshi.Builder()\n        \u2026\n                .build()");
    return built;
  }

  /**
   * Holds one shared MoshiFactory, created when this nested class is first initialized, that is,
   * on first access to instance.
   */
  public static final class MoshiHolder {
    public static final MoshiFactory instance =new MoshiFactory();
  }
}
