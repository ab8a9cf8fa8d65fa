package unnamed;

/** The keep-alive notification's controller; here only its callback, told the message a notification click carries. */
public class NotificationController {

    public interface NotificationCallback {
        void onMessage(String message);
    }
}
