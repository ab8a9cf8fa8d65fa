package unnamed;

public interface Predicate<T> {
   boolean test(T t);

   Predicate<T> and(Predicate<? super T> arg0);

   Predicate<T> negate();

   Predicate<T> or(Predicate<? super T> arg0);
}
