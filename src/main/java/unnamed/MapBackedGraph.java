/*
 * A graph whose node and edge queries all forward to one HashGraphConnections built from the given
 * builder.
 */
package unnamed;

import com.google.common.graph.GraphConstants;

public final class MapBackedGraph<N> extends AbstractGraph<N> implements Graph<N> {

  private final GraphConnections<N, GraphConstants.Presence> connections;

  public MapBackedGraph(GraphBuilder<? super N> builder) {
    this.connections = new HashGraphConnections<>(builder);
  }

  @Override
  public boolean hasNode(N node) {
    return connections.hasNode(node);
  }

  @Override
  public boolean isNodePresent(N node) {
    return connections.isNodePresent(node);
  }

  @Override
  public boolean hasEdge(N nodeU, N nodeV) {
    // The connections return null for an absent edge and a non-null value for a present one.
    return connections.hasEdge(nodeU, nodeV) != null;
  }

  // True when no edge connects nodeU to nodeV.
  @Override
  public boolean hasNoEdge(N nodeU, N nodeV) {
    return connections.hasEdge(nodeU, nodeV) == null;
  }

  @Override
  public ElementSet<N> nodes() {
    // Returns the connections object itself, so it reflects later changes to it.
    return connections;
  }
}
