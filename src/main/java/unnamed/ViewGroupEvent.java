/*
 * AutoValue event pairing a ViewGroup with a child View; create builds the generated
 * AutoValue_ViewGroupEvent that holds both.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ViewGroupEvent extends ViewGroupHierarchyEvent {

  @CheckResult
  @NonNull
  public static ViewGroupEvent create(@NonNull ViewGroup view, @NonNull View child) {
    return new AutoValue_ViewGroupEvent(view, child);
  }

}
