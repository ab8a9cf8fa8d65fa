package unnamed;

/**
 * One line of the SDK debug check's report: a title, a description and, for results, a code
 * (100 passed, -1 failed; Integer.MIN_VALUE: a plain entry).
 */
public class ReportEntry {
    public String title;
    public int code = Integer.MIN_VALUE;
    public String description;
}
