/*
 * Factory that wraps an AdapterView in an AdapterViewNothingSelectionEvent and returns it as an
 * AdapterViewSelectionEvent, not as an instance of this AutoValue class.
 */
package unnamed;

import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdapterViewEvent extends AdapterViewSelectionEvent {
 
  @CheckResult
  @NonNull
  public static AdapterViewSelectionEvent create(@NonNull AdapterView<?> view) {
    return new AdapterViewNothingSelectionEvent(view);
  }

 }
