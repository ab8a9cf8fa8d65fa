package com.obraren.sceneadsdk.deviceActivate;

import java.util.List;

/**
 * The server's answer to the device activation: the attribution of {@link PrejudgeNatureBean} and the account's state
 * (audit status, cancelled account, app-stop notice, the event codes the app may report).
 */
public class DeviceActivateBean extends PrejudgeNatureBean {
    public int status;
    public SecondaryAttribution secondaryAttribution;
    public List<String> customizeCodeList;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;

    /** When to ask the attribution again. */
    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
