package unnamed;

import android.content.Context;

/**
 * One link in the chain that turns a launch string (deep-link JSON or URL) into a page, a dialog, an app launch or a
 * download: {@link #doLaunch} asks this handler's {@link #handle} and, when it doesn't take the string, the next one.
 */
public abstract class ActionHandler {
    private ActionHandler next;

    public void setNext(ActionHandler next) {
        this.next = next;
    }

    public ActionHandler getNext() {
        return next;
    }

    public boolean doLaunch(Context context, String launchParams) {
        if (handle(context, launchParams)) {
            return true;
        }
        return next != null && next.doLaunch(context, launchParams);
    }

    /** Opens what {@code launchParams} names if this handler knows its kind; returns whether it did. */
    public boolean handle(Context context, String launchParams) {
        return false;
    }
}
