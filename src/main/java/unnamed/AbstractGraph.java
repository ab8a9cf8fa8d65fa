/*
 * Supplies the derived queries of a graph whose edges are objects, built on a subclass's primitive
 * lookups such as nodes, edges, inEdges, outEdges, incidentEdgesOf and endpointPairOf. Degree and
 * edge-connection answers are computed from those sets on each call rather than stored, so they
 * follow the subclass's state at the time of the call. equals, hashCode and toString all go
 * through a map from each edge to its endpoint pair. Two graphs are therefore equal when their
 * direction, node set and that map match. asGraphView exposes the same graph as a node-only view
 * whose methods delegate back to this instance.
 */
package unnamed;

import com.google.common.math.IntMath;

import com.google.common.annotations.Beta;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.graph.ElementOrder;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

@Beta
public abstract class AbstractGraph<N, E> implements Graph<N, E> {

    /**
     * Builds a filter that keeps an edge when its other endpoint, seen from nodeU, equals nodeV;
     * edgesConnecting applies it to one node's out-edges or in-edges.
     */
    private Predicate3<E> edgesBetweenPredicate(final N nodeU, final N nodeV) {
        return new Predicate3<E>() {
            @Override
            public boolean apply(E edge) {
                // adjacentNode gives the endpoint opposite nodeU, so a self-loop on nodeU passes
                // only when nodeV is nodeU itself.
                return endpointPairOf(edge).adjacentNode(nodeU).equals(nodeV);
            }

            @Override
            public boolean test(Object input) {
                return PredicateUtils.applyTo(this, input);
            }
        };
    }

    /**
     * Pairs every edge of the given graph with its endpoints, each pair obtained through
     * endpointPairOf; equals, hashCode and toString compare, hash or print this map.
     */
    private static <N, E> Map<E, EndpointPair<N>> endpointPairMap(final Graph<N, E> graph) {
        EdgeFunction<E, EndpointPair<N>> edgeToEndpointPair =
                new EdgeFunction<E, EndpointPair<N>>() {
                    @Override
                    public EndpointPair<N> apply(E edge) {
                        return graph.endpointPairOf(edge);
                    }
                };
        return Maps.OooOO0(graph.edges(), edgeToEndpointPair);
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        // Any connecting edge counts, so with parallel edges this is true without edgeConnecting's
        // single-edge restriction.
        return !edgesConnecting(nodeU, nodeV).isEmpty();
    }

    @Override
    public int degree(N node) {
        if (isDirected()) {
            // Sums the in-edge and out-edge counts; IntMath.saturatedAdd caps the result at
            // Integer.MAX_VALUE instead of overflowing to a negative number.
            return IntMath.saturatedAdd(inEdges(node).size(), outEdges(node).size());
        } else {
            // The edges connecting the node to itself are added on top of its incident edges, so
            // each self-loop counts twice; e.g. two ordinary edges plus one loop give 3 + 1 = 4.
            return IntMath.saturatedAdd(incidentEdgesOf(node).size(), edgesConnecting(node, node).size());
        }
    }

    @Override
    public int outDegree(N node) {
        // An undirected graph has no edge direction, so its out-degree is the full degree.
        return isDirected() ? outEdges(node).size() : degree(node);
    }

    @Override
    public int inDegree(N node) {
        // Same rule as outDegree: an undirected graph reports the full degree.
        return isDirected() ? inEdges(node).size() : degree(node);
    }

    @Override
    public GraphView<N> asGraphView() {
        // Captured so the anonymous view can reach this graph's methods even where the view's own
        // methods of the same name would shadow them.
        final AbstractGraph<N, E> graph = this;
        return new AbstractGraphView<N>() {

            @Override
            public boolean allowsSelfLoops() {
                return graph.allowsSelfLoops();
            }

            @Override
            public Iterable successors(Object node) {
                return successorNodes((N) node);
            }

            @Override
            public Iterable predecessors(Object node) {
                return predecessorNodes((N) node);
            }

            @Override
            public Set<EndpointPair<N>> edges() {
                // With parallel edges several edges can share one endpoint pair, so the
                // superclass's edge set is used; otherwise each edge yields its own pair and a set
                // backed directly by the graph's edges works.
                if (graph.allowsParallelEdges()) {
                    return super.edges();
                }

                return new AbstractSet<EndpointPair<N>>() {
                    @Override
                    public boolean contains(Object obj) {
                        if (!(obj instanceof EndpointPair)) {
                            return false;
                        }
                        EndpointPair endpointPair = (EndpointPair) obj;
                        // A pair belongs only if its orientation matches the graph's and nodeV is
                        // a successor of a contained nodeU; checking nodes() first keeps
                        // successorNodes from being asked about a node the graph lacks.
                        return isDirected() == endpointPair.isOrdered()
                                && nodes().contains(endpointPair.nodeU())
                                && successorNodes(endpointPair.nodeU()).contains(endpointPair.nodeV());
                    }

                    @Override
                    public Iterator<EndpointPair<N>> iterator() {
                        // Turns each edge into its endpoint pair as iteration proceeds.
                        return Iterators.transform(
                                graph.edges().iterator(),
                                new EdgeFunction<E, EndpointPair<N>>() {
                                    @Override
                                    public EndpointPair<N> apply(E edge) {
                                        return graph.endpointPairOf(edge);
                                    }
                                });
                    }

                    @Override
                    public int size() {
                        // The size equals the edge count because, without parallel edges, no two
                        // edges yield the same pair.
                        return graph.edges().size();
                    }
                };
            }

            @Override
            public boolean isDirected() {
                return graph.isDirected();
            }

            @Override
            public ElementOrder<N> nodeOrder() {
                return graph.nodeOrder();
            }

            @Override
            public Set<N> adjacentNodes(N node) {
                return graph.adjacentNodes(node);
            }

            @Override
            public Set<N> nodes() {
                return graph.nodes();
            }

            @Override
            public Set<N> successorNodes(N node) {
                return graph.successorNodes(node);
            }

            @Override
            public Set<N> predecessorNodes(N node) {
                return graph.predecessorNodes(node);
            }
        };
    }

    @Override
    public Set<E> incidentEdges(E edge) {
        // Gathers the edges touching either endpoint of the given edge through the Sets helpers,
        // with the edge itself passed in as a one-element set.
        EndpointPair<N> endpointPair = endpointPairOf(edge);
        return Sets.OooO0o(
                Sets.Oooo0oo(
                        incidentEdgesOf(endpointPair.nodeU()),
                        incidentEdgesOf(endpointPair.nodeV())),
                ImmutableSet.of(edge));
    }

    @Override
    public Set<E> edgesConnecting(final N nodeU, final N nodeV) {
        Set<E> outEdgesU = outEdges(nodeU);
        Set<E> inEdgesV = inEdges(nodeV);
        // Filters whichever of nodeU's out-edges or nodeV's in-edges is smaller, so the predicate
        // runs fewer times; e.g. 3 out-edges against 10 in-edges scans the 3. The in-edge branch
        // swaps the nodes because those edges are matched from nodeV's side. Sets.filter gives a
        // live filtered view.
        return outEdgesU.size() <= inEdgesV.size()
                ? Collections.unmodifiableSet(Sets.filter(outEdgesU, edgesBetweenPredicate(nodeU, nodeV)))
                : Collections.unmodifiableSet(Sets.filter(inEdgesV, edgesBetweenPredicate(nodeV, nodeU)));
    }

    @Override
    public Optional<E> edgeConnecting(N nodeU, N nodeV) {
        Set<E> edgesConnecting = edgesConnecting(nodeU, nodeV);
        // Zero edges give an empty Optional and one gives that edge. More than one means parallel
        // edges, which have no single answer, so it throws.
        switch (edgesConnecting.size()) {
            case 0:
                return Optional.empty();
            case 1:
                return Optional.of(edgesConnecting.iterator().next());
            default:
                throw new IllegalArgumentException(
                        String.format(
                                "Cannot call edgeConnecting() when parallel edges exist between %s and %s. Consider"
                                        + " calling edgesConnecting() instead.",
                                nodeU, nodeV));
        }
    }

    @Override
    public E edgeConnectingOrNull(N nodeU, N nodeV) {
        // Same rules as edgeConnecting, including the exception for parallel edges; only the empty
        // case becomes null.
        return edgeConnecting(nodeU, nodeV).orElse(null);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any Graph implementation can compare equal, not only subclasses, because the comparison
        // uses only the Graph interface.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Graph)) {
            return false;
        }
        Graph<?, ?> other = (Graph<?, ?>) obj;

        // Node sets are compared separately because isolated nodes have no entry in the
        // edge-to-endpoint map.
        return isDirected() == other.isDirected()
                && nodes().equals(other.nodes())
                && endpointPairMap(this).equals(endpointPairMap(other));
    }

    @Override
    public final int hashCode() {
        // Hashes only the edge map, which stays consistent with equals: graphs equal under equals
        // have equal maps and so equal hashes.
        return endpointPairMap(this).hashCode();
    }

    @Override
    public String toString() {
        return "isDirected: "
                + isDirected()
                + ", allowsParallelEdges: "
                + allowsParallelEdges()
                + ", allowsSelfLoops: "
                + allowsSelfLoops()
                + ", nodes: "
                + nodes()
                + ", edges: "
                + endpointPairMap(this);
    }

    @Override
    public Iterable successors(Object node) {
        // The untyped successor and predecessor lookups delegate to GraphDefaults with this graph.
        return GraphDefaults.successors(this, node);
    }

    @Override
    public Iterable predecessors(Object node) {
        return GraphDefaults.predecessors(this, node);
    }

}
