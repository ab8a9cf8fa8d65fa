package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StatConfigProvider extends ArgumentItem {

    @NotNull
    ArgumentOwner getStatSource();
}
