/*
 * Made empty and filled through setCity; the city is null until set.
 */
package top.sydedor.yonggeche.model.event;

/**
 * A city tapped in the province list.
 */
public class SelectCityEvent {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
