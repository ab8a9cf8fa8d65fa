package unnamed;

/**
 * A link of the deep-link chain whose own kind isn't in the tree: it hands every launch string on to the next link.
 */
public class TwelfthLinkHandler extends ActionHandler {
}
