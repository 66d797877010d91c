/*
 * Carries one read-only number, the count of unread messages.
 */
package top.sydedor.model.gen.pojo;

/**
 * The number of unread messages.
 */
public class MsgCount {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
