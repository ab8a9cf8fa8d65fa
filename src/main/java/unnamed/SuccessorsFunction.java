/*
 * Maps a node to the nodes directly reachable from it, for walking a graph.
 */
package unnamed;

import com.google.common.annotations.Beta;

@Beta
public interface SuccessorsFunction<N> {
  Iterable<? extends N> successors(N node);
}
