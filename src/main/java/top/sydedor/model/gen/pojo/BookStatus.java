/*
 * Holds one day's booking entry and is passed between screens as a Parcel. Only selected can
 * change after creation. Because writeToParcel includes selected, a selection survives the trip
 * through a Parcel.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The booking state and display prices of a car on one day.
 */
public class BookStatus implements Parcelable {
    private long date;
    private double displayRentPrice;
    private double displayHalfPrice;
    private int available;
    private int selected;
    private long validStarttime;

    public BookStatus() {
    }

    /**
     * The read order mirrors writeToParcel: a long, two doubles, two ints, then a long. Any change
     * must be made at the same position in both.
     */
    protected BookStatus(Parcel in) {
        date = in.readLong();
        displayRentPrice = in.readDouble();
        displayHalfPrice = in.readDouble();
        available = in.readInt();
        selected = in.readInt();
        validStarttime = in.readLong();
    }

    public long getDate() {
        return date;
    }

    public double getDisplayRentPrice() {
        return displayRentPrice;
    }

    public double getDisplayHalfPrice() {
        return displayHalfPrice;
    }

    public int getAvailable() {
        return available;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * The only setter; every other field is fixed once the object is parsed or unparcelled.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public long getValidStarttime() {
        return validStarttime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
        dest.writeDouble(displayRentPrice);
        dest.writeDouble(displayHalfPrice);
        dest.writeInt(available);
        dest.writeInt(selected);
        dest.writeLong(validStarttime);
    }

    /**
     * Android finds this field by name when unparcelling; newArray only allocates the array.
     */
    public static final Creator<BookStatus> CREATOR = new Creator<BookStatus>() {
        @Override
        public BookStatus createFromParcel(Parcel in) {
            return new BookStatus(in);
        }

        @Override
        public BookStatus[] newArray(int size) {
            return new BookStatus[size];
        }
    };
}
