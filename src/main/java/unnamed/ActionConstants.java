/*
 * Holds two shared action strings and one integer request code as interface constants.
 */
package unnamed;

/**
 * action 等常量
 */
public interface ActionConstants {

    /**
     * 结束保活activity
     */
    String ACTION_FINISH_ALIVE_ACTIVITY = "action_finish_alive_activity";
    /**
     * 开启不可见服务
     */
    String ACTION_START_INVISIBLE_SERVICE = "action_start_invisible_service";

    int REQUEST_CODE = 123456;

}
