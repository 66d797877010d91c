// The stand-in server replacement of the app's backend: its state, held in memory and seeded at
// start from stubs/seed.json, with the rules shared by the areas (prices, bookings, balances, messages).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import stubserver.StubServer.ApiError;

/** The server's records and the rules that more than one area applies to them. */
class Db {

    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;

    final Random random = new Random();
    final Map<String, Integer> tokens = new HashMap<>();
    /** The SMS code sent to each phone that is still to be used, and the last one sent. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    private int lastId = 1000;

    List<UserRec> users = new ArrayList<>();
    List<UserAuthRec> userAuths = new ArrayList<>();
    List<StoreAuthRec> storeAuths = new ArrayList<>();
    List<BizRec> businesses = new ArrayList<>();
    List<CarRec> cars = new ArrayList<>();
    List<AddressRec> addresses = new ArrayList<>();
    List<BannerRec> banners = new ArrayList<>();
    List<Integer> recCars = new ArrayList<>();
    List<Integer> recStores = new ArrayList<>();
    List<AreaRec> openAreas = new ArrayList<>();
    List<InsuranceRec> insurances = new ArrayList<>();
    List<CouponRec> coupons = new ArrayList<>();
    List<OrderRec> orders = new ArrayList<>();
    List<SubRec> subOrders = new ArrayList<>();
    List<CartRec> carts = new ArrayList<>();
    List<MessageRec> messages = new ArrayList<>();
    List<TopicRec> topics = new ArrayList<>();
    List<CommentRec> comments = new ArrayList<>();
    List<CollectionRec> collections = new ArrayList<>();
    List<BankCardRec> bankCards = new ArrayList<>();
    List<WithdrawRec> withdraws = new ArrayList<>();
    List<ServiceRec> services = new ArrayList<>();
    List<FeedbackRec> feedbacks = new ArrayList<>();
    List<PayRec> pays = new ArrayList<>();
    Catalogue catalogue = new Catalogue();

    // ---------------------------------------------------------------------------------------
    // Records. Their field names are the JSON names the app reads; transient fields stay inside.

    static class UserRec {
        int id;
        String phone;
        String nickname;
        String avatar;
        int gender;
        /** 0 none, 1 qualified driver, 2 store, 3 both. */
        int role;
        double balance;
        long created;
        transient String password;
        transient String payPassword;
        transient String pushToken;
        transient String device;
        transient String version;
    }

    static class UserAuthRec {
        int uid;
        String name;
        String idcard;
        String idcardFirstDate;
        String type;
        String driverLicenseNo;
        String driverLicensePic;
        /** 0 waiting, 1 approved, 2 rejected. */
        int status;
        String reason;
        long created;
    }

    static class StoreAuthRec {
        int uid;
        String name;
        String permit;
        String permitPic;
        String legalPersonName;
        String legalPersonIdcard;
        String province;
        String city;
        String area;
        String address;
        double lng;
        double lat;
        int status;
        String reason;
        long created;
    }

    static class BizRec {
        int id;
        int uid;
        String name;
        String imgs;
        String intro;
        String location;
        String deliverStrategy;
        String province;
        String city;
        String area;
        String address;
        double lng;
        double lat;
        String contact;
        int autoTake;
        transient double balance;
        long created;
    }

    static class CarRec {
        int id;
        int businessId;
        String carNo;
        String img;
        String model;
        String brand;
        String auto;
        String capacity;
        String turboBoost;
        String roadLimit1;
        double rentPrice;
        double holidayRentPrice;
        double halfPrice;
        double dayPrice;
        double holidayHalfPrice;
        double holidayDayPrice;
        double deposit;
        int sendEnabled;
        String sendComment;
        int sendDistance;
        long created;

        boolean offers(int type) {
            return type == 0 ? rentPrice > 0 : halfPrice > 0;
        }
    }

    static class AddressRec {
        int id;
        int uid;
        String name;
        String code;
        String phone;
        String province;
        String city;
        String area;
        String address;
        int beDefault;
    }

    static class BannerRec {
        int id;
        int position;
        String img;
        int targetType;
        int targetId;
        String extra;
        String title;
    }

    static class AreaRec {
        int id;
        String province;
        String city;
    }

    static class InsuranceRec {
        int id;
        String des;
        double price;
    }

    static class CouponRec {
        int id;
        int businessId;
        double beyond;
        double money;
    }

    static class OrderRec {
        int id;
        String orderNo;
        int uid;
        /** 0 rent (self-drive), 1 hire (chartered), 2 wallet charge. */
        int orderType;
        int status;
        double money;
        double insuranceMoney;
        int couponId;
        double couponMoney;
        String couponInfo;
        double realMoney;
        /** -1 not paid; 0 balance, 1 Alipay, 2 WeChat. */
        int payType = -1;
        long created;
        long payTime;
        String cancelReason;
    }

    static class SubRec {
        int id;
        int orderId;
        int uid;
        int businessId;
        int carId;
        int orderType;
        int status;
        long starttime;
        long endtime;
        int addressId;
        String address;
        String contactName;
        /** The customer's phone for this booking. */
        String phone;
        int insuranceId;
        String insuranceOption;
        double insuranceMoney;
        String oilOption;
        int halfOrDay;
        double itemPrice;
        double totalPrice;
        /** What the customer paid for this sub-order (its total less its share of the coupon). */
        double payMoney;
        String orderItemName;
        long created;
        int rate;
        int anony;
        String commentContent;
        String commentImgs;
        long commentTime;
    }

    static class CartRec {
        int id;
        int uid;
        int itemId;
        int businessId;
        long starttime;
        long endtime;
        int addressId;
        int insuranceOptionId;
        String oilOption;
        int halfOrDay;
        int itemType;
        double itemPrice;
        long created;
    }

    static class MessageRec {
        int id;
        int uid;
        String title;
        String content;
        int targetType;
        String targetId;
        long created;
        int read;
    }

    static class TopicRec {
        int id;
        int uid;
        String content;
        String imgs;
        long created;
        transient Set<Integer> ups = new LinkedHashSet<>();
    }

    static class CommentRec {
        int id;
        int topicId;
        int uid;
        String content;
        long created;
    }

    static class CollectionRec {
        int uid;
        int itemId;
        int itemType;
        long created;
    }

    static class BankCardRec {
        int id;
        int uid;
        String name;
        String num;
        String channel;
    }

    static class WithdrawRec {
        int id;
        int uid;
        int businessId;
        int accountId;
        String name;
        String type;
        String account;
        double money;
        /** 0 waiting, 1 in progress, 2 done. */
        int status;
        long created;
    }

    static class ServiceRec {
        int id;
        int uid;
        String companyName;
        String contactName;
        String phone;
        String tel;
        String type;
        String province;
        String city;
        String email;
        int status;
        long created;
    }

    static class FeedbackRec {
        int id;
        int uid;
        int subOrderId;
        String content;
        String imgs;
        int status;
        String reply;
        long created;
    }

    /** A payment started with Alipay or WeChat, waiting for the provider's notify. */
    static class PayRec {
        String tradeNo;
        int orderId;
        int payType;
        double amount;
        boolean paid;
    }

    /** The car catalogue: brands, series of a brand with their models, a model's attributes. */
    static class Catalogue {
        List<CatBrand> brands = new ArrayList<>();
        List<CatSeries> series = new ArrayList<>();
        List<CatModel> models = new ArrayList<>();
    }

    static class CatBrand {
        String id;
        String name;
        String initial;
        String logo;
    }

    static class CatSeries {
        String id;
        String brandId;
        String name;
        String fullname;
    }

    static class CatModel {
        String id;
        String seriesId;
        String name;
        String price;
        String yeartype;
        String seatnum;
        String gearbox;
        String displacement;
        String intakeform;
    }

    // ---------------------------------------------------------------------------------------
    // Seed

    /** Times in the seed are hours from today's midnight; these keys hold them. */
    private static final Set<String> TIME_KEYS = new HashSet<>(java.util.Arrays.asList(
            "created", "starttime", "endtime", "payTime", "commentTime"));

    /** The state of the seed file; "{server}" in its texts stands for the server's base URL. */
    static Db seeded(Path path, String server) {
        Db db = new Db();
        try {
            String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8).replace("{server}", server);
            db.load(new com.google.gson.JsonParser().parse(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + path, e);
        }
        return db;
    }

    private void load(JsonObject seed) {
        long midnight = dayStart(System.currentTimeMillis());
        absoluteTimes(seed, midnight);
        // The seed holds what the records keep inside (passwords), so transient fields are read too.
        Gson in = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
        users = list(in, seed, "users", UserRec.class);
        userAuths = list(in, seed, "userAuths", UserAuthRec.class);
        storeAuths = list(in, seed, "storeAuths", StoreAuthRec.class);
        businesses = list(in, seed, "businesses", BizRec.class);
        cars = list(in, seed, "cars", CarRec.class);
        addresses = list(in, seed, "addresses", AddressRec.class);
        banners = list(in, seed, "banners", BannerRec.class);
        recCars = list(in, seed, "recCars", Integer.class);
        recStores = list(in, seed, "recStores", Integer.class);
        openAreas = list(in, seed, "openAreas", AreaRec.class);
        insurances = list(in, seed, "insurances", InsuranceRec.class);
        coupons = list(in, seed, "coupons", CouponRec.class);
        orders = list(in, seed, "orders", OrderRec.class);
        subOrders = list(in, seed, "subOrders", SubRec.class);
        carts = list(in, seed, "carts", CartRec.class);
        messages = list(in, seed, "messages", MessageRec.class);
        topics = list(in, seed, "topics", TopicRec.class);
        comments = list(in, seed, "comments", CommentRec.class);
        collections = list(in, seed, "collections", CollectionRec.class);
        bankCards = list(in, seed, "bankCards", BankCardRec.class);
        withdraws = list(in, seed, "withdraws", WithdrawRec.class);
        services = list(in, seed, "services", ServiceRec.class);
        feedbacks = list(in, seed, "feedbacks", FeedbackRec.class);
        if (seed.has("catalogue")) catalogue = in.fromJson(seed.get("catalogue"), Catalogue.class);
        for (TopicRec t : topics) if (t.ups == null) t.ups = new LinkedHashSet<>();
        for (UserRec u : users) if (u.created == 0) u.created = midnight;
        // Seeded bookings name their car, times, address and insurance; the rest is worked out.
        for (OrderRec o : orders) {
            if (o.orderNo == null) o.orderNo = orderNo(o.id, o.created);
            if (o.orderType == 2) continue;
            List<SubRec> subs = subsOf(o.id);
            for (SubRec s : subs) {
                s.uid = o.uid;
                s.orderType = o.orderType;
                if (s.created == 0) s.created = o.created;
                price(s);
            }
            totals(o, subs);
            if (!subs.isEmpty()) OrderApi.sync(this, o);
        }
        for (CartRec k : carts) {
            CarRec c = needCar(k.itemId);
            k.businessId = c.businessId;
            k.itemPrice = hirePrice(c, k.starttime, k.endtime, k.halfOrDay);
            k.itemType = k.endtime - k.starttime <= 4 * HOUR ? 1 : 2;
        }
        lastId = Math.max(lastId, maxId(seed));
    }

    private static <T> List<T> list(Gson in, JsonObject seed, String key, Class<T> type) {
        if (!seed.has(key)) return new ArrayList<>();
        List<T> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(in.fromJson(e, type));
        return out;
    }

    private static void absoluteTimes(JsonElement e, long midnight) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) absoluteTimes(x, midnight);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : new ArrayList<>(o.entrySet())) {
                JsonElement v = en.getValue();
                if (TIME_KEYS.contains(en.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                    o.addProperty(en.getKey(), midnight + Math.round(v.getAsDouble() * HOUR));
                } else {
                    absoluteTimes(v, midnight);
                }
            }
        }
    }

    private static int maxId(JsonElement e) {
        int max = 0;
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (JsonElement x : a) max = Math.max(max, maxId(x));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (en.getKey().equals("id") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                    max = Math.max(max, v.getAsInt());
                } else {
                    max = Math.max(max, maxId(v));
                }
            }
        }
        return max;
    }

    /** A new id, unique across all records. */
    int nextId() {
        return ++lastId;
    }

    static String orderNo(int id, long created) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(created);
        return String.format("YG%1$tY%1$tm%1$td%2$06d", c, id);
    }

    // ---------------------------------------------------------------------------------------
    // Look-ups

    UserRec user(int id) {
        for (UserRec u : users) if (u.id == id) return u;
        return null;
    }

    UserRec needUser(int id) {
        UserRec u = user(id);
        if (u == null) throw new ApiError(1003, "用户不存在");
        return u;
    }

    UserRec userByPhone(String phone) {
        for (UserRec u : users) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    BizRec biz(int id) {
        for (BizRec b : businesses) if (b.id == id) return b;
        return null;
    }

    BizRec needBiz(int id) {
        BizRec b = biz(id);
        if (b == null) throw new ApiError(2002, "店铺不存在");
        return b;
    }

    BizRec bizOf(int uid) {
        for (BizRec b : businesses) if (b.uid == uid) return b;
        return null;
    }

    CarRec car(int id) {
        for (CarRec c : cars) if (c.id == id) return c;
        return null;
    }

    CarRec needCar(int id) {
        CarRec c = car(id);
        if (c == null) throw new ApiError(3001, "车辆不存在");
        return c;
    }

    AddressRec address(int id) {
        for (AddressRec a : addresses) if (a.id == id) return a;
        return null;
    }

    InsuranceRec insurance(int id) {
        for (InsuranceRec i : insurances) if (i.id == id) return i;
        return null;
    }

    CouponRec coupon(int id) {
        for (CouponRec c : coupons) if (c.id == id) return c;
        return null;
    }

    OrderRec order(int id) {
        for (OrderRec o : orders) if (o.id == id) return o;
        return null;
    }

    OrderRec needOrder(int id) {
        OrderRec o = order(id);
        if (o == null) throw new ApiError(4001, "订单不存在");
        return o;
    }

    SubRec sub(int id) {
        for (SubRec s : subOrders) if (s.id == id) return s;
        return null;
    }

    SubRec needSub(int id) {
        SubRec s = sub(id);
        if (s == null) throw new ApiError(4001, "订单不存在");
        return s;
    }

    List<SubRec> subsOf(int orderId) {
        List<SubRec> out = new ArrayList<>();
        for (SubRec s : subOrders) if (s.orderId == orderId) out.add(s);
        return out;
    }

    TopicRec topic(int id) {
        for (TopicRec t : topics) if (t.id == id) return t;
        return null;
    }

    static String carName(CarRec car) {
        String model = car.model == null ? "" : car.model;
        String brand = car.brand == null ? "" : car.brand;
        return model.contains(brand) ? model : brand + model;
    }

    // ---------------------------------------------------------------------------------------
    // SMS codes

    /** Makes a 6-digit code for the phone and "sends" it: the console shows it. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        lastSms.put(phone, code);
        smsTimes.put(phone, System.currentTimeMillis());
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks the code last sent to the phone (valid 10 minutes) and uses it up. */
    void useSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        Long at = smsTimes.get(phone);
        if (code == null || code.trim().isEmpty()) throw new ApiError(1005, "请输入验证码");
        if (sent == null || !sent.equals(code.trim())) throw new ApiError(1005, "验证码错误");
        if (System.currentTimeMillis() - at > 10 * 60_000L) throw new ApiError(1006, "验证码已过期，请重新获取");
        smsCodes.remove(phone);
        smsTimes.remove(phone);
    }

    // ---------------------------------------------------------------------------------------
    // Prices and bookings

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Saturdays and Sundays take the holiday prices. */
    static boolean holiday(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        int d = c.get(Calendar.DAY_OF_WEEK);
        return d == Calendar.SATURDAY || d == Calendar.SUNDAY;
    }

    static double dayRent(CarRec car, long day) {
        return holiday(day) && car.holidayRentPrice > 0 ? car.holidayRentPrice : car.rentPrice;
    }

    static double dayHalf(CarRec car, long day) {
        return holiday(day) && car.holidayHalfPrice > 0 ? car.holidayHalfPrice : car.halfPrice;
    }

    static double dayFull(CarRec car, long day) {
        return holiday(day) && car.holidayDayPrice > 0 ? car.holidayDayPrice : car.dayPrice;
    }

    /** Self-drive: each started 24 hours from the pickup costs that day's rent price. */
    static double rentPrice(CarRec car, long start, long end) {
        long days = Math.max(1, (end - start + DAY - 1) / DAY);
        double sum = 0;
        for (int i = 0; i < days; i++) sum += dayRent(car, start + i * DAY);
        return round2(sum);
    }

    /**
     * Chartered: up to 4 hours is the 4-hour package, longer takes one 8-hour package per started
     * 8 hours, at the pickup day's prices. Without times, the package asked for (2 = 8 hours).
     */
    static double hirePrice(CarRec car, long start, long end, int halfOrDay) {
        if (start <= 0 || end <= start) {
            long today = System.currentTimeMillis();
            return halfOrDay == 2 ? dayFull(car, today) : dayHalf(car, today);
        }
        long hours = (end - start + HOUR - 1) / HOUR;
        if (hours <= 4) return dayHalf(car, start);
        return round2(((hours + 7) / 8) * dayFull(car, start));
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Sub-orders in these statuses hold their car for their times (0 is held until paid or cancelled). */
    static boolean holding(SubRec s) {
        return s.status >= 0 && s.status <= 5;
    }

    /** The booking that holds the car at some time of [start, end), or null. */
    SubRec clash(int carId, long start, long end) {
        for (SubRec s : subOrders) {
            if (s.carId == carId && holding(s) && s.starttime < end && start < s.endtime) return s;
        }
        return null;
    }

    void checkTimes(long start, long end) {
        if (start <= 0 || end <= 0) throw new ApiError(4002, "请选择取车和还车时间");
        if (end <= start) throw new ApiError(4002, "还车时间必须晚于取车时间");
        if (start < System.currentTimeMillis() - 10 * 60_000L) throw new ApiError(4002, "取车时间已过，请重新选择");
    }

    void checkFree(CarRec car, long start, long end) {
        if (clash(car.id, start, end) != null) throw new ApiError(4003, "该时间段车辆已被预订，请重新选择时间");
    }

    /** The car's next 30 days: per day its prices, and from when on it is free that day. */
    List<Map<String, Object>> bookStatus(CarRec car) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        long today = dayStart(now);
        for (int i = 0; i < 30; i++) {
            long ds = dayStart(today + i * DAY + 2 * HOUR);
            long de = dayStart(ds + DAY + 2 * HOUR);
            long valid = Math.max(ds, now);
            boolean moved = true;
            while (moved) {
                moved = false;
                for (SubRec s : subOrders) {
                    if (s.carId == car.id && holding(s) && s.starttime <= valid && valid < s.endtime) {
                        valid = s.endtime;
                        moved = true;
                    }
                }
            }
            Map<String, Object> m = new HashMap<>();
            m.put("date", ds);
            m.put("validStarttime", Math.min(valid, de - 60_000L));
            m.put("available", valid < de - 60_000L ? 1 : 0);
            m.put("displayRentPrice", dayRent(car, ds));
            m.put("displayHalfPrice", dayHalf(car, ds));
            m.put("displayDayPrice", dayFull(car, ds));
            m.put("selected", 0);
            out.add(m);
        }
        return out;
    }

    static String fullAddress(AddressRec a) {
        return (a.province == null ? "" : a.province) + (a.city == null ? "" : a.city)
                + (a.area == null ? "" : a.area) + (a.address == null ? "" : a.address);
    }

    /**
     * Completes a sub-order from its car, times, address and insurance: where to hand the car over
     * and whom to call (the store's address for a pickup), the insurance, and the price.
     */
    void price(SubRec s) {
        CarRec c = needCar(s.carId);
        BizRec b = needBiz(c.businessId);
        UserRec u = needUser(s.uid);
        AddressRec a = s.addressId > 0 ? address(s.addressId) : null;
        InsuranceRec ins = s.insuranceId > 0 ? insurance(s.insuranceId) : null;
        s.businessId = c.businessId;
        s.addressId = a == null ? 0 : a.id;
        s.address = a == null ? b.address : fullAddress(a);
        s.contactName = a == null ? u.nickname : a.name;
        s.phone = a == null ? u.phone : a.phone;
        s.insuranceId = ins == null ? 0 : ins.id;
        s.insuranceOption = ins == null ? "不参加" : ins.des;
        s.insuranceMoney = ins == null ? 0 : ins.price;
        if (s.oilOption == null || s.oilOption.isEmpty()) s.oilOption = "满油租满油还";
        s.itemPrice = s.orderType == 0 ? rentPrice(c, s.starttime, s.endtime)
                : hirePrice(c, s.starttime, s.endtime, s.halfOrDay);
        s.totalPrice = round2(s.itemPrice + s.insuranceMoney);
        s.orderItemName = carName(c);
    }

    /** The order's sums from its sub-orders and coupon, and each sub-order's share of what is paid. */
    void totals(OrderRec o, List<SubRec> subs) {
        o.money = 0;
        o.insuranceMoney = 0;
        for (SubRec s : subs) {
            o.money += s.itemPrice;
            o.insuranceMoney += s.insuranceMoney;
        }
        o.money = round2(o.money);
        o.insuranceMoney = round2(o.insuranceMoney);
        CouponRec coupon = o.couponId > 0 ? coupon(o.couponId) : null;
        o.couponMoney = coupon == null ? 0 : coupon.money;
        o.couponInfo = coupon == null ? "" : "满" + coupon.beyond + "减" + coupon.money;
        o.realMoney = round2(o.money + o.insuranceMoney - o.couponMoney);
        double total = o.money + o.insuranceMoney;
        for (SubRec s : subs) {
            s.payMoney = total <= 0 ? 0 : round2(s.totalPrice - o.couponMoney * s.totalPrice / total);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Money and messages

    /** Checks a pay password as the app sends it (MD5 hex, either case). */
    void checkPayPassword(UserRec u, String payPassword) {
        if (u.payPassword == null || u.payPassword.isEmpty()) throw new ApiError(5001, "您还未设置支付密码");
        if (payPassword == null || payPassword.isEmpty()) throw new ApiError(5002, "请输入支付密码");
        if (!u.payPassword.equalsIgnoreCase(payPassword.trim())) throw new ApiError(5003, "支付密码错误");
    }

    /** Writes a message for the user (the list the message center shows). */
    void message(int uid, String title, String content, int targetType, String targetId) {
        MessageRec m = new MessageRec();
        m.id = nextId();
        m.uid = uid;
        m.title = title;
        m.content = content;
        m.targetType = targetType;
        m.targetId = targetId;
        m.created = System.currentTimeMillis();
        messages.add(m);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return round2(2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
