package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

public final class SeekBarStopChangeEvent extends SeekBarStopEvent {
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

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof SeekBarStopEvent) {
            SeekBarHolder rw = (SeekBarStopEvent) o;
            return this.view.equals(rw.getSeekBar());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.view.hashCode() ^ 1000003;
    }

    public String toString() {
        return "SeekBarStopChangeEvent{view=" + this.view + "}";
    }
}
