package unnamed;

/**
 * A predicate over untyped values that combines with others.
 */
public interface ValuePredicate {
    ValuePredicate and(ValuePredicate other);

    ValuePredicate negate();

    ValuePredicate or(ValuePredicate other);

    boolean test(Object t);
}
