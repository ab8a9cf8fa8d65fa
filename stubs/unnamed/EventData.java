// Stand-in for MobTech MobTools' callback argument (renamed into unnamed; com.mob is not served) that an EventFilter
// receives; nothing is read from it.
package unnamed;

public class EventData {
}
