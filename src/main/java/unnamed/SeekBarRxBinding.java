package unnamed;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class SeekBarRxBinding {
    private SeekBarRxBinding() {
        throw new AssertionError("No instances.");
    }

    @CheckResult @NonNull
    public static BaseObservable<SeekBarHolder> changeEvents(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SeekBarEventObservable(view);
    }

    @CheckResult @NonNull
    public static BaseObservable<Integer> progressChanges(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SeekBarProgressObservable(view, null);
    }

    @CheckResult @NonNull
    public static BaseObservable<Integer> progressChangesByCode(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SeekBarProgressObservable(view, Boolean.FALSE);
    }

    @CheckResult @NonNull
    public static BaseObservable<Integer> progressChangesByUser(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SeekBarProgressObservable(view, Boolean.TRUE);
    }
}
