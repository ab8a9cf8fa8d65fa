package unnamed;

/**
 * EventBus event: the tracked progress value changed.
 */
public class ProgressEvent {
    private final float value;

    public ProgressEvent(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
