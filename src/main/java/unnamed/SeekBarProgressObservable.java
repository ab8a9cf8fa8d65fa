/*
 * Streams a SeekBar's progress as integers, starting with the current progress as the initial
 * value. Each main-thread subscription installs a ProgressListener as the bar's change listener.
 * It forwards progress changes, filtered by expectedState, until it is disposed and then removes
 * itself. The end of a touch drag is also reported to the analytics helper.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SeekBarProgressObservable extends InitialValueObservable<Integer> {
  private final SeekBar seekBar;
  @Nullable
  private final Boolean expectedState;

  public SeekBarProgressObservable(SeekBar seekBar, @Nullable Boolean expectedState) {
    this.seekBar = seekBar;
    this.expectedState = expectedState;
  }

  @Override
  public void subscribeListener(Observer<? super Integer> observer) {
    boolean passed = Preconditions.checkMainThread(observer);
    if (!passed) {
      return;
    }

    SeekBarProgressObservable.ProgressListener listener = new SeekBarProgressObservable.ProgressListener(this.seekBar, this.expectedState, observer);
    this.seekBar.setOnSeekBarChangeListener(listener);
    observer.onSubscribe(listener);
  }

  @Override
  public Integer getInitialValue() {
    // The base class delivers this value to each new subscriber, so a subscriber sees the present
    // progress before any change.
    return this.seekBar.getProgress();
  }

  public static final class ProgressListener extends MainThreadDisposable implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar seekBar;
    private final Boolean expectedState;
    private final Observer<? super Integer> observer;

    public ProgressListener(SeekBar seekBar, Boolean expectedState, Observer<? super Integer> observer) {
      this.seekBar = seekBar;
      this.expectedState = expectedState;
      this.observer = observer;
    }

    @Override
    public void onDispose() {
      this.seekBar.setOnSeekBarChangeListener(null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // The null check runs first, so the comparison only unboxes a non-null Boolean. For example,
      // with expectedState false a drag (fromUser true) is dropped, while setProgress(5) emits 5.
      if (!this.isDisposed() && (this.expectedState == null || this.expectedState == fromUser)) {
        this.observer.onNext(progress);
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
      // The drag end is reported through the click tracker and is never emitted to the observer.
      SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }
  }
}
