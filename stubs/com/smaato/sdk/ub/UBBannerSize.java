// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.ub;

public enum UBBannerSize { XX_LARGE_320x50, LEADERBOARD_728x90 }
