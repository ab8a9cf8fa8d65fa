package unnamed;

/**
 * Where an error handed to an {@link ErrorHandler} happened: a description of the place.
 */
public class ExceptionContext {
    public final String where;

    public ExceptionContext(String where) {
        this.where = where;
    }
}
