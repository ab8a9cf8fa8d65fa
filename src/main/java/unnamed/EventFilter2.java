package unnamed;

public abstract class EventFilter2 {
    public abstract boolean accept(BaseTask event);
}
