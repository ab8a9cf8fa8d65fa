// Stand-in for net.keep.NotificationConfig (the keep-alive library's foreground-notification settings), which is not
// on the class path. The app only passes it around (IToolConfigService.getNotificationConfig), so it has no members.
package net.keep;

public class NotificationConfig {
}
