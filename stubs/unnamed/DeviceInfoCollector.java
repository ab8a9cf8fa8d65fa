// Stand-in for MobTech's device-info collector (renamed into unnamed; com.mob is not served) that
// DefaultCollectorFactory creates; nothing is called on it.
package unnamed;

public class DeviceInfoCollector implements CollectorFactory {
}
