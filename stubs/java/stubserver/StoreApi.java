// The stand-in server replacement of the app's backend: the store side (its profile, statistics,
// fleet, coupons, orders and their accept / pickup / return confirmations, order-taking mode).
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.Db.BizRec;
import stubserver.Db.CarRec;
import stubserver.Db.CouponRec;
import stubserver.Db.SubRec;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class StoreApi {

    private final Db db;

    private StoreApi(StubServer s) {
        this.db = s.db;
    }

    static void register(StubServer s) {
        StoreApi a = new StoreApi(s);
        s.get("v1/b/businesses", a::storeOf);
        s.get("v1/b/businesses/{businessId}", a::info);
        s.post("v1/b/businesses/{businessId}", a::update);
        s.get("v1/b/businesses/{businessId}/statics", a::statics);
        s.post("v1/b/businesses/{businessId}/autoTake", a::autoTake);
        s.get("v1/b/businesses/{businessId}/cars", a::cars);
        s.post("v1/b/businesses/{businessId}/cars", a::addCar);
        s.get("v1/b/businesses/{businessId}/cars/{carId}", a::car);
        s.post("v1/b/businesses/{businessId}/cars/{carId}", a::updateCar);
        s.post("v1/b/businesses/{businessId}/cars/{carId}/delete", a::deleteCar);
        s.get("v1/b/businesses/{businessId}/coupons", a::coupons);
        s.get("v1/businesses/{businessId}/coupons", a::coupons);
        s.post("v1/b/businesses/{businessId}/coupons", a::addCoupon);
        s.post("v1/b/businesses/{businessId}/coupons/{couponId}", a::editCoupon);
        s.delete("v1/b/businesses/{businessId}/coupons/{couponId}", a::deleteCoupon);
        s.get("v1/b/subOrders", a::orders);
        s.post("v1/b/subOrders/{subOrderId}/accept", a::accept);
        s.post("v1/b/subOrders/{subOrderId}/confirmGetCar", a::confirmGetCar);
        s.post("v1/b/subOrders/{subOrderId}/confirmReturnCar", a::confirmReturnCar);
    }

    /** The store of the {businessId} path, whose owner's token the request must carry. */
    private BizRec mine(Req r) {
        BizRec b = db.needBiz(r.path("businessId"));
        r.auth(b.uid);
        return b;
    }

    // ---------------------------------------------------------------------------------------
    // Profile and statistics

    /**
     * The store of a user (uid) or by its id (businessId). Public like the store's page: the app
     * asks for it right after sign-in, before it has kept the new token.
     */
    private Object storeOf(Req r) {
        if (r.has("businessId")) return BrowseApi.store(db, db.needBiz(r.i("businessId")));
        int uid = r.i("uid");
        BizRec b = db.bizOf(uid);
        if (b == null) throw new ApiError(2002, "您还没有店铺");
        return BrowseApi.store(db, b);
    }

    private Object info(Req r) {
        return BrowseApi.store(db, mine(r));
    }

    private Object update(Req r) {
        BizRec b = mine(r);
        b.name = r.need("name", "请输入店铺名称");
        b.imgs = r.need("imgs", "请选择头像");
        b.province = r.need("province", "请选择城市");
        b.city = r.str("city");
        b.area = r.str("area");
        b.address = r.need("address", "请输入具体地址");
        b.location = r.need("location", "请输入取车点");
        b.deliverStrategy = r.need("deliverStrategy", "请输入配送策略");
        b.intro = r.need("intro", "请输入店铺介绍");
        b.contact = r.need("contact", "请输入联系方式");
        if (r.has("lng") && r.has("lat")) {
            b.lng = r.d("lng");
            b.lat = r.d("lat");
        }
        return BrowseApi.store(db, b);
    }

    /** The orders the store has taken (paid, not cancelled) this week, month and year. */
    private Object statics(Req r) {
        BizRec b = mine(r);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Db.dayStart(System.currentTimeMillis()));
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        long week = c.getTimeInMillis();
        c.setTimeInMillis(Db.dayStart(System.currentTimeMillis()));
        c.set(Calendar.DAY_OF_MONTH, 1);
        long month = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_YEAR, 1);
        long year = c.getTimeInMillis();
        int[] num = new int[3];
        long[] from = {week, month, year};
        for (SubRec s : db.subOrders) {
            if (s.businessId != b.id || s.status == 0 || s.status == 99) continue;
            for (int i = 0; i < 3; i++) if (s.created >= from[i]) num[i]++;
        }
        return StubServer.pojo("Static", null, "week", num[0], "month", num[1], "year", num[2]);
    }

    /** 1: the server accepts the store's new paid orders itself; 0: the store accepts them. */
    private Object autoTake(Req r) {
        BizRec b = mine(r);
        int v = r.i("autoTake");
        if (v != 0 && v != 1) throw new ApiError(2006, "接单模式不正确");
        b.autoTake = v;
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Fleet

    private Object cars(Req r) {
        BizRec b = mine(r);
        int type = r.i("type");
        List<CarRec> all = new ArrayList<>();
        for (int i = db.cars.size() - 1; i >= 0; i--) {
            CarRec c = db.cars.get(i);
            if (c.businessId == b.id && c.offers(type)) all.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (CarRec c : r.page(all)) out.add(BrowseApi.car(db, c, type));
        return out;
    }

    private CarRec myCar(Req r, BizRec b) {
        CarRec c = db.needCar(r.path("carId"));
        if (c.businessId != b.id) throw new ApiError(404, 3001, "车辆不存在");
        return c;
    }

    private Object car(Req r) {
        CarRec c = myCar(r, mine(r));
        return BrowseApi.car(db, c, c.offers(0) ? 0 : 1);
    }

    /** Fills the car from the form; self is the car being edited (its own plate may stay). */
    private void fill(CarRec c, Req r, CarRec self) {
        String carNo = r.need("carNo", "输入车牌号");
        if (!carNo.matches("[\\u4e00-\\u9fa5][A-Z][A-Z_0-9]{5}")) throw new ApiError(3010, "车牌号格式不正确");
        for (CarRec x : db.cars) {
            if (x != self && carNo.equals(x.carNo)) throw new ApiError(3011, "该车牌号已添加");
        }
        c.carNo = carNo;
        c.img = r.need("img", "请添加图片");
        c.model = r.need("model", "请选择车型");
        c.brand = r.need("brand", "请选择车型");
        c.auto = r.str("auto");
        c.capacity = r.str("capacity");
        c.turboBoost = r.str("turboBoost");
        c.roadLimit1 = r.str("roadLimit1") == null ? "" : r.str("roadLimit1");
        c.rentPrice = Db.round2(r.d("rentPrice"));
        c.holidayRentPrice = Db.round2(r.d("holidayRentPrice"));
        c.halfPrice = Db.round2(r.d("halfPrice"));
        c.dayPrice = Db.round2(r.d("dayPrice"));
        c.holidayHalfPrice = Db.round2(r.d("holidayHalfPrice"));
        c.holidayDayPrice = Db.round2(r.d("holidayDayPrice"));
        c.deposit = Db.round2(r.d("deposit"));
        c.sendEnabled = r.i("sendEnabled") == 1 ? 1 : 0;
        c.sendComment = r.str("sendComment");
        c.sendDistance = r.i("sendDistance");
        if (c.rentPrice <= 0 && c.halfPrice <= 0) throw new ApiError(3012, "请至少选择一项服务");
        if (c.rentPrice > 0 && c.holidayRentPrice <= 0) throw new ApiError(3013, "请输入假期租车价格");
        if (c.halfPrice > 0 && (c.dayPrice <= 0 || c.holidayHalfPrice <= 0 || c.holidayDayPrice <= 0)) {
            throw new ApiError(3014, "请输入完整的包车价格");
        }
    }

    private Object addCar(Req r) {
        BizRec b = mine(r);
        CarRec c = new CarRec();
        fill(c, r, null);
        c.id = db.nextId();
        c.businessId = b.id;
        c.created = System.currentTimeMillis();
        db.cars.add(c);
        return BrowseApi.car(db, c, c.offers(0) ? 0 : 1);
    }

    private Object updateCar(Req r) {
        BizRec b = mine(r);
        CarRec c = myCar(r, b);
        CarRec edited = new CarRec();
        fill(edited, r, c);
        edited.id = c.id;
        edited.businessId = c.businessId;
        edited.created = c.created;
        db.cars.set(db.cars.indexOf(c), edited);
        return null;
    }

    /** Takes the car off the list of that service; a car left with no service is removed. */
    private Object deleteCar(Req r) {
        BizRec b = mine(r);
        CarRec c = myCar(r, b);
        int type = r.i("type");
        for (SubRec s : db.subOrders) {
            if (s.carId == c.id && s.orderType == type && s.status >= 1 && s.status <= 5) {
                throw new ApiError(3015, "该车辆有进行中的订单，不能删除");
            }
        }
        if (type == 0) {
            c.rentPrice = 0;
            c.holidayRentPrice = 0;
        } else {
            c.halfPrice = 0;
            c.dayPrice = 0;
            c.holidayHalfPrice = 0;
            c.holidayDayPrice = 0;
        }
        if (!c.offers(0) && !c.offers(1)) {
            db.cars.remove(c);
            db.collections.removeIf(k -> k.itemId == c.id);
            db.recCars.remove((Integer) c.id);
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Coupons: spend at least beyond, get money off

    private Object coupons(Req r) {
        BizRec b = db.needBiz(r.path("businessId"));
        List<CouponRec> all = new ArrayList<>();
        for (CouponRec c : db.coupons) if (c.businessId == b.id) all.add(c);
        all.sort((x, y) -> Double.compare(y.money, x.money));
        List<Object> out = new ArrayList<>();
        for (CouponRec c : all) out.add(StubServer.pojo("Coupon", c));
        return out;
    }

    private void fill(CouponRec c, Req r) {
        double beyond = Db.round2(r.d("beyond"));
        double money = Db.round2(r.d("money"));
        if (beyond <= 0) throw new ApiError(8001, "请输入金额下限");
        if (money <= 0) throw new ApiError(8002, "请输入优惠金额");
        if (money > beyond) throw new ApiError(8003, "优惠金额不得大于金额下限");
        c.beyond = beyond;
        c.money = money;
    }

    private CouponRec myCoupon(Req r, BizRec b) {
        CouponRec c = db.coupon(r.path("couponId"));
        if (c == null || c.businessId != b.id) throw new ApiError(404, 8004, "优惠券不存在");
        return c;
    }

    private Object addCoupon(Req r) {
        BizRec b = mine(r);
        CouponRec c = new CouponRec();
        fill(c, r);
        c.id = db.nextId();
        c.businessId = b.id;
        db.coupons.add(c);
        return StubServer.pojo("Coupon", c);
    }

    private Object editCoupon(Req r) {
        CouponRec c = myCoupon(r, mine(r));
        fill(c, r);
        return StubServer.pojo("Coupon", c);
    }

    private Object deleteCoupon(Req r) {
        CouponRec c = myCoupon(r, mine(r));
        db.coupons.remove(c);
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Orders

    /** The store's sub-orders: status -1 all, else that status; placed within the times if sent. */
    private Object orders(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        BizRec b = db.needBiz(r.i("businessId"));
        if (b.uid != uid) throw new ApiError(403, 2005, "无权操作该店铺");
        int status = r.i("status", -1);
        long start = r.l("starttime");
        long end = r.l("endtime");
        List<SubRec> all = new ArrayList<>();
        for (SubRec s : db.subOrders) {
            if (s.businessId != b.id || (status != -1 && s.status != status)) continue;
            if (start > 0 && s.created < start) continue;
            if (end > 0 && s.created > end) continue;
            all.add(s);
        }
        all.sort((x, y) -> Long.compare(y.created, x.created) != 0 ? Long.compare(y.created, x.created) : y.id - x.id);
        List<Object> out = new ArrayList<>();
        for (SubRec s : r.page(all)) out.add(OrderApi.subIndex(db, s, uid));
        return out;
    }

    private SubRec mySub(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        SubRec s = db.needSub(r.path("subOrderId"));
        BizRec b = db.biz(s.businessId);
        if (b == null || b.uid != uid) throw new ApiError(403, 4004, "无权操作该订单");
        return s;
    }

    /** accept 1 takes the order; any other value refuses it (the paid money goes back to the customer). */
    private Object accept(Req r) {
        SubRec s = mySub(r);
        if (r.i("accept") == 1) OrderApi.accept(db, s);
        else OrderApi.refuse(db, s);
        return null;
    }

    private Object confirmGetCar(Req r) {
        SubRec s = mySub(r);
        if (s.orderType != 0 || s.status != 3) throw new ApiError(4011, "订单当前状态不能确认取车");
        s.status = 4;
        OrderApi.sync(db, db.order(s.orderId));
        db.message(s.uid, "商家已确认取车", "祝您驾驶愉快，请按时还车", 4, String.valueOf(s.id));
        return null;
    }

    private Object confirmReturnCar(Req r) {
        SubRec s = mySub(r);
        if (s.status != 5) throw new ApiError(4011, "订单当前状态不能确认还车");
        OrderApi.finish(db, s);
        OrderApi.sync(db, db.order(s.orderId));
        db.message(s.uid, "商家已确认还车", "订单已完成，快去评价吧", 6, String.valueOf(s.id));
        return null;
    }
}
