/*
 * Wraps another ValuePredicate. test hands the wrapped predicate and the value to
 * PredicateDefaults.evaluate. and, or and negate build combined predicates through
 * PredicateDefaults, with this wrapper as the left operand.
 */
package unnamed;

public final class PredicateWrapper implements ValuePredicate {
    public final ValuePredicate predicate;

    public PredicateWrapper(final ValuePredicate predicate) {
      this.predicate = predicate;
    }

    @Override
    public ValuePredicate and(final ValuePredicate other) {
      return PredicateDefaults.and(this, other);
    }

    @Override
    public ValuePredicate negate() {
      return PredicateDefaults.negate(this);
    }

    @Override
    public ValuePredicate or(final ValuePredicate other) {
      return PredicateDefaults.or(this, other);
    }

    @Override
    public final boolean test(final Object t) {
      return PredicateDefaults.evaluate(predicate, t);
    }
  }
