/*
 * Wrapper for the brand list; when parsed with Gson, result is null if the JSON lacks that key.
 */
package top.sydedor.model.gen.pojo;

import java.util.List;

/**
 * The brands of the car catalogue.
 */
public class CarBrands {
    private List<CarBrand> result;

    public List<CarBrand> getResult() {
        return result;
    }
}
