// Stand-in for Amplitude (com.amplitude:android-sdk): only the members the app calls.
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {}

    public static AmplitudeClient getInstance() { return INSTANCE; }
}
