package unnamed;

/**
 * 事件过滤器
 *
 */
public interface EventFilter {

    /**
     * 事件过滤器
     * @param event 事件
     */
    boolean accepts(EventData event);
}
