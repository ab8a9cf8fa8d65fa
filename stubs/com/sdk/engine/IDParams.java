// Stand-in for the risk-control engine's (com.sdk.engine, not served) device-id source.
package com.sdk.engine;

import java.util.List;

public abstract class IDParams {
    public abstract List<String> getIDList();

    public abstract String getOaid();
}
