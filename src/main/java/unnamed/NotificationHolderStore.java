/*
 * Keeps notification holders in a SparseArray keyed by each holder's notify id, so callers can
 * look one up, cancel it, or push a pending state or progress into it. put replaces any holder
 * already stored under the same id, cancel and remove take the holder out of the store, and
 * refreshState and updateProgress do nothing for an id that is not stored.
 */
package unnamed;

import android.util.SparseArray;

public class NotificationHolderStore<T extends NotificationHolder> {
    private final SparseArray<T> holders = new SparseArray<>();

    public void put(T item) {
        // The holder previously stored under this id is only dropped from the store; it is not
        // cancelled.
        holders.remove(item.getNotifyId());
        holders.put(item.getNotifyId(), item);
    }

    public void cancel(int notifyId) {
        T item = remove(notifyId);
        if (item == null) {
            return;
        }
        item.cancel();
    }

    public void cancelAll() {
        // Cancelling runs over a clone taken before the store is cleared, so changes a cancel call
        // makes to this store cannot disturb the loop.
        SparseArray<T> copy = holders.clone();
        holders.clear();
        for (int i = 0; i < copy.size(); i++) {
            T h = copy.get(copy.keyAt(i));
            h.cancel();
        }
    }

    public boolean contains(int notifyId) {
        return get(notifyId) != null;
    }

    public T remove(int notifyId) {
        T item = get(notifyId);
        if (item != null) {
            holders.remove(notifyId);
            return item;
        }
        return null;
    }

    public T get(int notifyId) {
        return holders.get(notifyId);
    }

    public void refreshState(int notifyId, int action) {
        T item = get(notifyId);
        if (item == null) {
            return;
        }
        item.setPendingState(action);
        item.refresh(false);
    }

    public void updateProgress(int notifyId, int max, int progress) {
        T item = get(notifyId);
        if (item == null) {
            return;
        }
        // Pending state 3 is set before every progress update, while refreshState lets the caller
        // choose the state.
        item.setPendingState(3);
        item.update(max, progress);
    }
}
