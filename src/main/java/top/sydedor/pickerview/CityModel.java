/*
 * A named city with its districts; the list starts empty and getDistrictList hands out that same
 * list, so districts are added through it.
 */
package top.sydedor.pickerview;

import java.util.ArrayList;
import java.util.List;

public class CityModel {
    private String name;
    private List<DistrictModel> districtList = new ArrayList<>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
