package com.starbaba.web.handle.lottery;

/**
 * What the lottery page's signature covers: the server's time stamp.
 */
public class EncryptBean {
    private Long timestamp;

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
