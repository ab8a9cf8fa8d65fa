package com.obraren.sceneadsdk.statistics.cache.repository;

/**
 * One statistics event kept in the local table until it is uploaded (rows of StatDaoImpl / StatDatabase).
 */
public class Stat {
    public int id;
    public String sessionId;
    public String eventName;
    /** The event's payload, a JSON object as text. */
    public String content;
    public long statCacheTime;
    public boolean uploadEnable = true;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + sessionId + ", " + eventName + "}";
    }
}
