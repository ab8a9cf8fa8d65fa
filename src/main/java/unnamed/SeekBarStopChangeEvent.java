/*
 * Value object around one non-null SeekBar, with equality and hashing based on that view.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

public final class SeekBarStopChangeEvent extends SeekBarEvent {
    private final SeekBar view;

    public SeekBarStopChangeEvent(SeekBar view) {
        if (view == null) {
            throw new NullPointerException("Null view");
        } else {
            this.view = view;
        }
    }

    @Override
    @NonNull
    public SeekBar getSeekBar() {
        return this.view;
    }

    /**
     * Equal to any SeekBarHolder whose getSeekBar equals this view, so the other object does not
     * have to be this class.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof SeekBarHolder) {
            SeekBarHolder rw = (SeekBarHolder) o;
            return this.view.equals(rw.getSeekBar());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Mixes the view's hash with the constant 1000003 by XOR.
        return this.view.hashCode() ^ 1000003;
    }

    public String toString() {
        return "SeekBarStopChangeEvent{view=" + this.view + "}";
    }
}
