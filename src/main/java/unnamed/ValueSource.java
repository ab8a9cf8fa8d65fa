package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ValueSource extends ArgumentItem {

    @Nullable
    Object getValue();
}
