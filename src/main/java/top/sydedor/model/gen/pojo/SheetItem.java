/*
 * Pairs an id with the text shown for it; both have setters, so rows can be built in code.
 */
package top.sydedor.model.gen.pojo;

/**
 * A row of a choice sheet.
 */
public class SheetItem {
    private int id;
    private String des;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
