package unnamed;

public interface Predicate2<T> {
   boolean test(T t);

   Predicate2<T> and(Predicate2<? super T> arg0);

   Predicate2<T> negate();

   Predicate2<T> or(Predicate2<? super T> arg0);
}
