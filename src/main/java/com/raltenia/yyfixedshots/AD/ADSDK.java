package com.raltenia.yyfixedshots.AD;

/**
 * Stand-in for the ad SDK's wrapper, which is not rebuilt: it holds only the web host, pointed at this
 * machine, and the app's flag that Set builds its policy addresses from.
 */
public class ADSDK {
    public static String HOST = "http://localhost:8080";
    public static String appFlag = "yyfixedshots";
}
