package com.starbaba.base_clean.z_file.content;

/**
 * Stand-in for the ZFile file-manager library's configuration (not served): only the icon resources of the file types,
 * each {@link ZFileResources#DEFAULT} (use the library's own icon) unless set.
 */
public class ZFileConfiguration {
    private ZFileResources resources = new ZFileResources();

    public ZFileResources getResources() {
        return resources;
    }

    public void setResources(ZFileResources resources) {
        this.resources = resources;
    }

    /** The icons of the file types. */
    public static class ZFileResources {
        /** No icon of the app's own: the library's icon is used. */
        public static final int DEFAULT = -1;

        private int wordRes = DEFAULT;

        public int getWordRes() {
            return wordRes;
        }

        public void setWordRes(int wordRes) {
            this.wordRes = wordRes;
        }
    }
}
