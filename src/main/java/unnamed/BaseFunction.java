package unnamed;

/**
 * One of the SDK's switchable functions (wake-up, keep-alive...), known by its type.
 */
public abstract class BaseFunction {

    public abstract String getType();

    public abstract void setEnable(boolean enable);
}
