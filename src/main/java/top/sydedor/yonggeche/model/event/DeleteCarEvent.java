/*
 * Made empty and filled through setters; both ints start at 0, so an event posted with nothing set
 * names car 0 of type 0.
 */
package top.sydedor.yonggeche.model.event;

/**
 * Asks the subscribed screen to delete a car: carId is the car, type its kind (0 self-drive,
 * 1 chartered).
 */
public class DeleteCarEvent {
    private int carId;
    private int type;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
