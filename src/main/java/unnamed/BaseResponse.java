package unnamed;

/**
 * Base of the error/result beans reported as statistics events.
 */
public class BaseResponse implements ReportBean {
}
