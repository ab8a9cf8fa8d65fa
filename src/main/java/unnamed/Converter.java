package unnamed;

/**
 * @param <P> the input data type.
 * @param <R> the output data type.
 */
public interface Converter<P, R> extends Callback1<P, R> {
}
