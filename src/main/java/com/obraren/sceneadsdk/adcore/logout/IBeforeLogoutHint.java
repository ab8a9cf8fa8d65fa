package com.obraren.sceneadsdk.adcore.logout;

/** The app's hint run before the account-cancel (logout) page opens; the SDK params carry its class. */
public interface IBeforeLogoutHint {
    void run();
}
