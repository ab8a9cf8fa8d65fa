package unnamed;

import com.google.common.annotations.GwtIncompatible;

@GwtIncompatible
public interface Task {
  /** Perform actual work */
  void execute();
}
