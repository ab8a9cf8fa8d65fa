/*
 * Adapts a caller-supplied Predicate2 to IDownloadListener.accept, so the caller decides which
 * BaseTask passes; with a null predicate, every task is rejected.
 */
package unnamed;

/**
 * 通用 Predicate-based 过滤器，将过滤逻辑委托给调用方提供的谓词函数。
 */
public class PredicateFilter extends IDownloadListener {

    private final Predicate2 predicate;

    public PredicateFilter(Predicate2 predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean accept(BaseTask task) {
        return predicate != null && predicate.test(task);
    }

    /**
     * 接受 BaseTask 的函数式接口。
     */
    public interface Predicate2 {
        boolean test(BaseTask task);
    }
}
