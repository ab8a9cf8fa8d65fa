package unnamed;

/**
 * Stand-in for the nfgame H5-game SDK's init config (SDK not served): the game listener class and whether game
 * data stays in memory.
 */
public class InitCallback {
    private final Class<?> gameListenerClass;
    private final boolean useMemoryGameData;

    private InitCallback(Builder builder) {
        this.gameListenerClass = builder.gameListenerClass;
        this.useMemoryGameData = builder.useMemoryGameData;
    }

    public Class<?> getGameListenerClass() {
        return gameListenerClass;
    }

    public boolean isUseMemoryGameData() {
        return useMemoryGameData;
    }

    public static class Builder {
        private Class<?> gameListenerClass;
        private boolean useMemoryGameData;

        public Builder setGameListenerClass(Class<?> gameListenerClass) {
            this.gameListenerClass = gameListenerClass;
            return this;
        }

        public Builder setUseMemoryGameData(boolean useMemoryGameData) {
            this.useMemoryGameData = useMemoryGameData;
            return this;
        }

        public InitCallback build() {
            return new InitCallback(this);
        }
    }
}
