package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Work bound to a view model: jobs added here are cancelled together when the view model is cleared.
 */
public class ViewModelScope {
    private final List<Runnable> cancels = new ArrayList<>();

    public synchronized void add(Runnable cancel) {
        cancels.add(cancel);
    }

    public synchronized void cancel() {
        for (Runnable c : cancels) {
            c.run();
        }
        cancels.clear();
    }
}
