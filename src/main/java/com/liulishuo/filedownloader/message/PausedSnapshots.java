package com.liulishuo.filedownloader.message;

/**
 * Makes the paused snapshots of the served FileDownloader 1.7.7, whose constructors are package-private (the library
 * itself makes them only from its own task class, MessageSnapshotTaker.catchPause). Used by unnamed.MessageSnapshotFactory.
 */
public final class PausedSnapshots {
    private PausedSnapshots() {
    }

    public static MessageSnapshot large(int id, long sofarBytes, long totalBytes) {
        return new LargeMessageSnapshot.PausedSnapshot(id, sofarBytes, totalBytes);
    }

    public static MessageSnapshot small(int id, int sofarBytes, int totalBytes) {
        return new SmallMessageSnapshot.PausedSnapshot(id, sofarBytes, totalBytes);
    }
}
