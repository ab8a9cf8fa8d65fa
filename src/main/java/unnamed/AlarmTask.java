package unnamed;

/**
 * A keep-alive action run on each alarm.
 */
public interface AlarmTask {
    void play();
}
