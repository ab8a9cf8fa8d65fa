package unnamed;

/**
 * Item的 predicate. 判断是否符合某个条件
 */

public interface ItemPredicate <T> {
    boolean test(T item);
}
