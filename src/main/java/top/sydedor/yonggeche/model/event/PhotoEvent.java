/*
 * Holds no data, so the event's type alone is its whole message.
 */
package top.sydedor.yonggeche.model.event;

public class PhotoEvent {
}
