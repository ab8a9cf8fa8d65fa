/*
 * Adds no members to ResultListener over R; it only carries an extra type parameter T.
 */
package unnamed;

public interface ResultCallback2<T, R> extends ResultListener<R> {
}
