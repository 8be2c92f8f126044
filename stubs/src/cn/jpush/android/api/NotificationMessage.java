// Stand-in for the JPush SDK's notification message (cn.jpush.android.api.NotificationMessage).
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId + ", title="
                + notificationTitle + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
