package unnamed;

/**
 * The in-app guide's controller that {@link AbstractGuideTask}s belong to. The guide's config itself is kept by
 * {@link InsideGuideManager}; no member of the controller is called in the tree.
 */
public class InsideGuideController {
}
