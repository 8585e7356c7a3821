/*
 * Creates a new GameSceneGLRenderer on each get() from a Context, an AnalyticsTracker and a
 * RequestProvider fetched from the three stored v.a.a fields.
 */
package app.gl.shader;

import android.content.Context;

import app.core.RequestProvider;
import app.info.model.AnalyticsTracker;

public final class RendererProviderFactory implements v.a.a<GameSceneGLRenderer>
{
   public final v.a.a<Context> contextProvider;

   public final v.a.a<AnalyticsTracker> dataProvider;

   public final v.a.a<RequestProvider> loggerProvider;

   public RendererProviderFactory(v.a.a<Context> contextProvider, v.a.a<AnalyticsTracker> dataProvider,
                                  v.a.a<RequestProvider> loggerProvider
   )
   {
      this.contextProvider = contextProvider;
      this.dataProvider = dataProvider;
      this.loggerProvider = loggerProvider;
   }

   @Override
   public GameSceneGLRenderer get()
   {
      // All three values are resolved per call, so nothing is cached between renderers; they go to
      // the constructor as context, data, logger.
      Context context = this.contextProvider.get();
      AnalyticsTracker data = this.dataProvider.get();
      RequestProvider logger = this.loggerProvider.get();
      return new GameSceneGLRenderer(context, data, logger);
   }
}
