/*
 * Made empty and filled through setters; select starts false and url null, so an event with only
 * the url set asks to remove that photo.
 */
package top.sydedor.yonggeche.model.event;

/**
 * A tap on a car photo: select true picks url as the cover, false removes that photo.
 */
public class EditCarPicEvent {
    private boolean select;
    private String url;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
