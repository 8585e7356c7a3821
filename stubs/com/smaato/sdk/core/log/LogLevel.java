// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.core.log;

public enum LogLevel { DEBUG, INFO, WARNING, ERROR }
