/*
 * Holds three int type codes; the constructor forwards the chosen code to BaseEvent.
 */
package unnamed;

public class AdTypeConstants extends BaseEvent {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public AdTypeConstants(int type) {
        super(type);
    }
}
