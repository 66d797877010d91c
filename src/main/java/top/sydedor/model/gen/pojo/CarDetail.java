/*
 * A single Gson parse fills one CarDetail, including the nested store, the booking-day list and
 * the review object. All fields have getters only. Unlike Car, it does not implement Parcelable.
 */
package top.sydedor.model.gen.pojo;

import java.util.List;

/**
 * A car as the customer sees it: attributes, prices, its store, booking days and latest review.
 */
public class CarDetail {
    private int businessId;
    private String img;
    private String brand;
    private String model;
    private String auto;
    private String capacity;
    private String turboBoost;
    private int collect;
    private double rentPrice;
    /**
     * The plain rentPrice and the display prices are separate fields; each getter returns its
     * value as received, and none is derived from another.
     */
    private double displayRentPrice;
    private double displayHalfPrice;
    private double displayDayPrice;
    /**
     * Two pairs of counter and rate: rentOrderNum with rentRate, and orderNum with rate.
     */
    private int rentOrderNum;
    private double rentRate;
    private int orderNum;
    private double rate;
    private double deposit;
    private int sendEnabled;
    private String sendComment;
    private String roadLimit1;
    /**
     * Null when the JSON has no businessDetailVo key, so callers reading the store must check for
     * it first.
     */
    private Store businessDetailVo;
    /**
     * Null, not empty, when the JSON lacks the list; each entry is a BookStatus and can be
     * parcelled on its own.
     */
    private List<BookStatus> bookStatusList;
    /**
     * Null when the JSON carries no review.
     */
    private CarComment orderCommentVo;

    public int getBusinessId() {
        return businessId;
    }

    public String getImg() {
        return img;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getAuto() {
        return auto;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getTurboBoost() {
        return turboBoost;
    }

    public int getCollect() {
        return collect;
    }

    public double getRentPrice() {
        return rentPrice;
    }

    public double getDisplayRentPrice() {
        return displayRentPrice;
    }

    public double getDisplayHalfPrice() {
        return displayHalfPrice;
    }

    public double getDisplayDayPrice() {
        return displayDayPrice;
    }

    public int getRentOrderNum() {
        return rentOrderNum;
    }

    public double getRentRate() {
        return rentRate;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public double getRate() {
        return rate;
    }

    public double getDeposit() {
        return deposit;
    }

    public int getSendEnabled() {
        return sendEnabled;
    }

    public String getSendComment() {
        return sendComment;
    }

    public String getRoadLimit1() {
        return roadLimit1;
    }

    public Store getBusinessDetailVo() {
        return businessDetailVo;
    }

    public List<BookStatus> getBookStatusList() {
        return bookStatusList;
    }

    public CarComment getOrderCommentVo() {
        return orderCommentVo;
    }
}
