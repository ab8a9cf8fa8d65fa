package unnamed;

/**
 * A bean reported as a statistics event: its @JSONField fields are the event properties (see {@link JsonFieldFilter}).
 */
public interface ReportBean {
}
