/*
 * Holder of one brand name, filled by reflection when parsed or by hand through the setter.
 */
package top.sydedor.model.gen.pojo;

/**
 * A car brand offered by the stores, used as a search filter.
 */
public class Brand {
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
