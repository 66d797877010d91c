/*
 * Holds a store's full profile as read-only values: identity, images and intro, contact, delivery
 * strategy, an address split into province, city, area and street, a location string, coordinates,
 * and its counts and order-taking mode.
 */
package top.sydedor.model.gen.pojo;

/**
 * A store: profile, place, counts and order-taking mode (autoTake 1 automatic).
 */
public class Store {
    private int id;
    private String name;
    private String imgs;
    private String intro;
    private String contact;
    private String deliverStrategy;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * location is a string, while lng and lat hold the coordinates as separate doubles.
     */
    private String location;
    private double lng;
    private double lat;
    /**
     * orderNum, collectNum and availableNum are plain counts; this class never changes them.
     */
    private int orderNum;
    private int collectNum;
    private int availableNum;
    private int autoTake;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgs() {
        return imgs;
    }

    public String getIntro() {
        return intro;
    }

    public String getContact() {
        return contact;
    }

    public String getDeliverStrategy() {
        return deliverStrategy;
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

    public String getLocation() {
        return location;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getAvailableNum() {
        return availableNum;
    }

    public int getAutoTake() {
        return autoTake;
    }
}
