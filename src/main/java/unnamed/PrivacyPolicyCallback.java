package unnamed;

/** Told when the user acts on the privacy policy (the SDK params carry it; {@link SceneAdInitializer} wraps it). */
public interface PrivacyPolicyCallback {
    void onPrivacyAction();
}
