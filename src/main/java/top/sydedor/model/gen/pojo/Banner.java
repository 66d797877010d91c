/*
 * Read-only, with no setters, so reflection such as Gson fills it. When parsed with Gson, an
 * absent key leaves the ints at 0 and the strings null; a missing targetType therefore reads as 0.
 */
package top.sydedor.model.gen.pojo;

/**
 * A banner of the home or community feed; targetType 0 opens a car, 1 a store, 2 the web page in extra.
 */
public class Banner {
    private String img;
    private int targetType;
    private int targetId;
    private String extra;

    public String getImg() {
        return img;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getExtra() {
        return extra;
    }
}
