/*
 * A BaseEvent subtype that adds no fields or behaviour of its own.
 */
package unnamed;

public class DefaultEvent extends BaseEvent {
}
