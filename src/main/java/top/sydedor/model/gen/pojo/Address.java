/*
 * Carries one address between screens as a Parcel; with no setters for several fields, those are
 * otherwise filled only by reflection, as the Gson converter does. Address(Parcel) reads the
 * fields in exactly the order writeToParcel writes them: id, six strings, then beDefault.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address in the user's address book.
 */
public class Address implements Parcelable {
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * An int flag with a getter only, so no method here changes it.
     */
    private int beDefault;

    /**
     * Kept because declaring Address(Parcel) removes the implicit no-argument constructor; an
     * Address made with it has its ints at 0 and its strings null.
     */
    public Address() {
    }

    /**
     * Reading out of order would shift every later value, so a new field must be added at the same
     * position here and in writeToParcel.
     */
    protected Address(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        beDefault = in.readInt();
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

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getBeDefault() {
        return beDefault;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeInt(beDefault);
    }

    /**
     * Android looks up this static field by name to rebuild an Address from a Parcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
