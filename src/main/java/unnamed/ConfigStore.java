/*
 * Keeps a few persistent settings in one preferences store named mcl, which is created lazily: a
 * use-config flag, a suid, the suid's creation time and a TCP config string. Every public accessor
 * is synchronized on the class and calls ensureStore first, so the store is built once on first
 * use, whatever the call order.
 */
package unnamed;

public class ConfigStore {

    /*==================
     * 单例（静态成员变量等）
     *=================*/
    private static MobPrefs store;

    /**
     * Builds the store on the first call only, so the application context must be available by
     * then; the callers' class lock keeps two threads from both creating it.
     */
    private static void ensureStore() {
        if (store == null) {
            store = new MobPrefs(AppContext.getContext().getApplicationContext());
            store.init("mcl", 0);
        }
    }

    public synchronized static boolean isUseConfig() {
        ensureStore();
        // Returns true when nothing has been stored yet.
        return store.getBoolean("use_config", true);
    }

    public synchronized static void setCreateSuidTime(long time) {
        ensureStore();
        store.putLong("create_suid_time", time);
    }

    public synchronized static void setTcpConfig(String tcpConfig) {
        ensureStore();
        store.putString("tcp_config", tcpConfig);
    }

    public synchronized static void setUseConfig(boolean useConfig) {
        ensureStore();
        store.putBoolean("use_config", useConfig);
    }

    public synchronized static void setSuid(String suid) {
        ensureStore();
        store.putString("suid", suid);
    }

    public synchronized static String getTcpConfig() {
        ensureStore();
        return store.getString("tcp_config");
    }

    public synchronized static String getSuid() {
        ensureStore();
        return store.getString("suid");
    }

    public synchronized static long getCreateSuidTime() {
        ensureStore();
        return store.getLong("create_suid_time");
    }
}
