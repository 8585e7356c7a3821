/*
 * Supplies a newly constructed SvgParser on every get() call, with no dependencies of its own.
 */
package app.cache.http;

import app.svg.parse.SvgParser;
import javax.inject.Provider;

public final class ClockFactory implements Provider {
  public final CachePolicy module;

  public ClockFactory(CachePolicy module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new SvgParser();
  }
}
