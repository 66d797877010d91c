/*
 * Describes a coupon by id, the amount an order must exceed (beyond) and the discount (money), and
 * lets it pass between Android components as a Parcelable.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store's coupon: money off once the order reaches beyond.
 */
public class Coupon implements Parcelable {
    private int id;
    private double beyond;
    private double money;

    public Coupon() {
    }

    /**
     * Reads id, beyond and money in exactly the order writeToParcel writes them; changing one side
     * alone misreads the parcel.
     */
    protected Coupon(Parcel in) {
        id = in.readInt();
        beyond = in.readDouble();
        money = in.readDouble();
    }

    public int getId() {
        return id;
    }

    public double getBeyond() {
        return beyond;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(beyond);
        dest.writeDouble(money);
    }

    /**
     * Parcelable requires this static field; it rebuilds coupons and coupon arrays from a parcel.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
