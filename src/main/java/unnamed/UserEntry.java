/*
 * Event type with a type code and either no payload, a UserInfoBean or a String, each passed
 * unchanged to BaseEvent.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

public class UserEntry extends BaseEvent {
    public UserEntry() {}

    public UserEntry(int type) {
        super(type);
    }

    public UserEntry(int type, UserInfoBean userInfo) {
        super(type, userInfo);
    }

    public UserEntry(int type, String data) {
        super(type, data);
    }
}
