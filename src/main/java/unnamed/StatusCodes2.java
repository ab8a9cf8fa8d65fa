/*
 * Groups three int status constants named pending, running and done.
 */
package unnamed;

public interface StatusCodes2 {
    int STATUS_PENDING = 10102;

    int STATUS_RUNNING = 10103;

    int STATUS_DONE = 10129;
}
