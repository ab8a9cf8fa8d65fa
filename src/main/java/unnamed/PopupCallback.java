package unnamed;

/** Told the user's answer to the account-cancel popup. */
public interface PopupCallback {
    void onResult(boolean confirmed);
}
