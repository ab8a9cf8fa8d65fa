package unnamed;

/** Hooks the ad renders call around their own steps. */
public final class AdRenderHooks {
    private AdRenderHooks() {
    }

    /** Called by a render before it starts its attention animation; nothing needs to happen before it here. */
    public static void beforeAnimationStart() {
    }
}
