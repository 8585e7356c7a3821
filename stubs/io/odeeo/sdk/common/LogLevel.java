// Stand-in for the Odeeo audio-ad SDK (io.odeeo.sdk): only the members the app calls; never reaches the network.
package io.odeeo.sdk.common;

public enum LogLevel { None, Info, Debug }
