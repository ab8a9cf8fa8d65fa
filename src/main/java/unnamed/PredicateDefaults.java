package unnamed;

/**
 * The combinations of {@link ValuePredicate}s (and, or, not) and evaluating one.
 */
public final class PredicateDefaults {
    private PredicateDefaults() {
    }

    public static ValuePredicate and(ValuePredicate a, ValuePredicate b) {
        return of(t -> a.test(t) && b.test(t));
    }

    public static ValuePredicate negate(ValuePredicate a) {
        return of(t -> !a.test(t));
    }

    public static ValuePredicate or(ValuePredicate a, ValuePredicate b) {
        return of(t -> a.test(t) || b.test(t));
    }

    public static boolean evaluate(ValuePredicate predicate, Object t) {
        return predicate.test(t);
    }

    private static ValuePredicate of(java.util.function.Predicate<Object> test) {
        return new ValuePredicate() {
            @Override
            public ValuePredicate and(ValuePredicate other) {
                return PredicateDefaults.and(this, other);
            }

            @Override
            public ValuePredicate negate() {
                return PredicateDefaults.negate(this);
            }

            @Override
            public ValuePredicate or(ValuePredicate other) {
                return PredicateDefaults.or(this, other);
            }

            @Override
            public boolean test(Object t) {
                return test.test(t);
            }
        };
    }
}
