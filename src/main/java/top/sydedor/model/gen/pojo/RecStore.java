/*
 * Holds one recommended store: its id, name, images and location, all read-only; imgs and location
 * are plain strings.
 */
package top.sydedor.model.gen.pojo;

/**
 * A recommended store.
 */
public class RecStore {
    private int businessId;
    private String name;
    private String imgs;
    private String location;

    public int getBusinessId() {
        return businessId;
    }

    public String getName() {
        return name;
    }

    public String getImgs() {
        return imgs;
    }

    public String getLocation() {
        return location;
    }
}
