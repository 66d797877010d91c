/*
 * Describes one fleet car and is passed between screens as a Parcel. All 21 fields have getters
 * only, so once a Car is parsed or unparcelled it never changes. The Parcel constructor and
 * writeToParcel must list the fields in the same order and with the same types.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car of a store's fleet, with its attributes, prices and delivery terms.
 */
public class Car implements Parcelable {
    private int id;
    private int type;
    private int businessId;
    private String img;
    private String carNo;
    private String brand;
    private String model;
    private String auto;
    private String capacity;
    private String turboBoost;
    private String roadLimit1;
    /**
     * Seven prices, all doubles; they travel through the Parcel in this declared order, from
     * rentPrice to deposit.
     */
    private double rentPrice;
    private double holidayRentPrice;
    private double halfPrice;
    private double dayPrice;
    private double holidayHalfPrice;
    private double holidayDayPrice;
    private double deposit;
    /**
     * sendEnabled is an int, not a boolean, and is parcelled with writeInt.
     */
    private int sendEnabled;
    private int sendDistance;
    private String sendComment;

    /**
     * Kept because declaring Car(Parcel) removes the implicit constructor; a Car made with it has
     * every number at 0 and every string null.
     */
    public Car() {
    }

    /**
     * Reads 3 ints, 8 strings, 7 doubles, 2 ints and 1 string. Reading one value with the wrong
     * type or at the wrong position shifts all later ones; for example, a double read as an int
     * would garble every field after it.
     */
    protected Car(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        businessId = in.readInt();
        img = in.readString();
        carNo = in.readString();
        brand = in.readString();
        model = in.readString();
        auto = in.readString();
        capacity = in.readString();
        turboBoost = in.readString();
        roadLimit1 = in.readString();
        rentPrice = in.readDouble();
        holidayRentPrice = in.readDouble();
        halfPrice = in.readDouble();
        dayPrice = in.readDouble();
        holidayHalfPrice = in.readDouble();
        holidayDayPrice = in.readDouble();
        deposit = in.readDouble();
        sendEnabled = in.readInt();
        sendDistance = in.readInt();
        sendComment = in.readString();
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getImg() {
        return img;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getAuto() {
        return auto;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getTurboBoost() {
        return turboBoost;
    }

    public String getRoadLimit1() {
        return roadLimit1;
    }

    public double getRentPrice() {
        return rentPrice;
    }

    public double getHolidayRentPrice() {
        return holidayRentPrice;
    }

    public double getHalfPrice() {
        return halfPrice;
    }

    public double getDayPrice() {
        return dayPrice;
    }

    public double getHolidayHalfPrice() {
        return holidayHalfPrice;
    }

    public double getHolidayDayPrice() {
        return holidayDayPrice;
    }

    public double getDeposit() {
        return deposit;
    }

    public int getSendEnabled() {
        return sendEnabled;
    }

    public int getSendDistance() {
        return sendDistance;
    }

    public String getSendComment() {
        return sendComment;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same 21 values in the sequence that Car(Parcel) reads them; a new field must
        // be added here and there at the same position.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(businessId);
        dest.writeString(img);
        dest.writeString(carNo);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(auto);
        dest.writeString(capacity);
        dest.writeString(turboBoost);
        dest.writeString(roadLimit1);
        dest.writeDouble(rentPrice);
        dest.writeDouble(holidayRentPrice);
        dest.writeDouble(halfPrice);
        dest.writeDouble(dayPrice);
        dest.writeDouble(holidayHalfPrice);
        dest.writeDouble(holidayDayPrice);
        dest.writeDouble(deposit);
        dest.writeInt(sendEnabled);
        dest.writeInt(sendDistance);
        dest.writeString(sendComment);
    }

    /**
     * Android finds this field by name when unparcelling; newArray only allocates the array.
     */
    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            return new Car(in);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
