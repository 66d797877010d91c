/*
 * Carries a message's title, text, creation time and a target given by type and id, and can be
 * passed between components in a parcel.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message to the user, also the payload of a push.
 */
public class Message implements Parcelable {
    private String title;
    private String content;
    private long created;
    /**
     * targetType and targetId together name what the message points at; the id is a string
     * whatever the type.
     */
    private int targetType;
    private String targetId;

    public Message() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: two strings, the long, the int,
     * then targetId.
     */
    protected Message(Parcel in) {
        title = in.readString();
        content = in.readString();
        created = in.readLong();
        targetType = in.readInt();
        targetId = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreated() {
        return created;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(created);
        dest.writeInt(targetType);
        dest.writeString(targetId);
    }

    /**
     * The creator Parcelable requires for rebuilding messages and arrays of them.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
