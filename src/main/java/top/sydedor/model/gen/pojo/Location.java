/*
 * Describes a point by latitude, longitude and name, with setters for all three so it can be built
 * in code, and passes between components as a Parcelable.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named place to show on the map.
 */
public class Location implements Parcelable {
    private double lat;
    private double lng;
    private String name;

    public Location() {
    }

    /**
     * Reads lat, lng and name in the order writeToParcel writes them; keep both methods in the
     * same order.
     */
    protected Location(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        name = in.readString();
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(name);
    }

    /**
     * Rebuilds a Location, or an array of them, from a parcel.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
