// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.banner.widget;

public enum BannerError { NO_AD_AVAILABLE, INTERNAL_ERROR }
