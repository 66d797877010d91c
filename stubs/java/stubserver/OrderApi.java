// The stand-in server replacement of the app's backend: booking and paying (insurances, prices,
// self-drive and chartered orders, the cart, payments and the providers' notifies) and the orders
// after booking (lists, details, cancel, pickup and return, reviews, intervention requests).
package stubserver;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Db.AddressRec;
import stubserver.Db.BizRec;
import stubserver.Db.CarRec;
import stubserver.Db.CartRec;
import stubserver.Db.CouponRec;
import stubserver.Db.FeedbackRec;
import stubserver.Db.InsuranceRec;
import stubserver.Db.OrderRec;
import stubserver.Db.PayRec;
import stubserver.Db.SubRec;
import stubserver.Db.UserRec;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

class OrderApi {

    private final Db db;

    private OrderApi(StubServer s) {
        this.db = s.db;
    }

    static void register(StubServer s) {
        OrderApi a = new OrderApi(s);
        s.get("v1/orders/insurances", a::insurances);
        s.get("v1/orders/compute", a::compute);
        s.post("v1/orders/rent", a::rent);
        s.post("v1/orders/hire", a::hire);
        s.post("v1/orders/{orderId}/pay", a::pay);
        s.post("v1/pays/alipay/notify", a::alipayNotify);
        s.post("v1/pays/wxpay/notify", a::wxpayNotify);
        s.get("v1/orderCarts", a::carts);
        s.post("v1/orderCarts", a::addCart);
        s.post("v1/orderCarts/compute", a::cartPrice);
        s.post("v1/orderCarts/multiDelete", a::deleteCarts);
        s.get("v1/orders", a::orders);
        s.get("v1/orders/{orderId}", a::orderDetail);
        s.post("v1/orders/{orderId}/cancel", a::cancel);
        s.post("v1/orders/{orderId}/getCar", a::hireGetCar);
        s.post("v1/orders/{orderId}/returnCar", a::hireReturnCar);
        s.get("v1/subOrders/{subOrderId}", a::subDetail);
        s.post("v1/subOrders/{subOrderId}/getCar", a::getCar);
        s.post("v1/subOrders/{subOrderId}/returnCar", a::returnCar);
        s.post("v1/subOrders/{subOrderId}/comment", a::comment);
        s.post("v1/bases/insertFeedback", a::feedback);
        s.get("v1/users/{uid}/feedbacks", a::feedbacks);
    }

    // ---------------------------------------------------------------------------------------
    // Status moves, shared with the store side. Rent sub-orders go 0 unpaid, 1 paid (store to
    // accept), 2 accepted, 3 customer picked up (store to confirm), 4 driving, 5 customer returned
    // (store to confirm), 6 to review, 7 reviewed; chartered ones 0, 1, 2 (store delivers), 3 in use,
    // 6, 7, or, when the customer confirms one car (the acceptance message names it), 4 in use (3 for
    // its order), then 6 at once on its return. 99 is cancelled. An order's status is the lowest of its
    // sub-orders' that are not cancelled.

    static void sync(Db db, OrderRec o) {
        int min = Integer.MAX_VALUE;
        for (SubRec s : db.subsOf(o.id)) {
            if (s.status != 99) min = Math.min(min, s.orderType != 0 && s.status == 4 ? 3 : s.status);
        }
        o.status = min == Integer.MAX_VALUE ? 99 : min;
    }

    /** Sub-order ids for a message's target: one id, or a comma list. */
    private static String ids(List<SubRec> subs) {
        StringBuilder sb = new StringBuilder();
        for (SubRec s : subs) sb.append(sb.length() == 0 ? "" : ",").append(s.id);
        return sb.toString();
    }

    private static Map<Integer, List<SubRec>> byStore(List<SubRec> subs) {
        Map<Integer, List<SubRec>> m = new LinkedHashMap<>();
        for (SubRec s : subs) m.computeIfAbsent(s.businessId, k -> new ArrayList<>()).add(s);
        return m;
    }

    /** The order is paid: a charge credits the wallet; a booking goes to its stores to accept. */
    static void paid(Db db, OrderRec o, int payType) {
        o.payType = payType;
        o.payTime = System.currentTimeMillis();
        if (o.orderType == 2) {
            o.status = 7;
            UserRec u = db.user(o.uid);
            u.balance = Db.round2(u.balance + o.realMoney);
            db.message(u.id, "充值成功", "您的钱包已充值" + o.realMoney + "元", 101, "");
            return;
        }
        List<SubRec> subs = db.subsOf(o.id);
        for (SubRec s : subs) s.status = 1;
        sync(db, o);
        for (Map.Entry<Integer, List<SubRec>> e : byStore(subs).entrySet()) {
            BizRec b = db.biz(e.getKey());
            db.message(b.uid, "您有新的订单", "您有新的订单待接收，请及时处理", 1, ids(e.getValue()));
            if (b.autoTake == 1) {
                for (SubRec s : e.getValue()) accept(db, s);
            }
        }
    }

    static void accept(Db db, SubRec s) {
        if (s.status != 1) throw new ApiError(4010, "订单当前状态不能接单");
        s.status = 2;
        OrderRec o = db.order(s.orderId);
        sync(db, o);
        db.message(s.uid, "商家已接单", s.orderType == 0 ? "商家已接单，请按时到店取车" : "商家已接单，将按时送车上门",
                2, String.valueOf(s.id));
    }

    static void refuse(Db db, SubRec s) {
        if (s.status != 1) throw new ApiError(4010, "订单当前状态不能拒单");
        s.status = 99;
        UserRec u = db.user(s.uid);
        u.balance = Db.round2(u.balance + s.payMoney);
        sync(db, db.order(s.orderId));
        db.message(s.uid, "商家已拒绝接单", "商家无法接受您的订单，已退款" + s.payMoney + "元到您的钱包", 99, String.valueOf(s.id));
    }

    /** The booking is done: what the customer paid for it goes to the store's balance. */
    static void finish(Db db, SubRec s) {
        s.status = 6;
        BizRec b = db.biz(s.businessId);
        b.balance = Db.round2(b.balance + s.payMoney);
    }

    // ---------------------------------------------------------------------------------------
    // Views

    /** A sub-order with its car; the contact is the other side's phone for the viewer. */
    static Object subIndex(Db db, SubRec s, int viewer) {
        OrderRec o = db.order(s.orderId);
        CarRec c = db.car(s.carId);
        BizRec b = db.biz(s.businessId);
        String contact = b != null && b.uid == viewer ? s.phone : b == null ? "" : b.contact;
        return StubServer.pojo("OrderSubIndex", null,
                "orderSubId", s.id,
                "car", c == null ? null : BrowseApi.car(db, c, s.orderType),
                "orderSub", StubServer.pojo("OrderSub", s, "contact", contact, "orderNo", o.orderNo,
                        "businessName", b == null ? "" : b.name),
                "couponInfo", o.couponInfo == null ? "" : o.couponInfo);
    }

    private Object orderIndex(OrderRec o, int viewer) {
        List<SubRec> subs = db.subsOf(o.id);
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<SubRec>> e : byStore(subs).entrySet()) {
            BizRec b = db.biz(e.getKey());
            List<Object> items = new ArrayList<>();
            for (SubRec s : e.getValue()) items.add(subIndex(db, s, viewer));
            Map<String, Object> g = new HashMap<>();
            g.put("businessId", e.getKey());
            g.put("businessName", b == null ? "" : b.name);
            g.put("orderSubs", items);
            groups.add(g);
        }
        return StubServer.pojo("OrderIndex", null,
                "orderId", o.id,
                "status", o.status,
                "orderType", o.orderType,
                "order", StubServer.pojo("OrderIndex$OrderBean", o, "orderItemNum", subs.size()),
                "orderSubGroups", groups);
    }

    private OrderRec myOrder(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        OrderRec o = db.needOrder(r.path("orderId"));
        if (o.uid != uid) throw new ApiError(403, 4004, "无权操作该订单");
        return o;
    }

    private SubRec mySub(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        SubRec s = db.needSub(r.path("subOrderId"));
        if (s.uid != uid) throw new ApiError(403, 4004, "无权操作该订单");
        return s;
    }

    // ---------------------------------------------------------------------------------------
    // Booking

    private Object insurances(Req r) {
        List<Object> out = new ArrayList<>();
        for (InsuranceRec i : db.insurances) out.add(StubServer.pojo("Insurance", i));
        return out;
    }

    /** The self-drive price of the car for the times (one day from now without valid times). */
    private Object compute(Req r) {
        CarRec c = db.needCar(r.i("carId"));
        if (!c.offers(0)) throw new ApiError(3004, "该车辆不提供自驾租车");
        long start = r.l("starttime");
        long end = r.l("endtime");
        if (start <= 0 || end <= start) {
            start = System.currentTimeMillis();
            end = start + Db.DAY;
        }
        long days = Math.max(1, (end - start + Db.DAY - 1) / Db.DAY);
        return StubServer.pojo("Compute", null, "total", Db.rentPrice(c, start, end), "days", days,
                "deposit", c.deposit);
    }

    private InsuranceRec insurance(int id) {
        if (id <= 0) return null;
        InsuranceRec i = db.insurance(id);
        if (i == null) throw new ApiError(4005, "保险不存在");
        return i;
    }

    private AddressRec address(int uid, int id) {
        if (id <= 0) return null;
        AddressRec a = db.address(id);
        if (a == null || a.uid != uid) throw new ApiError(6001, "地址不存在");
        return a;
    }

    /** A sub-order for the car and times, priced; its order and status are set by the caller. */
    private SubRec newSub(UserRec u, CarRec c, int type, long start, long end, int addressId, int insuranceId,
                          String oilOption, int halfOrDay) {
        address(u.id, addressId);
        insurance(insuranceId);
        SubRec s = new SubRec();
        s.id = db.nextId();
        s.uid = u.id;
        s.carId = c.id;
        s.orderType = type;
        s.starttime = start;
        s.endtime = end;
        s.addressId = addressId;
        s.insuranceId = insuranceId;
        s.oilOption = oilOption;
        s.halfOrDay = halfOrDay;
        s.created = System.currentTimeMillis();
        db.price(s);
        return s;
    }

    private OrderRec newOrder(UserRec u, int type, List<SubRec> subs, CouponRec coupon) {
        OrderRec o = new OrderRec();
        o.id = db.nextId();
        o.uid = u.id;
        o.orderType = type;
        o.created = System.currentTimeMillis();
        o.orderNo = Db.orderNo(o.id, o.created);
        o.couponId = coupon == null ? 0 : coupon.id;
        for (SubRec s : subs) {
            s.orderId = o.id;
            s.status = 0;
            db.subOrders.add(s);
        }
        db.totals(o, subs);
        o.status = 0;
        db.orders.add(o);
        return o;
    }

    private static Object simple(OrderRec o) {
        return StubServer.pojo("SimpleOrder", null, "orderId", o.id, "orderNo", o.orderNo, "realMoney", o.realMoney);
    }

    /** A self-drive booking: a qualified driver, a free car, valid times, and a coupon the price reaches. */
    private Object rent(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        UserRec u = db.needUser(uid);
        if (u.role != 1 && u.role != 3) throw new ApiError(1020, "您还未通过驾驶资格认证");
        CarRec c = db.needCar(r.i("carId"));
        if (!c.offers(0)) throw new ApiError(3004, "该车辆不提供自驾租车");
        long start = r.l("starttime");
        long end = r.l("endtime");
        db.checkTimes(start, end);
        db.checkFree(c, start, end);
        if (r.i("addressId") > 0 && c.sendEnabled != 1) throw new ApiError(3005, "该车辆不支持送车上门");
        SubRec s = newSub(u, c, 0, start, end, r.i("addressId"), r.i("insuranceId"), r.str("oilOption"), 0);
        CouponRec coupon = null;
        if (r.i("couponId") > 0) {
            coupon = db.coupon(r.i("couponId"));
            if (coupon == null || coupon.businessId != c.businessId || coupon.beyond > s.itemPrice) {
                throw new ApiError(4006, "优惠券不可用");
            }
        }
        return simple(newOrder(u, 0, java.util.Collections.singletonList(s), coupon));
    }

    /** The JSON body the cart sends for a chartered order. */
    static class OrderRequest {
        int uid;
        int couponId;
        List<SubOrdersBean> subOrders;

        static class SubOrdersBean {
            int addressId;
            int businessId;
            long starttime;
            long endtime;
            int insuranceId;
            int itemId;
            double itemPrice;
            int itemType;
            String oilOption;
        }
    }

    /** A chartered order of several cars: each car free for its times, priced again here. */
    private Object hire(Req r) {
        OrderRequest req = r.json(OrderRequest.class);
        r.auth(req.uid);
        UserRec u = db.needUser(req.uid);
        if (req.subOrders == null || req.subOrders.isEmpty()) throw new ApiError(4007, "请选择要下单的车辆");
        List<SubRec> subs = new ArrayList<>();
        for (OrderRequest.SubOrdersBean x : req.subOrders) {
            CarRec c = db.needCar(x.itemId);
            if (!c.offers(1)) throw new ApiError(3006, "该车辆不提供包车服务");
            db.checkTimes(x.starttime, x.endtime);
            db.checkFree(c, x.starttime, x.endtime);
            for (SubRec other : subs) {
                if (other.carId == c.id && other.starttime < x.endtime && x.starttime < other.endtime) {
                    throw new ApiError(4003, "同一车辆的预订时间重叠，请重新选择");
                }
            }
            subs.add(newSub(u, c, 1, x.starttime, x.endtime, x.addressId, x.insuranceId, x.oilOption, x.itemType));
        }
        CouponRec coupon = null;
        if (req.couponId > 0) {
            coupon = db.coupon(req.couponId);
            double items = 0;
            for (SubRec s : subs) if (coupon != null && s.businessId == coupon.businessId) items += s.itemPrice;
            if (coupon == null || coupon.beyond > items) throw new ApiError(4006, "优惠券不可用");
        }
        return simple(newOrder(u, 1, subs, coupon));
    }

    // ---------------------------------------------------------------------------------------
    // Paying

    /**
     * Balance (0) pays at once with the pay password; Alipay (1) and WeChat (2) answer the order
     * string to hand to the provider's SDK, and the order is paid when the provider's notify comes.
     */
    private Object pay(Req r) {
        OrderRec o = myOrder(r);
        if (o.status != 0) throw new ApiError(4008, o.status == 99 ? "订单已取消" : "订单已支付");
        int payType = r.i("payType");
        UserRec u = db.user(o.uid);
        if (payType == 0) {
            if (o.orderType == 2) throw new ApiError(5004, "充值请选择支付宝或微信支付");
            db.checkPayPassword(u, r.str("payPassword"));
            if (u.balance < o.realMoney) throw new ApiError(5005, "余额不足");
            u.balance = Db.round2(u.balance - o.realMoney);
            paid(db, o, 0);
            return StubServer.pojo("PayBean", null, "payType", 0, "orderId", o.id, "payToken", "");
        }
        if (payType != 1 && payType != 2) throw new ApiError(5006, "不支持的支付方式");
        PayRec p = new PayRec();
        p.tradeNo = o.orderNo + String.format("%03d", db.pays.size() % 1000);
        p.orderId = o.id;
        p.payType = payType;
        p.amount = o.realMoney;
        db.pays.add(p);
        String subject = o.orderType == 2 ? "钱包充值" : "租车订单" + o.orderNo;
        String token;
        if (payType == 1) {
            String biz = "{\"out_trade_no\":\"" + p.tradeNo + "\",\"total_amount\":\"" + p.amount
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // Unlike a real Alipay order string, which must carry an RSA2 signature made with the
            // merchant's key, this one has a fixed sign value and an app_id of stub, so the Alipay
            // SDK cannot open a real payment with it. The order is paid only when a notify for its
            // trade number is posted to this server.
            token = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + urlEncode(biz) + "&sign_type=RSA2&sign=stub";
        } else {
            Map<String, Object> m = new LinkedHashMap<>();
            // A real WeChat app payment takes its prepayid from WeChat's unified order call and
            // needs a signature over these fields. This stub builds the prepayid from the trade
            // number and fixes the sign, so the WeChat SDK cannot start a real payment with it.
            m.put("appid", "YOUR_WECHAT_APP_ID");
            m.put("partnerid", "stub");
            m.put("prepayid", "wx" + p.tradeNo);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", Long.toString(db.random.nextLong() & Long.MAX_VALUE, 36));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("sign", "stub");
            token = StubServer.GSON.toJson(m);
        }
        return StubServer.pojo("PayBean", null, "payType", payType, "orderId", o.id, "payToken", token);
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payment with that trade number succeeded: pays its order once. */
    private boolean notified(String tradeNo, int payType) {
        for (PayRec p : db.pays) {
            if (!p.tradeNo.equals(tradeNo) || p.payType != payType) continue;
            OrderRec o = db.order(p.orderId);
            if (!p.paid && o.status == 0) {
                p.paid = true;
                paid(db, o, payType);
            }
            return true;
        }
        return false;
    }

    /** Alipay's asynchronous notify (form fields out_trade_no and trade_status); answers "success". */
    private Object alipayNotify(Req r) {
        // Alipay signs its notifies, but this stub checks no sign, app or amount. Any post with a
        // known trade number and a success status pays the order, and the same goes for the WeChat
        // notify below.
        String status = r.str("trade_status");
        boolean ok = ("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status))
                && notified(r.str("out_trade_no"), 1);
        return new Raw("text/plain; charset=utf-8", ok ? "success" : "failure");
    }

    /** WeChat Pay's notify (XML with out_trade_no and result_code SUCCESS). */
    private Object wxpayNotify(Req r) {
        boolean ok = "SUCCESS".equals(xml(r.body, "result_code")) && notified(xml(r.body, "out_trade_no"), 2);
        return new Raw("application/xml; charset=utf-8", ok
                ? "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>"
                : "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[ORDER NOT FOUND]]></return_msg></xml>");
    }

    private static String xml(String body, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</" + tag + ">").matcher(body);
        return m.find() ? m.group(1).trim() : null;
    }

    // ---------------------------------------------------------------------------------------
    // Cart

    private Object cartItem(CartRec k) {
        CarRec c = db.car(k.itemId);
        InsuranceRec ins = db.insurance(k.insuranceOptionId);
        AddressRec a = db.address(k.addressId);
        double insMoney = ins == null ? 0 : ins.price;
        return StubServer.pojo("Cart", k, "selected", 0,
                "itemName", c == null ? "" : Db.carName(c), "img", c == null ? "" : c.img,
                "auto", c == null ? "" : c.auto, "capacity", c == null ? "" : c.capacity,
                "turboBoost", c == null ? "" : c.turboBoost,
                "insuranceOption", ins == null ? "不参加" : ins.des, "insuranceMoney", insMoney,
                "address", a == null ? "" : Db.fullAddress(a),
                "totalPrice", Db.round2(k.itemPrice + insMoney));
    }

    private Object carts(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        Map<Integer, List<Object>> groups = new LinkedHashMap<>();
        for (CartRec k : db.carts) if (k.uid == uid) groups.computeIfAbsent(k.businessId, x -> new ArrayList<>()).add(cartItem(k));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : groups.entrySet()) {
            BizRec b = db.biz(e.getKey());
            out.add(StubServer.pojo("CartIndex", null, "businessId", e.getKey(),
                    "businessName", b == null ? "" : b.name, "businessImg", b == null ? "" : b.imgs,
                    "orderCartVoList", e.getValue()));
        }
        return out;
    }

    /** A cart entry as asked (not stored): the car must offer charter and, with times, be free. */
    private CartRec cartEntry(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        CarRec c = db.needCar(r.i("carId"));
        if (!c.offers(1)) throw new ApiError(3006, "该车辆不提供包车服务");
        long start = r.l("starttime");
        long end = r.l("endtime");
        if (start > 0 && end > start) db.checkFree(c, start, end);
        address(uid, r.i("addressId"));
        insurance(r.i("insuranceId"));
        CartRec k = new CartRec();
        k.uid = uid;
        k.itemId = c.id;
        k.businessId = c.businessId;
        k.starttime = start;
        k.endtime = end;
        k.addressId = r.i("addressId");
        k.insuranceOptionId = r.i("insuranceId");
        k.oilOption = r.str("oilOption");
        k.halfOrDay = r.i("halfOrDay");
        k.itemPrice = Db.hirePrice(c, start, end, k.halfOrDay);
        k.itemType = start > 0 && end > start ? (end - start <= 4 * Db.HOUR ? 1 : 2) : (k.halfOrDay == 2 ? 2 : 1);
        k.created = System.currentTimeMillis();
        return k;
    }

    private Object addCart(Req r) {
        CartRec k = cartEntry(r);
        db.checkTimes(k.starttime, k.endtime);
        k.id = db.nextId();
        db.carts.add(k);
        return cartItem(k);
    }

    private Object cartPrice(Req r) {
        CartRec k = cartEntry(r);
        InsuranceRec ins = db.insurance(k.insuranceOptionId);
        double insMoney = ins == null ? 0 : ins.price;
        return StubServer.pojo("ComputePrice", null, "itemPrice", k.itemPrice, "insuranceMoney", insMoney,
                "totalPrice", Db.round2(k.itemPrice + insMoney));
    }

    private Object deleteCarts(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        String ids = r.need("orderCartIds", "您还没选择商品");
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            int k = Integer.parseInt(id.trim());
            db.carts.removeIf(c -> c.id == k && c.uid == uid);
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Orders after booking

    /** status -1 all, 0 unpaid, 1 under way (1 to 6), 7 done, 99 cancelled; newest first. */
    private Object orders(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        int status = r.i("status", -1);
        List<OrderRec> all = new ArrayList<>();
        for (int i = db.orders.size() - 1; i >= 0; i--) {
            OrderRec o = db.orders.get(i);
            if (o.uid != uid || o.orderType == 2) continue;
            boolean in = status == -1 || (status == 1 ? o.status >= 1 && o.status <= 6 : o.status == status);
            if (in) all.add(o);
        }
        all.sort((a, b) -> Long.compare(b.created, a.created));
        List<Object> out = new ArrayList<>();
        for (OrderRec o : r.page(all)) out.add(orderIndex(o, uid));
        return out;
    }

    private Object orderDetail(Req r) {
        OrderRec o = myOrder(r);
        return orderIndex(o, o.uid);
    }

    /** The customer's or the store's view of one sub-order (the contact is the other side's phone). */
    private Object subDetail(Req r) {
        SubRec s = db.needSub(r.path("subOrderId"));
        BizRec b = db.biz(s.businessId);
        if (r.authUid == 0 || (r.authUid != s.uid && (b == null || b.uid != r.authUid))) {
            throw new ApiError(403, 4004, "无权查看该订单");
        }
        return subIndex(db, s, r.authUid);
    }

    /** Only an unpaid order can be cancelled (the app offers it at status 0 alone). */
    private Object cancel(Req r) {
        OrderRec o = myOrder(r);
        if (o.status != 0) throw new ApiError(4009, "订单当前状态不能取消");
        o.cancelReason = r.str("reason");
        for (SubRec s : db.subsOf(o.id)) s.status = 99;
        sync(db, o);
        return null;
    }

    private Object hireGetCar(Req r) {
        OrderRec o = myOrder(r);
        if (o.orderType != 1 || o.status != 2) throw new ApiError(4011, "订单当前状态不能确认取车");
        List<SubRec> moved = new ArrayList<>();
        for (SubRec s : db.subsOf(o.id)) {
            if (s.status == 2) {
                s.status = 3;
                moved.add(s);
            }
        }
        sync(db, o);
        for (Map.Entry<Integer, List<SubRec>> e : byStore(moved).entrySet()) {
            db.message(db.biz(e.getKey()).uid, "用户已确认取车", "用户已收到车辆，订单进行中", 3, ids(e.getValue()));
        }
        return null;
    }

    private Object hireReturnCar(Req r) {
        OrderRec o = myOrder(r);
        if (o.orderType != 1 || o.status != 3) throw new ApiError(4011, "订单当前状态不能确认还车");
        List<SubRec> moved = new ArrayList<>();
        for (SubRec s : db.subsOf(o.id)) {
            if (s.status == 3 || s.status == 4) {
                finish(db, s);
                moved.add(s);
            }
        }
        sync(db, o);
        for (Map.Entry<Integer, List<SubRec>> e : byStore(moved).entrySet()) {
            db.message(db.biz(e.getKey()).uid, "用户已还车", "用户已还车，订单款项已转入店铺余额", 5, ids(e.getValue()));
        }
        return null;
    }

    private Object getCar(Req r) {
        SubRec s = mySub(r);
        if (s.status != 2) throw new ApiError(4011, "订单当前状态不能确认取车");
        if (s.orderType == 0) {
            s.status = 3;
            db.message(db.biz(s.businessId).uid, "用户已取车", "用户已确认取车，请确认车辆已交付", 3, String.valueOf(s.id));
        } else {
            // The store brought the car: it is in use at once, with nothing for the store to confirm.
            s.status = 4;
            db.message(db.biz(s.businessId).uid, "用户已确认取车", "用户已收到车辆，订单进行中", 3, String.valueOf(s.id));
        }
        sync(db, db.order(s.orderId));
        return null;
    }

    private Object returnCar(Req r) {
        SubRec s = mySub(r);
        if (s.status != 4) throw new ApiError(4011, "订单当前状态不能确认还车");
        if (s.orderType == 0) {
            s.status = 5;
            db.message(db.biz(s.businessId).uid, "用户已还车", "用户已确认还车，请检查车辆后确认", 5, String.valueOf(s.id));
        } else {
            // A charter car ends as its order's return ends it, so the order stays in a status its detail knows.
            finish(db, s);
            db.message(db.biz(s.businessId).uid, "用户已还车", "用户已还车，订单款项已转入店铺余额", 5, String.valueOf(s.id));
        }
        sync(db, db.order(s.orderId));
        return null;
    }

    private Object comment(Req r) {
        SubRec s = mySub(r);
        if (s.status != 6) throw new ApiError(4012, s.status == 7 ? "您已经评价过了" : "订单完成后才能评价");
        int rate = r.i("rate");
        if (rate < 1 || rate > 5) throw new ApiError(4013, "请选择评分");
        s.commentContent = r.need("content", "请输入内容");
        s.rate = rate;
        s.anony = r.i("anony") == 1 ? 1 : 0;
        s.commentImgs = r.str("imgs");
        s.commentTime = System.currentTimeMillis();
        s.status = 7;
        sync(db, db.order(s.orderId));
        db.message(db.biz(s.businessId).uid, "您收到一条新的评价", s.commentContent, 7, String.valueOf(s.id));
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Intervention requests

    /** A request for the platform to step in, about one of the user's sub-orders when an id is sent. */
    private Object feedback(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        FeedbackRec f = new FeedbackRec();
        f.id = db.nextId();
        f.uid = uid;
        f.content = r.need("content", "请输入内容");
        f.imgs = r.str("imgs");
        int id = r.i("subOrderId");
        if (id > 0) {
            SubRec s = db.sub(id);
            if (s == null || s.uid != uid) throw new ApiError(4001, "订单不存在");
            f.subOrderId = s.id;
        }
        f.created = System.currentTimeMillis();
        db.feedbacks.add(f);
        return null;
    }

    private Object feedbacks(Req r) {
        int uid = r.path("uid");
        r.auth(uid);
        List<FeedbackRec> mine = new ArrayList<>();
        for (int i = db.feedbacks.size() - 1; i >= 0; i--) if (db.feedbacks.get(i).uid == uid) mine.add(db.feedbacks.get(i));
        List<Object> out = new ArrayList<>();
        for (FeedbackRec f : r.page(mine)) out.add(StubServer.pojo("Feedback", f));
        return out;
    }
}
