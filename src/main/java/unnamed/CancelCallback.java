package unnamed;

/** Told whether an account-cancel or app-stop hint was shown, and when the user confirmed the cancellation. */
public interface CancelCallback {
    void onResult(boolean shown);

    void onConfirmed();
}
