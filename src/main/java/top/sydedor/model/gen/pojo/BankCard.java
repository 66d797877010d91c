/*
 * Carries one withdrawal account between screens as a Parcel. The Parcel constructor reads id,
 * name, num and channel in the same order that writeToParcel writes them; adding a field means
 * adding it at the same position in both.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A withdrawal account of the user: bank card, Alipay or WeChat.
 */
public class BankCard implements Parcelable {
    /**
     * No setter exists for id, so it stays 0 unless reflection or a Parcel supplies a value.
     */
    private int id;
    private String name;
    private String num;
    private String channel;

    /**
     * Needed because declaring BankCard(Parcel) removes the implicit constructor; name, num and
     * channel start null.
     */
    public BankCard() {
    }

    protected BankCard(Parcel in) {
        id = in.readInt();
        name = in.readString();
        num = in.readString();
        channel = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(num);
        dest.writeString(channel);
    }

    /**
     * Android reads this field by name to rebuild the object; newArray only allocates the array.
     */
    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel in) {
            return new BankCard(in);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };
}
