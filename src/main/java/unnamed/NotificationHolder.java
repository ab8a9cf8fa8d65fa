package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.lorvaria.base.CommonApp;

/**
 * One notification kept by NotificationHolderStore (the download copy's notification item): its id, the state it is
 * to show next (3 = in progress) and its progress; {@link #refresh} has the subclass draw it, {@link #cancel} takes
 * it off the bar.
 */
public abstract class NotificationHolder {
    private final int notifyId;
    private int pendingState;
    private int shownState = -1;
    private int max;
    private int progress;

    protected NotificationHolder(int notifyId) {
        this.notifyId = notifyId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setPendingState(int state) {
        this.pendingState = state;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    /** Keeps the progress and shows it. */
    public void update(int max, int progress) {
        this.max = max;
        this.progress = progress;
        refresh(true);
    }

    /** Shows the pending state, telling the subclass whether it differs from the one shown before. */
    public void refresh(boolean showProgress) {
        boolean changed = pendingState != shownState;
        shownState = pendingState;
        show(changed, pendingState, showProgress);
    }

    /** Draws the notification in {@code state}. */
    protected abstract void show(boolean stateChanged, int state, boolean showProgress);

    /** Takes the notification off the bar. */
    public void cancel() {
        NotificationManager manager = (NotificationManager) CommonApp.getInstance().getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }
}
