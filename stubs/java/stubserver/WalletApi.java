// The stand-in server replacement of the app's backend: wallets (customer's and store's), charges,
// payout accounts, withdrawals and the pay password.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import stubserver.Db.BankCardRec;
import stubserver.Db.BizRec;
import stubserver.Db.OrderRec;
import stubserver.Db.UserRec;
import stubserver.Db.WithdrawRec;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class WalletApi {

    private final Db db;

    private WalletApi(StubServer s) {
        this.db = s.db;
    }

    static void register(StubServer s) {
        WalletApi a = new WalletApi(s);
        s.get("v1/users/{uid}/wallet", a::wallet);
        s.post("v1/orders/charge", a::charge);
        s.get("v1/users/{uid}/payPasswordIsSet", a::payPasswordIsSet);
        s.post("v1/users/{uid}/payPassword", a::setPayPassword);
        s.get("v1/walletAccounts", a::cards);
        s.post("v1/walletAccounts", a::addCard);
        s.delete("v1/walletAccounts/{accountId}", a::deleteCard);
        s.get("v1/withdraws", r -> a.withdraws(r, false));
        s.post("v1/withdraws", r -> a.withdraw(r, false));
        s.get("v1/b/withdraws", r -> a.withdraws(r, true));
        s.post("v1/b/withdraws", r -> a.withdraw(r, true));
        s.get("v1/b/businesses/{businessId}/wallet", a::storeWallet);
    }

    private UserRec me(Req r) {
        int uid = r.path("uid");
        r.auth(uid);
        return db.needUser(uid);
    }

    private Object wallet(Req r) {
        return StubServer.pojo("Wallet", null, "balance", me(r).balance);
    }

    /** A charge is an order of its own, paid with Alipay or WeChat; paying it credits the wallet. */
    private Object charge(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        db.needUser(uid);
        double money = Db.round2(r.d("charge"));
        if (money < 0.01) throw new ApiError(5010, "充值金额不能小于0.01元");
        OrderRec o = new OrderRec();
        o.id = db.nextId();
        o.uid = uid;
        o.orderType = 2;
        o.created = System.currentTimeMillis();
        o.orderNo = Db.orderNo(o.id, o.created);
        o.money = money;
        o.realMoney = money;
        db.orders.add(o);
        return StubServer.pojo("SimpleOrder", null, "orderId", o.id, "orderNo", o.orderNo, "realMoney", o.realMoney);
    }

    /** A guest (uid 0, as the home and car screens ask before sign-in) has none. */
    private Object payPasswordIsSet(Req r) {
        if (r.path("uid") == 0) return StubServer.pojo("PasswordStatus", null, "isSet", 0);
        UserRec u = me(r);
        return StubServer.pojo("PasswordStatus", null, "isSet", u.payPassword == null || u.payPassword.isEmpty() ? 0 : 1);
    }

    /** Sets the pay password (as the app sends it, MD5) with the code sent to the user's phone. */
    private Object setPayPassword(Req r) {
        UserRec u = me(r);
        String pwd = r.need("payPassword", "请输入支付密码");
        db.useSms(u.phone, r.str("code"));
        u.payPassword = pwd;
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Payout accounts

    private Object cards(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        List<Object> out = new ArrayList<>();
        for (BankCardRec c : db.bankCards) if (c.uid == uid) out.add(StubServer.pojo("BankCard", c));
        return out;
    }

    private Object addCard(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        BankCardRec c = new BankCardRec();
        c.id = db.nextId();
        c.uid = uid;
        c.name = r.need("name", "请输入账户姓名");
        c.num = r.need("num", "请输入账号");
        c.channel = r.need("channel", "请选择账户类型");
        if (!c.channel.equals("AliPay") && !c.channel.equals("WxPay") && !c.channel.equals("cardPay")) {
            throw new ApiError(5011, "不支持的账户类型");
        }
        if (c.channel.equals("cardPay") && !c.num.replace(" ", "").matches("\\d{12,19}")) {
            throw new ApiError(5012, "银行卡号格式不正确");
        }
        db.bankCards.add(c);
        return StubServer.pojo("BankCard", c);
    }

    private Object deleteCard(Req r) {
        int id = r.path("accountId");
        BankCardRec c = null;
        for (BankCardRec x : db.bankCards) if (x.id == id) c = x;
        if (c == null) throw new ApiError(404, 5013, "账户不存在");
        r.auth(c.uid);
        db.bankCards.remove(c);
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Withdrawals: the money leaves the balance when asked for; 0 waiting, 1 in progress, 2 done.

    private BizRec myStore(Req r, int uid) {
        BizRec b = db.needBiz(r.i("businessId"));
        if (b.uid != uid) throw new ApiError(403, 2005, "无权操作该店铺");
        return b;
    }

    private Object withdraw(Req r, boolean store) {
        int uid = r.i("uid");
        r.auth(uid);
        UserRec u = db.needUser(uid);
        BizRec b = store ? myStore(r, uid) : null;
        double money = Db.round2(r.d("money"));
        if (money <= 0) throw new ApiError(5014, "请输入提现金额");
        BankCardRec card = null;
        for (BankCardRec c : db.bankCards) if (c.id == r.i("accountId") && c.uid == uid) card = c;
        if (card == null) throw new ApiError(5015, "请选择提现账户");
        db.checkPayPassword(u, r.str("payPassword"));
        double balance = store ? b.balance : u.balance;
        if (money > balance) throw new ApiError(5005, "余额不足");
        if (store) b.balance = Db.round2(b.balance - money);
        else u.balance = Db.round2(u.balance - money);
        WithdrawRec w = new WithdrawRec();
        w.id = db.nextId();
        w.uid = uid;
        w.businessId = store ? b.id : 0;
        w.accountId = card.id;
        w.name = r.has("name") ? r.str("name") : card.name;
        w.type = r.has("type") ? r.str("type") : card.channel;
        w.account = r.has("account") ? r.str("account") : card.num;
        w.money = money;
        w.created = System.currentTimeMillis();
        db.withdraws.add(w);
        return null;
    }

    /** status -1 all, else that status; newest first. */
    private Object withdraws(Req r, boolean store) {
        int uid = r.i("uid");
        r.auth(uid);
        int status = r.i("status", -1);
        List<WithdrawRec> all = new ArrayList<>();
        for (int i = db.withdraws.size() - 1; i >= 0; i--) {
            WithdrawRec w = db.withdraws.get(i);
            if (w.uid == uid && (w.businessId > 0) == store && (status == -1 || w.status == status)) all.add(w);
        }
        all.sort((a, b) -> Long.compare(b.created, a.created));
        List<Object> out = new ArrayList<>();
        for (WithdrawRec w : r.page(all)) out.add(StubServer.pojo("Withdraw", w));
        return out;
    }

    private Object storeWallet(Req r) {
        BizRec b = db.needBiz(r.path("businessId"));
        r.auth(b.uid);
        return StubServer.pojo("Wallet", null, "balance", b.balance);
    }
}
