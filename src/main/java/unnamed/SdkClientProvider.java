/*
 * Lazily creates and caches one shared AdLogger. The synchronized getter keeps concurrent first
 * calls from creating two instances.
 */
package unnamed;

public class SdkClientProvider {


    private static AdLogger instance = null;

    /**
     * 获取AdLogger对象
     */
    public synchronized static AdLogger getInstance() {
        if (instance == null) {
            instance = AdLogger.getLogger("MOBSDK");
        }
        return instance;
    }

}
