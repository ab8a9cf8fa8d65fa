/*
 * Error event whose code and message, if given, are kept by BaseEvent; DEFAULT_CODE is 0.
 */
package unnamed;

public class GenericError extends BaseEvent {
    public static final int DEFAULT_CODE = 0;

    public GenericError() {
    }

    public GenericError(int code) {
        super(code);
    }

    public GenericError(int code, String message) {
        super(code, message);
    }
}
