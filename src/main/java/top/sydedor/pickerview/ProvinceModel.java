package top.sydedor.pickerview;

import java.util.ArrayList;
import java.util.List;

public class ProvinceModel {
    private String name;
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
