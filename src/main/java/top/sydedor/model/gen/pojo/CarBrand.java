/*
 * Catalogue brand with getters only, filled by reflection; id is a String, not a number, and when
 * parsed with Gson, absent keys leave fields null.
 */
package top.sydedor.model.gen.pojo;

/**
 * A brand of the car catalogue.
 */
public class CarBrand {
    private String id;
    private String name;
    private String initial;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInitial() {
        return initial;
    }

    public String getLogo() {
        return logo;
    }
}
