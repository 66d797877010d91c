/*
 * Names one model by a string id and a name, and can be passed between Android components in a
 * parcel.
 */
package top.sydedor.model.gen.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A model of a catalogue series.
 */
public class ListBean implements Parcelable {
    private String id;
    private String name;

    public ListBean() {
    }

    /**
     * Reads id, then name, the order writeToParcel writes them; Parcel carries null strings as
     * well.
     */
    protected ListBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * The Parcelable creator the system uses to rebuild single items and arrays of them.
     */
    public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
        @Override
        public ListBean createFromParcel(Parcel in) {
            return new ListBean(in);
        }

        @Override
        public ListBean[] newArray(int size) {
            return new ListBean[size];
        }
    };
}
