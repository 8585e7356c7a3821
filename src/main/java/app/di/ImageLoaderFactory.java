/*
 * Produces a NetworkMonitor by reading a Context and a NetworkMonitorBuilder from the two provider
 * fields and calling builder.build(context). Each value is handed to k.u.c.i.f with its label
 * before the build.
 */
package app.di;

import android.content.Context;

import app.network2.NetworkMonitor;

import g.a.p.b.b.NetworkMonitorBuilder;

import java.util.Objects;

public final class ImageLoaderFactory implements v.a.a {
    public final v.a.a<Context> contextProvider;

    public final v.a.a<NetworkMonitorBuilder> builderProvider;

    public ImageLoaderFactory(v.a.a<Context> contextProvider,
            v.a.a<NetworkMonitorBuilder> builderProvider) {
        this.contextProvider = contextProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        NetworkMonitorBuilder builder = builderProvider.get();
        k.u.c.i.f(context, "context");
        k.u.c.i.f(builder, "builder");
        NetworkMonitor networkMonitor = builder.build(context);
        // If build returns null, requireNonNull throws NullPointerException with this message, so
        // get() never returns null.
        Objects.requireNonNull(networkMonitor, "Cannot return null from a non-@Nullable @Provides method");
        return networkMonitor;
    }
}
