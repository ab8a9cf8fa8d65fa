/*
 * Static factory methods that each return a new DeviceInfoCollector or a new UserTagReporter; the
 * private constructor blocks instantiation.
 */
package unnamed;

public class DefaultCollectorFactory implements CollectorFactory {

    private DefaultCollectorFactory() { }

    public static DeviceInfoCollector createDeviceInfoCollector() {
        return new DeviceInfoCollector();
    }

    public static UserTagReporter createNetworkInfoCollector() {
        return new UserTagReporter();
    }
}
