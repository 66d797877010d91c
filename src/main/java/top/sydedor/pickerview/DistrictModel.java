/*
 * A district known only by the name fixed when it is built.
 */
package top.sydedor.pickerview;

public class DistrictModel {
    private String name;

    public DistrictModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
