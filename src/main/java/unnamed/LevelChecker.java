/*
 * Holds a threshold level that starts at 100 and is replaced during construction when a decoded
 * config value matches one of six candidates. isLevelReached compares a given level against that
 * threshold. isAllowed and isBlocked return constants.
 */
package unnamed;

public class LevelChecker {
    /**默认级别**/
    private final int maxLevel = 100;
    /**当前级别**/
    private int level;
    private final boolean enabled;
    private final boolean ready;

    public LevelChecker() {
        // Until loadLevel matches a candidate, only levels of 100 or more count as reached.
        level = maxLevel;
        enabled = false;
        ready = true;
        loadLevel();
    }

    /**
     * 根据配置值设置级别，无匹配时保持默认级别
     */
    private synchronized void loadLevel() {
        // Candidates are compared in order and the first match wins, setting levels from 7 down to
        // 2. No match keeps 100.
        String value = StringDecoder.decode("");
        if (value != null) {
            if (value.equals(StringDecoder.decode("")
            )
            ) {
                level = 7;
            } else if (value.equals(StringDecoder.decode("")
            )
            ) {
                level = 6;
            } else if (value.equals(StringDecoder.decode("")
            )
            ) {
                level = 5;
            } else if (value.equals(StringDecoder.decode("")
            )
            ) {
                level = 4;
            } else if (value.equals(StringDecoder.decode("")
            )
            ) {
                level = 3;
            } else if (value.equals(StringDecoder.decode("")
            )
            ) {
                level = 2;
            }
        }
    }

    /**
     * 是否允许使用
     */
    public final boolean isAllowed() {
        return true;
    }

    /**
     * 是否到达某个级别
     */
    public final boolean isLevelReached(int currentLevel) {
        // Inclusive comparison. With level 5, isLevelReached(5) and isLevelReached(6) are true,
        // and isLevelReached(4) is false.
        return currentLevel >= level;
    }

    /**
     * 是否被限制
     */
    public final boolean isBlocked() {
        return false;
    }
}
