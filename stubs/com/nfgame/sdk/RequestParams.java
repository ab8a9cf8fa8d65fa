package com.nfgame.sdk;

import java.util.LinkedHashMap;

/**
 * Stand-in for the nfgame H5-game SDK's form parameters (SDK not served).
 */
public class RequestParams extends LinkedHashMap<String, Object> {
}
