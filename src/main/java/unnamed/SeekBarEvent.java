/*
 * Declares an AutoValue seek bar event type whose create factory wraps the given SeekBar in a
 * SeekBarStopChangeEvent.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SeekBarEvent extends SeekBarHolder {

    @CheckResult
    @NonNull
    public static SeekBarEvent create(@NonNull SeekBar view) {
        return new SeekBarStopChangeEvent(view);
    }


}
