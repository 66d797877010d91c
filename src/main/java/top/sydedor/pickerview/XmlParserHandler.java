package top.sydedor.pickerview;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an area file of the form
 * {@code <root><province name=".."><city name=".."><district name=".."/></city></province></root>}
 * into provinces, their cities and the cities' districts, in file order.
 */
public class XmlParserHandler extends DefaultHandler {

    private final List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = attributes.getValue("name");
        switch (qName) {
            case "province":
                province = new ProvinceModel(name);
                provinceList.add(province);
                break;
            case "city":
                city = new CityModel(name);
                province.getCityList().add(city);
                break;
            case "district":
                city.getDistrictList().add(new DistrictModel(name));
                break;
            default:
                break;
        }
    }
}
