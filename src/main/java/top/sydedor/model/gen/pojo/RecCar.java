/*
 * Holds one recommended car: its id and type, an image, brand, model and price, all read-only;
 * read carId together with type, which tells the two kinds of car apart.
 */
package top.sydedor.model.gen.pojo;

/**
 * A recommended car; type 0 is a self-drive rental, 1 a chartered car.
 */
public class RecCar {
    private int carId;
    private int type;
    private String img;
    private String brand;
    private String model;
    private double price;

    public int getCarId() {
        return carId;
    }

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public double getPrice() {
        return price;
    }
}
