// Stand-in for the risk-control engine's (com.sdk.engine, not served) start parameters: keeps the id source.
package com.sdk.engine;

public class AIDParams {
    private IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }

    public IDParams getIDParams() {
        return idParams;
    }
}
