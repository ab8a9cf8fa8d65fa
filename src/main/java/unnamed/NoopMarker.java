/*
 * A BaseTask3 subtype that adds nothing, so it behaves exactly like BaseTask3.
 */
package unnamed;

public class NoopMarker extends BaseTask3 {
}
