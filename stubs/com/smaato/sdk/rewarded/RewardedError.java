// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.rewarded;

public enum RewardedError { NO_AD_AVAILABLE, INTERNAL_ERROR }
