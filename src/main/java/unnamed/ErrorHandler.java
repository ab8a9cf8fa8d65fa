package unnamed;

/**
 * ErrorHandler
 */
public interface ErrorHandler {

    /**
     * Handle the error
     *
     * @param e       the error
     * @param context the context of the error
     */
    void onError(Throwable e, ExceptionContext context);
}
