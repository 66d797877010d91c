// The stand-in server replacement of the app's backend: browsing (banners, recommendations, open
// cities, the car search, car and store details, nearby stores, store reviews, collections) and
// the car catalogue behind HttpCarApi.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubserver.Db.BannerRec;
import stubserver.Db.BizRec;
import stubserver.Db.CarRec;
import stubserver.Db.CatModel;
import stubserver.Db.CatSeries;
import stubserver.Db.CollectionRec;
import stubserver.Db.SubRec;
import stubserver.Db.UserRec;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class BrowseApi {

    private final Db db;

    private BrowseApi(StubServer s) {
        this.db = s.db;
    }

    static void register(StubServer s) {
        BrowseApi a = new BrowseApi(s);
        s.get("v1/banners", a::banners);
        s.get("v1/recs/car", a::recCars);
        s.get("v1/recs/business", a::recStores);
        s.get("v1/bases/openAreas", a::openAreas);
        s.get("v1/cars/brands", a::brands);
        s.get("v1/cars/query", a::query);
        s.get("v1/cars/{carId}", a::carDetail);
        s.get("v1/businesses/nearest", a::nearest);
        s.get("v1/businesses/{businessId}", a::storeInfo);
        s.get("v1/businesses/{businessId}/cars", a::storeCars);
        s.get("v1/businesses/{businessId}/comments", a::storeComments);
        s.post("v1/collections", a::collect);
        s.post("v1/collections/delete", a::uncollect);
        s.get("v1/collections/rents", r -> a.collections(r, 0));
        s.get("v1/collections/hires", r -> a.collections(r, 1));
        s.get("carapi/brands", a::catBrands);
        s.get("carapi/cars", a::catCars);
        s.get("carapi/car", a::catCar);
    }

    // ---------------------------------------------------------------------------------------
    // Shared views of cars and stores, also used by the other areas

    /** A car as a list shows it; type is the service it is listed for (0 self-drive, 1 chartered). */
    static Object car(Db db, CarRec c, int type) {
        return StubServer.pojo("Car", c, "type", type, "businessName", bizName(db, c.businessId));
    }

    /** A car in a customer's list: with its distance from the given point when one is sent. */
    static Object car(Db db, CarRec c, int type, Req r) {
        BizRec b = db.biz(c.businessId);
        if (b == null || !r.has("lat") || !r.has("lng")) return car(db, c, type);
        return StubServer.pojo("Car", c, "type", type, "businessName", b.name,
                "distance", Db.distanceKm(r.d("lat"), r.d("lng"), b.lat, b.lng));
    }

    static String bizName(Db db, int businessId) {
        BizRec b = db.biz(businessId);
        return b == null ? "" : b.name;
    }

    static JsonObject store(Db db, BizRec b) {
        int orders = 0;
        for (SubRec s : db.subOrders) if (s.businessId == b.id && s.status != 0 && s.status != 99) orders++;
        int collects = 0;
        int available = 0;
        for (CarRec c : db.cars) {
            if (c.businessId != b.id) continue;
            if (db.clash(c.id, System.currentTimeMillis(), System.currentTimeMillis() + 1) == null) available++;
            for (CollectionRec k : db.collections) if (k.itemId == c.id) collects++;
        }
        return StubServer.pojo("Store", b, "orderNum", orders, "collectNum", collects, "availableNum", available);
    }

    static JsonObject store(Db db, BizRec b, double lat, double lng) {
        return StubServer.pojo("Store", store(db, b), "distance", Db.distanceKm(lat, lng, b.lat, b.lng));
    }

    /** A customer's review of a finished booking, as the store's review list shows it. */
    static Object comment(Db db, SubRec s) {
        UserRec u = db.user(s.uid);
        boolean anony = s.anony == 1 || u == null;
        CarRec c = db.car(s.carId);
        return StubServer.pojo("CarComment", null, "id", s.id, "uid", s.uid,
                "nickname", anony ? "匿名用户" : u.nickname, "avatar", anony ? "" : u.avatar,
                "content", s.commentContent, "imgs", s.commentImgs == null ? "" : s.commentImgs,
                "rate", s.rate, "created", s.commentTime, "carId", s.carId,
                "model", c == null ? s.orderItemName : Db.carName(c));
    }

    // ---------------------------------------------------------------------------------------
    // Home

    private Object banners(Req r) {
        int position = r.i("position");
        List<Object> out = new ArrayList<>();
        for (BannerRec b : db.banners) if (b.position == position) out.add(StubServer.pojo("Banner", b));
        return out;
    }

    private Object recCars(Req r) {
        List<CarRec> all = new ArrayList<>();
        for (int id : db.recCars) {
            CarRec c = db.car(id);
            if (c != null) all.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (CarRec c : r.page(all)) {
            int type = c.offers(0) ? 0 : 1;
            out.add(StubServer.pojo("RecCar", c, "carId", c.id, "type", type,
                    "price", type == 0 ? Db.dayRent(c, System.currentTimeMillis()) : Db.dayHalf(c, System.currentTimeMillis()),
                    "businessName", bizName(db, c.businessId)));
        }
        return out;
    }

    private Object recStores(Req r) {
        List<BizRec> all = new ArrayList<>();
        for (int id : db.recStores) {
            BizRec b = db.biz(id);
            if (b != null) all.add(b);
        }
        List<Object> out = new ArrayList<>();
        for (BizRec b : r.page(all)) {
            out.add(StubServer.pojo("RecStore", store(db, b), "businessId", b.id));
        }
        return out;
    }

    private Object openAreas(Req r) {
        List<Object> out = new ArrayList<>();
        for (Db.AreaRec a : db.openAreas) out.add(StubServer.pojo("openArea", a));
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // Car search and details

    /** The brands of the cars on offer. */
    private Object brands(Req r) {
        TreeSet<String> names = new TreeSet<>();
        for (CarRec c : db.cars) if (c.brand != null && !c.brand.isEmpty()) names.add(c.brand);
        List<Object> out = new ArrayList<>();
        for (String n : names) out.add(StubServer.pojo("Brand", null, "brand", n));
        return out;
    }

    static String city(String c) {
        if (c == null) return "";
        c = c.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /**
     * Cars offering the service of {@code type} (0 self-drive, 1 chartered), free for the whole of
     * [starttime, endtime) when both are sent, of the brand, in the city, with the day price within
     * [minPrice, maxPrice] and with delivery as asked (-1 any); nearest first.
     */
    private Object query(Req r) {
        int type = r.i("type");
        long start = r.l("starttime");
        long end = r.l("endtime");
        String brand = r.str("brand");
        String city = city(r.str("city"));
        int min = r.i("minPrice", 0);
        long max = r.l("maxPrice", Integer.MAX_VALUE);
        int send = r.i("sendEnabled", -1);
        double lat = r.d("lat");
        double lng = r.d("lng");
        long now = System.currentTimeMillis();
        List<CarRec> found = new ArrayList<>();
        for (CarRec c : db.cars) {
            BizRec b = db.biz(c.businessId);
            if (b == null || !c.offers(type)) continue;
            if (start > 0 && end > start && db.clash(c.id, start, end) != null) continue;
            if (brand != null && !brand.isEmpty() && !brand.equals(c.brand)) continue;
            if (!city.isEmpty() && !city(b.city).contains(city) && !city.contains(city(b.city))) continue;
            double price = type == 0 ? Db.dayRent(c, start > 0 ? start : now) : Db.dayHalf(c, start > 0 ? start : now);
            if (price < min || price > max) continue;
            if (send >= 0 && c.sendEnabled != send) continue;
            found.add(c);
        }
        if (r.has("lat") && r.has("lng")) {
            found.sort(Comparator.comparingDouble(c -> {
                BizRec b = db.biz(c.businessId);
                return Db.distanceKm(lat, lng, b.lat, b.lng);
            }));
        }
        List<Object> out = new ArrayList<>();
        for (CarRec c : r.page(found)) out.add(car(db, c, type, r));
        return out;
    }

    private boolean collected(int uid, int carId) {
        for (CollectionRec k : db.collections) if (k.uid == uid && k.itemId == carId) return true;
        return false;
    }

    private Object carDetail(Req r) {
        CarRec c = db.needCar(r.path("carId"));
        int uid = r.i("uid");
        BizRec b = db.needBiz(c.businessId);
        int rentOrders = 0;
        int hireOrders = 0;
        int rentRates = 0;
        int rentRateSum = 0;
        int hireRates = 0;
        int hireRateSum = 0;
        SubRec latest = null;
        for (SubRec s : db.subOrders) {
            if (s.carId != c.id || s.status == 0 || s.status == 99) continue;
            if (s.orderType == 0) rentOrders++;
            else hireOrders++;
            if (s.commentTime > 0) {
                if (s.orderType == 0) {
                    rentRates++;
                    rentRateSum += s.rate;
                } else {
                    hireRates++;
                    hireRateSum += s.rate;
                }
                if (latest == null || s.commentTime > latest.commentTime) latest = s;
            }
        }
        long now = System.currentTimeMillis();
        List<Object> days = new ArrayList<>();
        for (Map<String, Object> m : db.bookStatus(c)) {
            days.add(StubServer.pojo("BookStatus", StubServer.GSON.toJsonTree(m).getAsJsonObject()));
        }
        return StubServer.pojo("CarDetail", c,
                "collect", collected(uid, c.id) ? 1 : 0,
                "displayRentPrice", Db.dayRent(c, now),
                "displayHalfPrice", Db.dayHalf(c, now),
                "displayDayPrice", Db.dayFull(c, now),
                "rentOrderNum", rentOrders,
                "rentRate", rentRates == 0 ? 5.0 : Db.round2((double) rentRateSum / rentRates),
                "orderNum", hireOrders,
                "rate", hireRates == 0 ? 5.0 : Db.round2((double) hireRateSum / hireRates),
                "businessDetailVo", store(db, b),
                "bookStatusList", days,
                "orderCommentVo", latest == null ? null : comment(db, latest));
    }

    // ---------------------------------------------------------------------------------------
    // Stores

    private Object nearest(Req r) {
        double lat = r.d("lat");
        double lng = r.d("lng");
        List<BizRec> all = new ArrayList<>(db.businesses);
        all.sort(Comparator.comparingDouble(b -> Db.distanceKm(lat, lng, b.lat, b.lng)));
        List<Object> out = new ArrayList<>();
        for (BizRec b : r.page(all)) out.add(store(db, b, lat, lng));
        return out;
    }

    private Object storeInfo(Req r) {
        BizRec b = db.needBiz(r.path("businessId"));
        if (r.has("lat") && r.has("lng")) return store(db, b, r.d("lat"), r.d("lng"));
        return store(db, b);
    }

    private Object storeCars(Req r) {
        BizRec b = db.needBiz(r.path("businessId"));
        int type = r.i("type");
        List<CarRec> all = new ArrayList<>();
        for (CarRec c : db.cars) if (c.businessId == b.id && c.offers(type)) all.add(c);
        List<Object> out = new ArrayList<>();
        for (CarRec c : r.page(all)) out.add(car(db, c, type, r));
        return out;
    }

    private Object storeComments(Req r) {
        BizRec b = db.needBiz(r.path("businessId"));
        List<SubRec> all = new ArrayList<>();
        for (SubRec s : db.subOrders) if (s.businessId == b.id && s.commentTime > 0) all.add(s);
        all.sort((x, y) -> Long.compare(y.commentTime, x.commentTime));
        List<Object> out = new ArrayList<>();
        for (SubRec s : r.page(all)) out.add(comment(db, s));
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // Collections

    private Object collect(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        CarRec c = db.needCar(r.i("itemId"));
        int type = r.i("itemType");
        for (CollectionRec k : db.collections) if (k.uid == uid && k.itemId == c.id && k.itemType == type) return null;
        CollectionRec k = new CollectionRec();
        k.uid = uid;
        k.itemId = c.id;
        k.itemType = type;
        k.created = System.currentTimeMillis();
        db.collections.add(k);
        return null;
    }

    /** Removes the collection of that type; when there is none, the car's collection of any type. */
    private Object uncollect(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        int carId = r.i("itemId");
        int type = r.i("itemType");
        boolean removed = db.collections.removeIf(k -> k.uid == uid && k.itemId == carId && k.itemType == type);
        if (!removed) removed = db.collections.removeIf(k -> k.uid == uid && k.itemId == carId);
        if (!removed) throw new ApiError(3002, "还没有收藏这辆车");
        return null;
    }

    private Object collections(Req r, int type) {
        int uid = r.i("uid");
        r.auth(uid);
        List<CarRec> all = new ArrayList<>();
        for (int i = db.collections.size() - 1; i >= 0; i--) {
            CollectionRec k = db.collections.get(i);
            CarRec c = db.car(k.itemId);
            if (k.uid == uid && k.itemType == type && c != null) all.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (CarRec c : r.page(all)) out.add(car(db, c, type, r));
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // The car catalogue

    private static Map<String, Object> answer(Object result) {
        Map<String, Object> m = new HashMap<>();
        m.put("status", 0);
        m.put("msg", "ok");
        m.put("result", result);
        return m;
    }

    private Object catBrands(Req r) {
        return StubServer.pojo("CarBrands", StubServer.GSON.toJsonTree(answer(db.catalogue.brands)).getAsJsonObject());
    }

    private Object catCars(Req r) {
        String brandId = r.need("brandId", "请选择品牌");
        List<Map<String, Object>> series = new ArrayList<>();
        for (CatSeries s : db.catalogue.series) {
            if (!s.brandId.equals(brandId)) continue;
            List<Map<String, Object>> models = new ArrayList<>();
            for (CatModel m : db.catalogue.models) {
                if (!m.seriesId.equals(s.id)) continue;
                Map<String, Object> x = new HashMap<>();
                x.put("id", m.id);
                x.put("name", m.name);
                x.put("price", m.price);
                x.put("yeartype", m.yeartype);
                models.add(x);
            }
            Map<String, Object> x = new HashMap<>();
            x.put("id", s.id);
            x.put("name", s.name);
            x.put("fullname", s.fullname);
            x.put("parentid", brandId);
            x.put("list", models);
            series.add(x);
        }
        return StubServer.pojo("CarList", StubServer.GSON.toJsonTree(answer(series)).getAsJsonObject());
    }

    private Object catCar(Req r) {
        String carId = r.need("carId", "请选择车型");
        for (CatModel m : db.catalogue.models) {
            if (!m.id.equals(carId)) continue;
            Map<String, Object> basic = new HashMap<>();
            basic.put("seatnum", m.seatnum);
            basic.put("gearbox", m.gearbox);
            basic.put("price", m.price);
            Map<String, Object> engine = new HashMap<>();
            engine.put("displacement", m.displacement);
            engine.put("intakeform", m.intakeform);
            Map<String, Object> x = new HashMap<>();
            x.put("id", m.id);
            x.put("name", m.name);
            x.put("yeartype", m.yeartype);
            x.put("basic", basic);
            x.put("engine", engine);
            return StubServer.pojo("CarSelectDetail", StubServer.GSON.toJsonTree(answer(x)).getAsJsonObject());
        }
        throw new ApiError(404, 3003, "车型不存在");
    }
}
