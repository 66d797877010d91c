/*
 * Mutable holder of five model attributes: brand, model, auto, capacity and turboBoost, with the
 * same names and String types as in Car. Unlike Car, it has setters for all five and no Parcel
 * support, so it is built by hand and starts with every field null.
 */
package top.sydedor.model.gen.pojo;

/**
 * The model attributes picked from the car catalogue for a fleet car.
 */
public class CarDetailGen {
    private String brand;
    private String model;
    private String auto;
    private String capacity;
    private String turboBoost;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAuto() {
        return auto;
    }

    public void setAuto(String auto) {
        this.auto = auto;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getTurboBoost() {
        return turboBoost;
    }

    public void setTurboBoost(String turboBoost) {
        this.turboBoost = turboBoost;
    }
}
