package unnamed;

import android.widget.Adapter;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class AdapterObservable{
    private AdapterObservable() {
        throw new AssertionError("No instances.");
    }
    @CheckResult
    @NonNull
    public static <T extends Adapter> BaseObservable<T> create(@NonNull T view) {
        at0.OooO0O0(view, "adapter == null");
        return new AdapterSelectionObservable<>(view);
    }
}
