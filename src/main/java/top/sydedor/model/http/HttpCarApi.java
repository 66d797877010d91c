/*
 * Declares three Retrofit GET calls under carapi; each returns an rx Observable, and the arguments
 * are sent as the query parameters brandId or carId.
 */
package top.sydedor.model.http;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import top.sydedor.model.gen.pojo.CarBrands;
import top.sydedor.model.gen.pojo.CarList;
import top.sydedor.model.gen.pojo.CarSelectDetail;

/**
 * The car catalogue: brands, the cars of a brand, and one car's attributes.
 */
public interface HttpCarApi {

    @GET("carapi/brands")
    Observable<CarBrands> fetchCarBrands();

    @GET("carapi/cars")
    Observable<CarList> fetchCarList(@Query("brandId") String brandId);

    /**
     * carId travels as a query parameter, not as part of the path.
     */
    @GET("carapi/car")
    Observable<CarSelectDetail> fetchCarDetail(@Query("carId") String carId);
}
