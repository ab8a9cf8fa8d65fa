package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ConfigHolder extends Typed {

    @NotNull
    KotlinType2 getConfig();

}
