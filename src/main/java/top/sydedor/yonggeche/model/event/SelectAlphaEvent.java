/*
 * Made empty and filled through setPosition; until then the position is 0, the first entry of the
 * letter list.
 */
package top.sydedor.yonggeche.model.event;

/**
 * A tapped letter of the brand index, by its position in the letter list.
 */
public class SelectAlphaEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
