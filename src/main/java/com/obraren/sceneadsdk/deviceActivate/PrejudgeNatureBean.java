package com.obraren.sceneadsdk.deviceActivate;

/**
 * The server's early answer on the device's channel: the activity (promotion) channel it was attributed to and
 * whether it counts as a "nature" (organic) user, who gets no ads. {@code code} 200 is a valid answer.
 */
public class PrejudgeNatureBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    /** The app's own (custom attribution) verdict, null when none was given. */
    public Boolean isLogicNature;

    /** Nature user: the app's own verdict when it gave one, else the server's. */
    public boolean isNature() {
        return isLogicNature != null ? isLogicNature : isNatureChannel;
    }
}
