/*
 * Graph contract over separate node and edge types, where edges are added, detached or removed
 * relative to a node and node sets split into sources and sinks.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Set;

/**
 * @param <N> Type of nodes
 * @param <E> Type of edges
 */
public interface NodeEdgeGraph<N, E> {

    Set<N> nodes();

    Set<E> edges();

    Set<E> edgesOf(N node);

    Set<E> incomingEdges();

    Set<E> outgoingEdges();

    void addEdge(E edge, N otherNode);

    N sourceOf(E edge);

    @CanIgnoreReturnValue
    N detachEdge(E edge, boolean nodeIsSource);

    void addEdgeWithDirection(E edge, N node, boolean nodeIsSource);

    Set<N> sources();

    Set<N> sinks();

    @CanIgnoreReturnValue
    N removeEdge(E edge);

}
