/*
 * Holds one topic with its author, text, images, creation time and counters, and passes between
 * components as a Parcelable. Only upNum and up have setters, so they are the values the client
 * changes after a topic is loaded, and a changed topic keeps them when parcelled.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A community topic.
 */
public class Topic implements Parcelable {
    private int id;
    private int uid;
    private String avatar;
    private String nickname;
    private String content;
    private String imgs;
    private long created;
    private int commentNum;
    private int upNum;
    /**
     * up is kept apart from the count upNum; each setter changes one without the other.
     */
    private int up;

    public Topic() {
    }

    /**
     * Reads ten values in the same order writeToParcel writes them; a field added to one method
     * must go in at the same place in the other.
     */
    protected Topic(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        avatar = in.readString();
        nickname = in.readString();
        content = in.readString();
        imgs = in.readString();
        created = in.readLong();
        commentNum = in.readInt();
        upNum = in.readInt();
        up = in.readInt();
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public long getCreated() {
        return created;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(content);
        dest.writeString(imgs);
        dest.writeLong(created);
        dest.writeInt(commentNum);
        dest.writeInt(upNum);
        dest.writeInt(up);
    }

    /**
     * The creator Parcelable needs to rebuild topics and arrays of them.
     */
    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
