/*
 * Adds mutating methods to Guava's Network; each returns a boolean that callers may ignore, as the
 * CanIgnoreReturnValue annotations allow.
 */
package unnamed;

import com.google.common.graph.Network;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Beta
public interface MutableNetwork<N, E> extends Network<N, E> {

    @CanIgnoreReturnValue
    boolean OooOOO(N node);

    @CanIgnoreReturnValue
    boolean OooOOOO(N node);

    @CanIgnoreReturnValue
    boolean removeEdge(E edge);


    @CanIgnoreReturnValue
    boolean addEdge(N nodeU, N nodeV, E edge);
}
