/*
 * Carries one read-only value, the name of a city.
 */
package top.sydedor.model.gen.pojo;

/**
 * A city where the service is open.
 */
public class openArea {
    private String city;

    public String getCity() {
        return city;
    }
}
