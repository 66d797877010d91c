/*
 * Holds one text value, given to the constructor and only read afterwards.
 */
package top.sydedor.yonggeche.model.event;

/**
 * Carries the licence class picked in the type sheet.
 */
public class ChooseTypeEvent {
    private String text;

    public ChooseTypeEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
