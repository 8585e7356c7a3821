// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.LogLevel;

public final class Config {
    public static ConfigBuilder builder() { return new ConfigBuilder(); }

    public static final class ConfigBuilder {
        public ConfigBuilder enableLogging(boolean enabled) { return this; }
        public ConfigBuilder setLogLevel(LogLevel level) { return this; }
        public ConfigBuilder setHttpsOnly(boolean httpsOnly) { return this; }
        public Config build() { return new Config(); }
    }
}
