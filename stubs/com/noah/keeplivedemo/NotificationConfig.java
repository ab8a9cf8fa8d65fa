// Stand-in for com.noah.keeplivedemo.NotificationConfig, the keep-alive library's settings of its foreground
// notification (the library is not served): a plain holder of the title, text, small icon and the activity a tap
// opens, with its builder.
package com.noah.keeplivedemo;

public class NotificationConfig {
    public String title;
    public String content;
    public int icon;
    public Class<?> launchActivityClass;

    public String getTitle() {
        return title;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final NotificationConfig config = new NotificationConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder content(String content) {
            config.content = content;
            return this;
        }

        public Builder icon(int icon) {
            config.icon = icon;
            return this;
        }

        public Builder launchActivityClass(Class<?> launchActivityClass) {
            config.launchActivityClass = launchActivityClass;
            return this;
        }

        public NotificationConfig build() {
            return config;
        }
    }
}
