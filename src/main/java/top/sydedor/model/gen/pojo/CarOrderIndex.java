/*
 * Carries the user's choice of car, times, combo and delivery from one screen to the next as a
 * Parcel. Every field has a setter, so a sender fills a new instance field by field and the
 * receiver rebuilds it through CREATOR. The Parcel constructor and writeToParcel must keep the
 * same order: an int, three strings, an int, two longs, an int, then a byte.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The car and times chosen on the car screen, handed to the order screens.
 */
public class CarOrderIndex implements Parcelable {
    private int id;
    private String name;
    private String attr;
    private String img;
    private int businessId;
    private long starttime;
    private long endtime;
    private int combo;
    /**
     * Parcelled as a byte, because Parcel has no boolean read or write on older Android versions.
     */
    private boolean sendCar;

    /**
     * The starting point for senders; every field begins at 0, null or false.
     */
    public CarOrderIndex() {
    }

    protected CarOrderIndex(Parcel in) {
        id = in.readInt();
        name = in.readString();
        attr = in.readString();
        img = in.readString();
        businessId = in.readInt();
        starttime = in.readLong();
        endtime = in.readLong();
        combo = in.readInt();
        // Any non-zero byte reads back as true, so the 1 written for true and the 0 written for
        // false round-trip exactly.
        sendCar = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public boolean isSendCar() {
        return sendCar;
    }

    public void setSendCar(boolean sendCar) {
        this.sendCar = sendCar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(attr);
        dest.writeString(img);
        dest.writeInt(businessId);
        dest.writeLong(starttime);
        dest.writeLong(endtime);
        dest.writeInt(combo);
        // For example, sendCar true is written as byte 1 and false as byte 0.
        dest.writeByte((byte) (sendCar ? 1 : 0));
    }

    /**
     * Android finds this field by name when rebuilding the object from a Parcel.
     */
    public static final Creator<CarOrderIndex> CREATOR = new Creator<CarOrderIndex>() {
        @Override
        public CarOrderIndex createFromParcel(Parcel in) {
            return new CarOrderIndex(in);
        }

        @Override
        public CarOrderIndex[] newArray(int size) {
            return new CarOrderIndex[size];
        }
    };
}
