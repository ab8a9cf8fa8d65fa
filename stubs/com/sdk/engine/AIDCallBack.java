// Stand-in for the risk-control engine's (com.sdk.engine, not served) answer callback: the device's uuid and its risk.
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String uuid, int risk);
}
