package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * 拥有名称的接口。
 */
public interface Nameable {
    /**
     * 名称为 null 的 Nameable 实现。
     */
    public static final Nameable EMPTY = new Nameable() {
        @Override
        @Nullable
        public String getName() {
            return null;
        }
    };

    /**
     * Returns the {@code Nameable}'s name.
     * 返回此 {@code Nameable} 的名称。
     *
     * @return The name.
     */
    @Nullable String getName();
}
