package com.mcto.sspsdk;

/** Stand-in for iQiyi's SDK entry (com.mcto.sspsdk, not served): one ad client. */
public final class QySdk {
    private static final QyClient CLIENT = new QyClient();

    private QySdk() {
    }

    public static QyClient getAdClient() {
        return CLIENT;
    }
}
