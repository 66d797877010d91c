// The stand-in server replacement of the app's backend: accounts (SMS codes, sign-up, sign-in,
// passwords, profile, push binding, upload token), addresses, messages, driver qualification,
// merchant application and enterprise service requests.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Db.AddressRec;
import stubserver.Db.BizRec;
import stubserver.Db.MessageRec;
import stubserver.Db.ServiceRec;
import stubserver.Db.StoreAuthRec;
import stubserver.Db.UserAuthRec;
import stubserver.Db.UserRec;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class AccountApi {

    private final StubServer s;
    private final Db db;

    private AccountApi(StubServer s) {
        this.s = s;
        this.db = s.db;
    }

    static void register(StubServer s) {
        AccountApi a = new AccountApi(s);
        s.post("v1/users/sms", a::sms);
        s.post("v1/users/reg", a::register);
        s.post("v1/users/login", a::login);
        s.post("v1/users/validate", a::validate);
        s.post("v1/users/findPwd", a::findPwd);
        s.post("v1/users/{uid}/password", a::resetPwd);
        s.post("v1/users/{uid}/logout", a::logout);
        s.get("v1/users/{uid}/profile", a::profile);
        s.post("v1/users/{uid}/profile", a::modifyProfile);
        s.post("v1/bases/bindPush", a::bindPush);
        s.get("v1/bases/uploadToken", a::uploadToken);
        s.get("v1/users/{uid}/addresses", a::addresses);
        s.post("v1/users/{uid}/addresses", a::addAddress);
        s.get("v1/users/{uid}/addresses/default", a::defaultAddress);
        s.post("v1/users/{uid}/addresses/default", a::setDefaultAddress);
        s.post("v1/users/{uid}/addresses/{addressId}", a::modifyAddress);
        s.delete("v1/users/{uid}/addresses/{addressId}", a::deleteAddress);
        s.get("v1/users/{uid}/messages", a::messages);
        s.get("v1/messages/count", a::msgCount);
        s.post("v1/messages/reset", a::readMsg);
        s.post("v1/mocks/pushMsg", a::pushMsg);
        s.get("v1/users/{uid}/auth", a::userAuthStatus);
        s.post("v1/users/{uid}/auth", a::userAuth);
        s.get("v1/businesses/auth", a::storeAuthStatus);
        s.post("v1/businesses/auth", a::storeAuth);
        s.post("v1/bases/enterpriseService", a::postService);
        s.get("v1/users/{uid}/enterpriseService", a::services);
    }

    // ---------------------------------------------------------------------------------------
    // Account

    static String phone(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new ApiError(1000, "手机号码格式错误");
        return phone;
    }

    static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw new ApiError(1004, "密码长度不能小于六位");
    }

    /** smsType 1 finds a password, 2 (or the 0 the sign-up screen sends) signs up, 3 resets the pay password. */
    private Object sms(Req r) {
        String phone = phone(r);
        int type = r.i("smsType");
        boolean known = db.userByPhone(phone) != null;
        if ((type == 0 || type == 2) && known) throw new ApiError(1007, "该手机号已注册");
        if ((type == 1 || type == 3) && !known) throw new ApiError(1001, "该手机号未注册");
        db.sendSms(phone);
        return null;
    }

    private Object register(Req r) {
        String phone = phone(r);
        String password = r.str("password");
        checkPassword(password);
        if (db.userByPhone(phone) != null) throw new ApiError(1007, "该手机号已注册");
        db.useSms(phone, r.str("code"));
        UserRec u = new UserRec();
        u.id = db.nextId();
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(7);
        u.created = System.currentTimeMillis();
        u.device = r.str("device");
        db.users.add(u);
        return user(u, s.issueToken(u.id));
    }

    private Object login(Req r) {
        String account = r.need("account", "请输入手机号");
        String password = r.str("password");
        if (password == null || password.isEmpty()) throw new ApiError(1004, "请输入密码");
        UserRec u = db.userByPhone(account);
        if (u == null) throw new ApiError(1001, "该手机号未注册");
        if (!password.equals(u.password)) throw new ApiError(1002, "密码错误");
        u.device = r.str("device");
        return user(u, s.issueToken(u.id));
    }

    private Object validate(Req r) {
        db.useSms(phone(r), r.str("code"));
        return null;
    }

    private Object findPwd(Req r) {
        String phone = phone(r);
        String password = r.str("password");
        checkPassword(password);
        UserRec u = db.userByPhone(phone);
        if (u == null) throw new ApiError(1001, "该手机号未注册");
        db.useSms(phone, r.str("code"));
        u.password = password;
        return null;
    }

    private Object resetPwd(Req r) {
        UserRec u = me(r);
        if (!u.password.equals(r.str("oldPassword"))) throw new ApiError(1008, "原密码错误");
        String password = r.str("password");
        checkPassword(password);
        u.password = password;
        return null;
    }

    private Object logout(Req r) {
        me(r);
        db.tokens.remove(r.header("Authorization"));
        return null;
    }

    private Object profile(Req r) {
        return user(me(r), null);
    }

    private Object modifyProfile(Req r) {
        UserRec u = me(r);
        if (r.has("nickname")) u.nickname = r.str("nickname").trim();
        if (r.has("gender")) u.gender = r.i("gender");
        if (r.str("avatar") != null) u.avatar = r.str("avatar");
        return null;
    }

    private Object bindPush(Req r) {
        UserRec u = db.user(r.i("uid"));
        if (u != null) {
            u.pushToken = r.str("token");
            u.device = r.str("device");
            u.version = r.str("version") + " (" + r.str("versionCode") + ")";
        }
        return null;
    }

    /** Upload credentials for this server's object store (a host name, taken as the bucket's domain). */
    private Object uploadToken(Req r) {
        Map<String, Object> m = new HashMap<>();
        m.put("endpoint", "http://localhost:" + s.port());
        m.put("bucketName", StubServer.BUCKET);
        m.put("accessid", "STS.stub" + Long.toString(db.random.nextLong() & Long.MAX_VALUE, 36));
        m.put("accesskey", Long.toString(db.random.nextLong() & Long.MAX_VALUE, 36));
        m.put("token", Long.toString(db.random.nextLong() & Long.MAX_VALUE, 36));
        m.put("expiration", System.currentTimeMillis() + Db.HOUR);
        return StubServer.pojo("AliOss", StubServer.GSON.toJsonTree(m).getAsJsonObject());
    }

    /** The user of the {uid} path, whose token the request must carry. */
    UserRec me(Req r) {
        int uid = r.path("uid");
        r.auth(uid);
        return db.needUser(uid);
    }

    Object user(UserRec u, String token) {
        int collects = 0;
        for (Db.CollectionRec c : db.collections) if (c.uid == u.id) collects++;
        int orders = 0;
        for (Db.OrderRec o : db.orders) if (o.uid == u.id && o.orderType != 2) orders++;
        return StubServer.pojo("User", u, "collectCount", collects, "orderCount", orders, "token", token);
    }

    // ---------------------------------------------------------------------------------------
    // Addresses

    private List<AddressRec> mine(int uid) {
        List<AddressRec> out = new ArrayList<>();
        for (AddressRec a : db.addresses) if (a.uid == uid) out.add(a);
        return out;
    }

    private AddressRec myAddress(Req r, UserRec u) {
        AddressRec a = db.address(r.path("addressId"));
        if (a == null || a.uid != u.id) throw new ApiError(404, 6001, "地址不存在");
        return a;
    }

    private void fill(AddressRec a, Req r) {
        a.name = r.need("name", "请输入姓名");
        a.phone = r.need("phone", "请输入手机号");
        if (!a.phone.matches("1\\d{10}")) throw new ApiError(1000, "请输入正确的手机号");
        a.address = r.need("address", "请输入具体地址");
        a.province = r.need("province", "请选择地址");
        a.city = r.str("city");
        a.area = r.str("area");
        a.code = r.str("code");
    }

    private void makeDefault(AddressRec a) {
        for (AddressRec x : mine(a.uid)) x.beDefault = 0;
        a.beDefault = 1;
    }

    private Object addresses(Req r) {
        UserRec u = me(r);
        List<Object> out = new ArrayList<>();
        for (AddressRec a : mine(u.id)) {
            if (a.beDefault == 1) out.add(0, StubServer.pojo("Address", a));
            else out.add(StubServer.pojo("Address", a));
        }
        return out;
    }

    private Object addAddress(Req r) {
        UserRec u = me(r);
        AddressRec a = new AddressRec();
        a.id = db.nextId();
        a.uid = u.id;
        fill(a, r);
        boolean first = mine(u.id).isEmpty();
        db.addresses.add(a);
        if (r.i("beDefault") == 1 || first) makeDefault(a);
        return StubServer.pojo("Address", a);
    }

    private Object modifyAddress(Req r) {
        UserRec u = me(r);
        AddressRec a = myAddress(r, u);
        fill(a, r);
        if (r.i("beDefault") == 1) makeDefault(a);
        else a.beDefault = 0;
        return StubServer.pojo("Address", a);
    }

    private Object defaultAddress(Req r) {
        UserRec u = me(r);
        for (AddressRec a : mine(u.id)) if (a.beDefault == 1) return StubServer.pojo("Address", a);
        throw new ApiError(404, 6002, "还没有默认地址");
    }

    private Object setDefaultAddress(Req r) {
        UserRec u = me(r);
        AddressRec a = db.address(r.i("addressId"));
        if (a == null || a.uid != u.id) throw new ApiError(404, 6001, "地址不存在");
        makeDefault(a);
        return null;
    }

    private Object deleteAddress(Req r) {
        UserRec u = me(r);
        AddressRec a = myAddress(r, u);
        db.addresses.remove(a);
        if (a.beDefault == 1 && !mine(u.id).isEmpty()) makeDefault(mine(u.id).get(0));
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Messages

    private List<MessageRec> messagesOf(int uid) {
        List<MessageRec> out = new ArrayList<>();
        for (MessageRec m : db.messages) if (m.uid == uid) out.add(m);
        out.sort((a, b) -> Long.compare(b.created, a.created) != 0 ? Long.compare(b.created, a.created) : b.id - a.id);
        return out;
    }

    private Object messages(Req r) {
        UserRec u = me(r);
        List<Object> out = new ArrayList<>();
        for (MessageRec m : r.page(messagesOf(u.id))) out.add(StubServer.pojo("Message", m));
        return out;
    }

    /** A guest (uid 0, as the home screen asks before sign-in) has no messages. */
    private Object msgCount(Req r) {
        int uid = r.i("uid");
        if (uid == 0) return StubServer.pojo("MsgCount", null, "unreadCount", 0);
        r.auth(uid);
        int unread = 0;
        for (MessageRec m : messagesOf(uid)) if (m.read == 0) unread++;
        return StubServer.pojo("MsgCount", null, "unreadCount", unread);
    }

    private Object readMsg(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        for (MessageRec m : messagesOf(uid)) m.read = 1;
        return null;
    }

    /** A push to the user: written to the user's messages. */
    private Object pushMsg(Req r) {
        UserRec u = db.needUser(r.i("uid"));
        db.message(u.id, r.need("title", "请输入标题"), r.str("content"), 101, "");
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Driver qualification and merchant application

    private Object userAuthStatus(Req r) {
        UserRec u = me(r);
        for (UserAuthRec a : db.userAuths) if (a.uid == u.id) return StubServer.pojo("UserAuth", a);
        throw new ApiError(1010, "还未提交驾驶资格认证");
    }

    private Object userAuth(Req r) {
        UserRec u = me(r);
        UserAuthRec a = null;
        for (UserAuthRec x : db.userAuths) if (x.uid == u.id) a = x;
        if (a != null && a.status == 0) throw new ApiError(1011, "认证正在审核中，请耐心等待");
        if (a != null && a.status == 1) throw new ApiError(1012, "您已通过驾驶资格认证");
        if (a == null) {
            a = new UserAuthRec();
            a.uid = u.id;
            db.userAuths.add(a);
        }
        a.name = r.need("name", "请输入真实姓名");
        a.idcard = r.need("idcard", "请输入身份证号");
        if (!a.idcard.matches("\\d{17}[\\dXx]")) throw new ApiError(1013, "身份证号码不正确");
        a.idcardFirstDate = r.need("idcardFirstDate", "请选择初次领证日期");
        a.type = r.need("type", "请选择准驾车型");
        a.driverLicenseNo = r.need("driverLicenseNo", "请输入驾驶证号");
        a.driverLicensePic = r.need("driverLicensePic", "请上传驾驶证照片");
        a.status = 0;
        a.reason = null;
        a.created = System.currentTimeMillis();
        return StubServer.pojo("UserAuth", a);
    }

    private Object storeAuthStatus(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        for (StoreAuthRec a : db.storeAuths) if (a.uid == uid) return StubServer.pojo("StoreAuth", a);
        BizRec b = db.bizOf(uid);
        if (b != null) {
            StoreAuthRec a = new StoreAuthRec();
            a.uid = uid;
            a.name = b.name;
            a.status = 1;
            return StubServer.pojo("StoreAuth", a);
        }
        throw new ApiError(2001, "还未提交商家认证");
    }

    private Object storeAuth(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        db.needUser(uid);
        if (db.bizOf(uid) != null) throw new ApiError(2003, "您已经是认证商家");
        StoreAuthRec a = null;
        for (StoreAuthRec x : db.storeAuths) if (x.uid == uid) a = x;
        if (a != null && a.status == 0) throw new ApiError(2004, "认证正在审核中，请耐心等待");
        if (a == null) {
            a = new StoreAuthRec();
            a.uid = uid;
            db.storeAuths.add(a);
        }
        a.name = r.need("name", "请输入店铺名称");
        a.permit = r.need("permit", "请输入许可证号码");
        a.permitPic = r.need("permitPic", "请上传许可证副本");
        a.legalPersonName = r.need("legalPersonName", "请输入法人代表姓名");
        a.legalPersonIdcard = r.need("legalPersonIdcard", "请输入法人身份证号");
        if (!a.legalPersonIdcard.matches("\\d{17}[\\dXx]")) throw new ApiError(1013, "身份证号码不正确");
        a.province = r.need("province", "请选择地址");
        a.city = r.str("city");
        a.area = r.str("area");
        a.address = r.need("address", "请输入具体地址");
        a.lng = r.d("lng");
        a.lat = r.d("lat");
        a.status = 0;
        a.reason = null;
        a.created = System.currentTimeMillis();
        return StubServer.pojo("StoreAuth", a);
    }

    // ---------------------------------------------------------------------------------------
    // Enterprise service

    private Object postService(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        ServiceRec v = new ServiceRec();
        v.id = db.nextId();
        v.uid = uid;
        v.companyName = r.need("companyName", "请输入公司名称");
        v.contactName = r.need("contactName", "请输入联系人");
        v.phone = r.need("phone", "请输入手机号");
        v.tel = r.str("tel");
        v.type = r.need("type", "请选择服务类型");
        v.province = r.str("province");
        v.city = r.need("city", "请选择城市");
        v.email = r.str("email");
        v.created = System.currentTimeMillis();
        db.services.add(v);
        return null;
    }

    private Object services(Req r) {
        UserRec u = me(r);
        List<ServiceRec> mine = new ArrayList<>();
        for (ServiceRec v : db.services) if (v.uid == u.id) mine.add(v);
        Collections.reverse(mine);
        List<Object> out = new ArrayList<>();
        for (ServiceRec v : r.page(mine)) out.add(StubServer.pojo("Service", v));
        return out;
    }
}
