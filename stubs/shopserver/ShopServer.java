// Stand-in for the shop server (see the class comment).
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's shop server (the real one can't be had), answering the contract in
 * shared/notes/api.md with the {"code","msg","data"} envelope. Seeded from shop-data.json beside this file;
 * all state is kept in memory. SMS codes are printed to this server's log instead of being sent. The
 * WeChat-pay and Alipay endpoints answer with the data those SDKs take, and nothing marks such a payment
 * done: those services are stand-ins that answer unpaid. Images are served under /img/ (uploads, else a
 * plain placeholder PNG per name). The calls that carry a password read their parameters from a POST form only.
 * Start alone: main [port] (default 8866); the app reads the root from the system property "shop.server".
 */
public class ShopServer {

    private static final String OK = "0000";
    private static final long PAY_MINUTES = 30;

    private final HttpServer http;
    private final JSONObject data;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> afterSales = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;
    private String base;

    public ShopServer(int port) throws Exception {
        InputStream in = ShopServer.class.getResourceAsStream("shop-data.json");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        in.close();
        data = new JSONObject(buf.toString("UTF-8"));
        JSONArray seedUsers = data.getJSONArray("users");
        for (int i = 0; i < seedUsers.length(); i++) {
            JSONObject u = newUser(seedUsers.getJSONObject(i).getString("account"));
            JSONObject seed = seedUsers.getJSONObject(i);
            for (String k : keys(seed)) u.put(k, seed.get(k));
        }
        JSONArray seedOrders = data.getJSONArray("orders");
        for (int i = 0; i < seedOrders.length(); i++) orders.add(seedOrders.getJSONObject(i));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last made for a phone, as printed to the log. */
    public synchronized String smsCodeOf(String phone) {
        return smsCodes.get(phone);
    }

    /** Sets the app version that app/version announces (the data file holds the installed app's). */
    public synchronized void setAppVersion(String version) throws Exception {
        data.put("version", version);
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        log("shop server stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    private static void log(String line) {
        System.out.println("[shopserver] " + line);
    }

    // ------------------------------------------------------------------ HTTP

    private synchronized void handle(HttpExchange ex) {
        try {
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/")) {
                byte[] png = image(path.substring(4));
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                send(ex, png == null ? 404 : 200, png == null ? new byte[0] : png);
                return;
            }
            if (path.equals("app/download")) {
                // Stands for the announced version's APK: a small file naming that version.
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                send(ex, 200, ("APK " + data.getString("version")).getBytes("UTF-8"));
                return;
            }
            Map<String, String> p = new HashMap<>();
            // The calls that carry a password take their form from the POST body alone, never from the URL.
            if (!path.matches("user/(login|findPsd|modifyPsd|setPayPsd)|pay/wallet")) form(ex.getRequestURI().getRawQuery(), p);
            if (path.startsWith("h5/")) {
                String html = page(path.substring(3), p);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(ex, html == null ? 404 : 200, html == null ? new byte[0] : html.getBytes("UTF-8"));
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) body.write(b, 0, n);
            form(body.toString("UTF-8"), p);
            cancelOverdue();
            JSONObject answer = route(path, p);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, answer == null ? 404 : 200, (answer == null ? "" : answer.toString()).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, String.valueOf(e).getBytes("UTF-8"));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws Exception {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void form(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private JSONObject route(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "user/sendCode": return sendCode(p.get("phone"));
            case "user/codeLogin": return codeLogin(p);
            case "user/login": return login(p);
            case "user/wxLogin": return wxLogin(p);
            case "user/findPsd": return findPsd(p);
            case "user/info": return userInfo(p);
            case "user/modify": return modifyUser(p);
            case "user/modifyPsd": return modifyPsd(p);
            case "user/hasPayPsd": return hasPayPsd(p);
            case "user/setPayPsd": return setPayPsd(p);
            case "user/ywy": return ywy(p);
            case "user/bindInvitationCode": return bindInvitationCode(p);
            case "app/version": return ok(obj("appVersionsNum", data.getString("version")));
            case "home": return home();
            case "goods/detail": return goodsDetail(p);
            case "category/list": return ok(data.getJSONArray("categories"));
            case "category/goods": return goodsWhere("categoryId", p.get("typeId"));
            case "search/hot": return ok(data.getJSONArray("hotWords"));
            case "search/goods": return search(p);
            case "goods/recommend": return goodsWhere("section", "specialrecommend");
            case "order/count": return orderCount(p);
            case "order/preview": return preview(p);
            case "order/useBeans": return useBeans(p);
            case "order/create": return createOrder(p);
            case "order/list": return orderList(p);
            case "order/search": return searchOrders(p);
            case "order/saleAfterList": return saleAfterCandidates(p);
            case "order/detail": return orderDetail(p);
            case "order/cancel": return cancelOrder(p);
            case "order/receive": return receiveOrder(p);
            case "order/delete": return deleteOrder(p);
            case "pay/wallet": return walletPay(p);
            case "pay/wx": return payableOrder(p) == null ? fail("订单不可支付") : ok(wxPayData(p.get("orderId")));
            case "pay/ali": return payableOrder(p) == null ? fail("订单不可支付") : ok(aliPayData(p.get("orderId"), p.get("actualPay")));
            case "wallet/options": return ok(data.getJSONArray("rechargeOptions"));
            case "wallet/wxRecharge": return recharge(p, true);
            case "wallet/aliRecharge": return recharge(p, false);
            case "wallet/ledger": return user(p) == null ? fail("用户不存在") : ok(user(p).getJSONArray("walletLog"));
            case "coupon/mine": return myCoupons(p);
            case "coupon/center": return couponCenter(p);
            case "coupon/take": return takeCoupon(p);
            case "coupon/select": return selectCoupon(p);
            case "beans/list": return user(p) == null ? fail("用户不存在") : ok(user(p).getJSONArray("beanLog"));
            case "beans/change": return changeBeans(p);
            case "address/list": return user(p) == null ? fail("用户不存在") : ok(user(p).getJSONArray("addresses"));
            case "address/save": return saveAddress(p);
            case "address/delete": return deleteAddress(p);
            case "aftersale/apply": return applyAfterSale(p);
            case "aftersale/list": return afterSaleList(p);
            case "logistics": return logistics(p);
            case "notice/list": return ok(data.getJSONArray("notices"));
            case "city/list": return ok(data.getJSONArray("cities"));
            default: return null;
        }
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject obj(Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static List<String> keys(JSONObject o) {
        List<String> list = new ArrayList<>();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) list.add(it.next());
        return list;
    }

    private static List<JSONObject> list(JSONArray a) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private static JSONObject ok(Object data) throws Exception {
        return obj("code", OK, "msg", "成功", "data", data);
    }

    private static JSONObject fail(String msg) throws Exception {
        return obj("code", "1001", "msg", msg, "data", "");
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return null;
        }
    }

    private static String str(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String img(String rel) {
        return rel == null || rel.isEmpty() ? "" : base + "img/" + rel;
    }

    private JSONObject user(Map<String, String> p) {
        String account = p.get("account") != null ? p.get("account") : p.get("username");
        return account == null ? null : users.get(account);
    }

    private JSONObject newUser(String account) throws Exception {
        JSONObject u = obj("id", UUID.randomUUID().toString().replace("-", ""), "account", account, "password", "", "payPassword", "",
                "nickname", "用户" + account.substring(Math.max(0, account.length() - 4)), "headImg", "", "sex", "s", "birthday", "",
                "openId", "", "wallet", "0.00", "xiongDou", 0, "score", 0, "codeNum", "",
                "addresses", new JSONArray(), "coupons", new JSONArray(), "beanLog", new JSONArray(), "walletLog", new JSONArray());
        users.put(account, u);
        return u;
    }

    /** The user object that the app stores after a login. */
    private JSONObject loginData(JSONObject u, boolean created) throws Exception {
        return obj("id", u.getString("id"), "account", u.getString("account"), "nickname", u.getString("nickname"),
                "headImg", img(u.getString("headImg")), "sex", u.getString("sex"), "birthday", u.getString("birthday"),
                "openId", u.getString("openId"), "score", String.valueOf(u.getInt("score")), "postcode", created ? "y" : "n");
    }

    private boolean codeRight(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private void beanLog(JSONObject u, String description, String orderId, String type, int amount) throws Exception {
        u.put("xiongDou", u.getInt("xiongDou") + ("b".equals(type) ? -amount : amount));
        u.getJSONArray("beanLog").put(obj("description", description, "orderId", orderId, "createTime", now(), "type", type,
                "amount", String.valueOf(amount)));
    }

    // ------------------------------------------------------------------ users

    private JSONObject sendCode(String phone) throws Exception {
        if (phone == null || !phone.matches("\\d{11}")) return fail("手机号码不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return ok("");
    }

    private JSONObject codeLogin(Map<String, String> p) throws Exception {
        String account = p.get("account");
        if (!codeRight(account, p.get("code"))) return fail("验证码错误");
        boolean created = !users.containsKey(account);
        JSONObject u = created ? newUser(account) : users.get(account);
        if ("3".equals(p.get("loginType")) && p.get("openid") != null) u.put("openId", p.get("openid"));
        return ok(loginData(u, created));
    }

    private JSONObject login(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null || u.getString("password").isEmpty() || !u.getString("password").equals(p.get("password"))) {
            return fail("账号或密码错误");
        }
        return ok(loginData(u, false));
    }

    private JSONObject wxLogin(Map<String, String> p) throws Exception {
        for (JSONObject u : users.values()) {
            if (!u.getString("openId").isEmpty() && u.getString("openId").equals(p.get("openid"))) return ok(loginData(u, false));
        }
        return obj("code", "1002", "msg", "未绑定手机号", "data", "");
    }

    private JSONObject findPsd(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        if (!codeRight(p.get("account"), p.get("code"))) return fail("验证码错误");
        u.put("password", p.get("newPsd"));
        return ok("");
    }

    private JSONObject userInfo(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        int unused = 0, payNot = 0, send = 0;
        for (JSONObject c : list(u.getJSONArray("coupons"))) if (couponState(c) == 0) unused++;
        for (JSONObject o : ordersOf(u.getString("account"))) {
            if (o.getString("status").equals("init") && o.getString("paystatus").equals("n")) payNot++;
            if (o.getString("status").equals("send")) send++;
        }
        return ok(obj("headImage", img(u.getString("headImg")), "nickname", u.getString("nickname"), "account", u.getString("account"),
                "sex", u.getString("sex"), "birthday", u.getString("birthday"), "xiongDou", String.valueOf(u.getInt("xiongDou")),
                "walletMoney", u.getString("wallet"), "coupons", String.valueOf(unused), "payNotCount", String.valueOf(payNot),
                "sendCount", String.valueOf(send)));
    }

    private JSONObject modifyUser(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        String head = p.get("head");
        if (head != null && !head.isEmpty()) {
            String rel = "upload/head-" + (++seq) + ".jpg";
            images.put(rel, Base64.getMimeDecoder().decode(head.substring(head.indexOf(',') + 1)));
            u.put("headImg", rel);
        }
        for (String k : new String[]{"nickname", "sex", "birthday"}) if (p.get(k) != null) u.put(k, p.get(k));
        return ok("");
    }

    private JSONObject modifyPsd(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null || !u.getString("password").equals(p.get("oldPsd"))) return fail("原密码错误");
        u.put("password", p.get("newPsd"));
        return ok("");
    }

    private JSONObject hasPayPsd(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        return u.getString("payPassword").isEmpty() ? obj("code", OK, "msg", "用户未设置支付密码", "data", "")
                : obj("code", OK, "msg", "已设置", "data", "y");
    }

    private JSONObject setPayPsd(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        if (!codeRight(p.get("account"), p.get("code"))) return fail("验证码错误");
        if (p.get("payPsd") == null || !p.get("payPsd").matches("\\d{6}")) return fail("支付密码须为6位数字");
        u.put("payPassword", p.get("payPsd"));
        return obj("code", OK, "msg", "密码设置成功", "data", "");
    }

    private JSONObject ywy(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        String code = u.getString("codeNum");
        return ok(obj("ywyUrl", code.isEmpty() ? "" : base + "h5/invite?code=" + code, "codeNum", code));
    }

    private JSONObject bindInvitationCode(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        for (JSONObject inviter : users.values()) {
            if (inviter != u && !inviter.getString("codeNum").isEmpty() && inviter.getString("codeNum").equals(p.get("code"))) {
                u.put("inviter", inviter.getString("account"));
                return ok("");
            }
        }
        return fail("邀请码不存在");
    }

    // ------------------------------------------------------------------ catalogue

    private JSONObject goods(String id) throws Exception {
        for (JSONObject g : list(data.getJSONArray("goods"))) if (g.getString("id").equals(id)) return g;
        return null;
    }

    private JSONObject goodsJson(JSONObject g) throws Exception {
        JSONArray specs = new JSONArray();
        for (JSONObject s : list(g.getJSONArray("specs"))) {
            specs.put(obj("id", s.getString("id"), "specSize", s.getString("specSize"), "specPrice", s.getString("specPrice"),
                    "couponsPrice", s.getString("couponsPrice")));
        }
        return obj("id", g.getString("id"), "name", g.getString("name"), "picture", g.getString("picture"), "price", g.getString("price"),
                "nowPrice", g.getString("nowPrice"), "activityPrice", g.getString("activityPrice"), "introduce", g.getString("introduce"),
                "label", g.getString("label"), "specList", specs);
    }

    private JSONArray section(String name) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject g : list(data.getJSONArray("goods"))) {
            if (g.getJSONArray("sections").toString().contains("\"" + name + "\"")) out.put(goodsJson(g));
        }
        return out;
    }

    private JSONObject home() throws Exception {
        JSONArray banners = new JSONArray();
        for (JSONObject b : list(data.getJSONArray("banners"))) {
            banners.put(obj("title", b.getString("title"), "link", b.getString("link").isEmpty() ? "" : base + b.getString("link"), "picture", img(b.getString("picture"))));
        }
        long midnight = (System.currentTimeMillis() / 86400000L + 1) * 86400000L;
        return ok(obj("banner", banners, "shop", new JSONArray().put(data.getJSONObject("shop")),
                "tehuiproduct", section("tehui"), "xinshitime", String.valueOf(Math.max(1, (midnight - System.currentTimeMillis()) / 1000)),
                "xianshiproduct", section("xianshi"), "uoxiantejia", section("uoxian"), "hotsale", section("hotsale"),
                "specialrecommend", section("specialrecommend"), "freshfruits", section("freshfruits")));
    }

    private JSONObject goodsDetail(Map<String, String> p) throws Exception {
        JSONObject g = goods(p.get("id"));
        if (g == null) return fail("商品不存在");
        JSONObject out = goodsJson(g);
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < g.getJSONArray("detailImages").length(); i++) {
            html.append(i == 0 ? "" : "|").append(img(g.getJSONArray("detailImages").getString(i)));
        }
        JSONArray imgs = g.getJSONArray("images");
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < imgs.length(); i++) joined.append(i == 0 ? "" : ",").append(imgs.getString(i));
        return ok(out.put("images", joined.toString()).put("nutrients", g.getString("nutrients")).put("productHTML", html.toString()));
    }

    private JSONObject goodsWhere(String key, String value) throws Exception {
        if ("section".equals(key)) return ok(section(value));
        JSONArray out = new JSONArray();
        for (JSONObject g : list(data.getJSONArray("goods"))) if (g.getString(key).equals(value)) out.put(goodsJson(g));
        return ok(out);
    }

    private JSONObject search(Map<String, String> p) throws Exception {
        String word = p.get("keyword") == null ? "" : p.get("keyword").trim();
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(p.get("page")));
        } catch (Exception ignored) {
        }
        JSONArray out = new JSONArray();
        int skip = (page - 1) * 20;
        for (JSONObject g : list(data.getJSONArray("goods"))) {
            if (g.getString("name").contains(word) && skip-- <= 0 && out.length() < 20) out.put(goodsJson(g));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ pricing and coupons

    /** Prices the lines [{id, stock, specId}] from the catalogue: {lines, dropped, total}. */
    private JSONObject price(String goodsJson) throws Exception {
        JSONArray in = new JSONArray(goodsJson == null ? "[]" : goodsJson);
        JSONArray lines = new JSONArray();
        boolean dropped = false;
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < in.length(); i++) {
            JSONObject line = in.getJSONObject(i);
            JSONObject g = goods(line.optString("id"));
            JSONObject spec = null;
            for (JSONObject s : g == null ? new ArrayList<JSONObject>() : list(g.getJSONArray("specs"))) {
                if (spec == null && (line.optString("specId").isEmpty() || s.getString("id").equals(line.optString("specId")))) spec = s;
            }
            int qty = line.optInt("stock");
            if (spec == null || qty <= 0 || qty > spec.getInt("stock")) {
                dropped = true;
                continue;
            }
            BigDecimal unit = money(spec.getString("specPrice"));
            total = total.add(unit.multiply(new BigDecimal(qty)));
            lines.put(obj("id", g.getString("id"), "specId", spec.getString("id"), "name", g.getString("name"),
                    "picture", g.getString("picture"), "nowPrice", str(unit), "price", g.getString("price"),
                    "spec", spec.getString("specSize"), "stock", qty));
        }
        return obj("lines", lines, "dropped", dropped, "total", str(total));
    }

    private BigDecimal freight(BigDecimal total) {
        return total.signum() == 0 ? BigDecimal.ZERO : money(data.optString("freight"));
    }

    private JSONObject template(String id) throws Exception {
        for (JSONObject t : list(data.getJSONArray("couponTemplates"))) if (t.getString("id").equals(id)) return t;
        return null;
    }

    /** 0 unused, 1 used, 2 expired. */
    private int couponState(JSONObject c) throws Exception {
        long end = c.getLong("taken") + template(c.getString("templateId")).getInt("days") * 86400000L;
        return c.getInt("state") == 0 && System.currentTimeMillis() > end ? 2 : c.getInt("state");
    }

    /** A coupon of the user by id (any user's when u is null). */
    private JSONObject userCoupon(JSONObject u, String id) throws Exception {
        for (JSONObject owner : u == null ? users.values() : java.util.Collections.singletonList(u)) {
            for (JSONObject c : list(owner.getJSONArray("coupons"))) if (c.getString("id").equals(id)) return c;
        }
        return null;
    }

    /** Money off by an unused coupon on a goods total (lines: the order's lines, or null), or null when it doesn't apply. */
    private BigDecimal couponOff(JSONObject c, BigDecimal total, JSONArray lines) throws Exception {
        if (c == null || couponState(c) != 0) return null;
        JSONObject t = template(c.getString("templateId"));
        BigDecimal discount = money(t.getString("discount"));
        boolean reached = total.compareTo(money(t.getString("expire"))) >= 0;
        switch (t.getInt("type")) {
            case 1:
                return reached ? discount.min(total) : null;
            case 2:
                return reached ? total.subtract(total.multiply(discount).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP)) : null;
            default:
                boolean has = lines == null;
                for (int i = 0; lines != null && i < lines.length(); i++) has |= lines.getJSONObject(i).getString("id").equals(t.getString("productId"));
                return has ? discount.min(total) : null;
        }
    }

    private JSONObject couponJson(JSONObject c) throws Exception {
        JSONObject t = template(c.getString("templateId"));
        int type = t.getInt("type");
        JSONObject product = type == 3 ? goods(t.getString("productId")) : null;
        return obj("id", c.getString("id"), "title", type == 1 ? "满减券" : type == 2 ? "折扣券" : "抵用券", "discount", t.getString("discount"),
                "expire", t.getString("expire"), "type", product == null ? "" : product.getString("name"),
                "startDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.getLong("taken"))));
    }

    private JSONObject myCoupons(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        JSONArray out = new JSONArray();
        for (JSONObject c : list(u.getJSONArray("coupons"))) if (String.valueOf(couponState(c)).equals(p.get("state"))) out.put(couponJson(c));
        return ok(out);
    }

    private boolean taken(JSONObject u, String templateId) throws Exception {
        for (JSONObject c : list(u.getJSONArray("coupons"))) if (c.getString("templateId").equals(templateId)) return true;
        return false;
    }

    private JSONObject couponCenter(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        JSONObject out = obj("manJian", new JSONArray(), "zheKou", new JSONArray(), "diYong", new JSONArray());
        for (JSONObject t : list(data.getJSONArray("couponTemplates"))) {
            JSONObject item = obj("id", t.getString("id"), "isGet", u != null && taken(u, t.getString("id")) ? "n" : "y",
                    "discount", t.getString("discount"), "expire", t.getString("expire"));
            JSONObject g = goods(t.getString("productId"));
            if (g != null) item.put("product", obj("name", g.getString("name"), "picture", g.getString("picture")));
            out.getJSONArray(new String[]{"", "manJian", "zheKou", "diYong"}[t.getInt("type")]).put(item);
        }
        return ok(out);
    }

    private JSONObject takeCoupon(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null || template(p.get("couponId")) == null) return fail("优惠券不存在");
        if (taken(u, p.get("couponId"))) return obj("code", "1002", "msg", "已领取过该优惠券", "data", "");
        u.getJSONArray("coupons").put(obj("id", String.valueOf(++seq), "templateId", p.get("couponId"), "state", 0,
                "taken", System.currentTimeMillis()));
        return obj("code", OK, "msg", "领取成功", "data", "isGet");
    }

    private JSONObject selectCoupon(Map<String, String> p) throws Exception {
        BigDecimal total = money(String.valueOf(p.get("goodsMoney")));
        BigDecimal freight = money(String.valueOf(p.get("freight")));
        if (total == null || freight == null) return fail("金额不正确");
        BigDecimal off = couponOff(userCoupon(null, p.get("couponId")), total, null);
        if (off == null) return fail("该优惠券不满足使用条件");
        return ok(obj("ActualPay", str(total.subtract(off).add(freight)), "exchangeMoney", str(off)));
    }

    // ------------------------------------------------------------------ orders

    private List<JSONObject> ordersOf(String account) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders) if (o.getString("account").equals(account) && !o.optBoolean("deleted")) out.add(o);
        return out;
    }

    private JSONObject order(String id) throws Exception {
        for (JSONObject o : orders) if (o.getString("orderId").equals(id) && !o.optBoolean("deleted")) return o;
        return null;
    }

    private JSONObject orderCount(Map<String, String> p) throws Exception {
        int n = 0;
        for (JSONObject o : ordersOf(String.valueOf(p.get("account")))) if (!o.getString("status").equals("cancel")) n++;
        return ok(String.valueOf(n));
    }

    private JSONObject preview(Map<String, String> p) throws Exception {
        JSONObject priced = price(p.get("goods"));
        JSONObject u = user(p);
        BigDecimal total = money(priced.getString("total"));
        JSONArray coupons = new JSONArray();
        JSONObject address = obj("id", "0", "name", "", "mobile", "", "pcadetail", "", "address", "");
        if (u != null) {
            for (JSONObject c : list(u.getJSONArray("coupons"))) {
                if (couponOff(c, total, priced.getJSONArray("lines")) != null) coupons.put(couponJson(c));
            }
            if (u.getJSONArray("addresses").length() > 0) {
                JSONObject a = u.getJSONArray("addresses").getJSONObject(0);
                address = obj("id", a.getString("id"), "name", a.getString("name"), "mobile", a.getString("mobile"),
                        "pcadetail", a.getString("province") + a.getString("city") + a.getString("area") + a.getString("floor"),
                        "address", a.getString("address"));
            }
        }
        return obj("code", priced.getBoolean("dropped") ? "0001" : OK, "msg", priced.getBoolean("dropped") ? "部分商品已下架或库存不足" : "成功",
                "data", obj("products", priced.getJSONArray("lines"), "wallet", u == null ? "0.00" : u.getString("wallet"),
                        "defaultAddress", address, "total", str(total), "freight", str(freight(total)), "exchangeMoney", "0.00",
                        "ActualPay", str(total.add(freight(total))), "coupons", coupons));
    }

    /** Beans usable on a goods total: at most half the whole yuan of it, 100 beans a yuan. */
    private static int beansUsable(JSONObject u, BigDecimal total) throws Exception {
        return Math.min(u.getInt("xiongDou"), total.setScale(0, RoundingMode.DOWN).intValue() * 50);
    }

    private JSONObject useBeans(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        BigDecimal total = money(price(p.get("goods")).getString("total"));
        int coin = 0;
        if ("1".equals(p.get("use"))) {
            if (u.getInt("xiongDou") < 300 || total.compareTo(new BigDecimal(6)) < 0) return fail("熊豆不足300或订单金额不足6元");
            coin = beansUsable(u, total);
        }
        BigDecimal off = new BigDecimal(coin).divide(new BigDecimal(100), 2, RoundingMode.DOWN);
        return ok(obj("discount", str(off), "actualPay", str(total.add(freight(total)).subtract(off)), "coin", String.valueOf(coin)));
    }

    private JSONObject createOrder(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        JSONObject priced = price(p.get("goods"));
        JSONArray lines = priced.getJSONArray("lines");
        if (priced.getBoolean("dropped") || lines.length() == 0) return fail("商品已下架或库存不足");
        JSONObject address = null;
        for (JSONObject a : list(u.getJSONArray("addresses"))) if (a.getString("id").equals(p.get("addressId"))) address = a;
        if (address == null) return fail("请选择收货地址");
        BigDecimal total = money(priced.getString("total"));
        BigDecimal off = BigDecimal.ZERO;
        JSONObject coupon = null;
        String couponId = p.get("couponId") == null || p.get("couponId").isEmpty() ? "0" : p.get("couponId");
        if (!couponId.equals("0")) {
            coupon = userCoupon(u, couponId);
            off = couponOff(coupon, total, lines);
            if (off == null) return fail("优惠券不可用");
        }
        int beans = p.get("beans") == null ? 0 : Integer.parseInt(p.get("beans"));
        if (beans < 0 || beans > 0 && (u.getInt("xiongDou") < 300 || beans > beansUsable(u, total))) return fail("熊豆不可用");
        off = off.add(new BigDecimal(beans).divide(new BigDecimal(100), 2, RoundingMode.DOWN));
        BigDecimal actual = total.add(freight(total)).subtract(off).max(BigDecimal.ZERO);
        String id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq);
        JSONArray items = new JSONArray();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            for (JSONObject s : list(goods(l.getString("id")).getJSONArray("specs"))) {
                if (s.getString("id").equals(l.getString("specId"))) s.put("stock", s.getInt("stock") - l.getInt("stock"));
            }
            items.put(obj("id", id + "-" + (i + 1), "productId", l.getString("id"), "productName", l.getString("name"),
                    "picture", l.getString("picture"), "price", l.getString("nowPrice"), "nowPrice", l.getString("price"),
                    "number", l.getInt("stock"), "specInfo", l.getString("spec"), "specId", l.getString("specId"),
                    "expressCompanyName", "", "expressNo", "", "traces", new JSONArray()));
        }
        if (coupon != null) coupon.put("state", 1);
        if (beans > 0) beanLog(u, "订单抵扣", id, "b", beans);
        orders.add(obj("orderId", id, "account", u.getString("account"), "status", "init", "paystatus", "n", "createdate", now(),
                "deadline", System.currentTimeMillis() + PAY_MINUTES * 60000, "amount", str(total), "fee", str(freight(total)),
                "discount", str(off), "actualPay", str(actual), "couponId", couponId, "beans", beans, "payWay", String.valueOf(p.get("payWay")),
                "shipType", String.valueOf(p.get("shipType")), "items", items,
                "ship", obj("shipname", address.getString("name"), "tel", address.getString("mobile"), "shipaddress",
                        address.getString("province") + address.getString("city") + address.getString("area") + address.getString("floor")
                                + address.getString("address"))));
        return ok(obj("orderId", id, "actualPay", str(actual)));
    }

    private JSONObject listItem(JSONObject o) throws Exception {
        JSONArray pictures = new JSONArray();
        int num = 0;
        for (JSONObject i : list(o.getJSONArray("items"))) {
            pictures.put(i.getString("picture"));
            num += i.getInt("number");
        }
        return obj("orderId", o.getString("orderId"), "status", o.getString("status"), "paystatus", o.getString("paystatus"),
                "createdate", o.getString("createdate"), "goodsNum", String.valueOf(num), "actualPay", o.getString("actualPay"),
                "shopName", data.getJSONObject("shop").getString("shopName"), "pictures", pictures);
    }

    private JSONObject orderList(Map<String, String> p) throws Exception {
        JSONArray out = new JSONArray();
        String status = String.valueOf(p.get("status")), pay = String.valueOf(p.get("paystatus"));
        for (JSONObject o : ordersOf(String.valueOf(p.get("account")))) {
            if ((status.isEmpty() || o.getString("status").equals(status)) && (pay.isEmpty() || o.getString("paystatus").equals(pay))) out.put(listItem(o));
        }
        return ok(out);
    }

    private List<JSONObject> afterSaleCandidates(String account) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : ordersOf(account)) if (o.getString("status").matches("sign|send")) out.add(o);
        return out;
    }

    private JSONObject saleAfterCandidates(Map<String, String> p) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject o : afterSaleCandidates(String.valueOf(p.get("account")))) out.put(listItem(o));
        return ok(out);
    }

    private JSONObject searchOrders(Map<String, String> p) throws Exception {
        String code = String.valueOf(p.get("orderCode")), name = String.valueOf(p.get("orderName"));
        JSONArray out = new JSONArray();
        for (JSONObject o : afterSaleCandidates(String.valueOf(p.get("account")))) {
            boolean hit = !code.isEmpty() && o.getString("orderId").contains(code);
            for (JSONObject i : list(o.getJSONArray("items"))) hit |= !name.isEmpty() && i.getString("productName").contains(name);
            if (hit) out.put(listItem(o));
        }
        return ok(out);
    }

    private JSONObject orderDetail(Map<String, String> p) throws Exception {
        JSONObject o = order(p.get("orderId"));
        if (o == null) return fail("订单不存在");
        JSONArray items = new JSONArray();
        for (JSONObject i : list(o.getJSONArray("items"))) {
            JSONObject item = new JSONObject(i.toString());
            item.remove("traces");
            items.put(item);
        }
        boolean unpaid = o.getString("status").equals("init") && o.getString("paystatus").equals("n");
        long left = unpaid ? Math.max(0, (o.getLong("deadline") - System.currentTimeMillis()) / 1000) : 0;
        return ok(obj("time", obj("time", left), "orderInfoList", items, "ordership", o.getJSONObject("ship"),
                "orderPayInfo", obj("paystatus", o.getString("paystatus"), "status", o.getString("status"),
                        "createdate", o.getString("createdate"), "actualPay", o.getString("actualPay"), "fee", o.getString("fee"),
                        "amount", o.getString("amount"), "discount", o.getString("discount"))));
    }

    /** Cancels an order: gives back stock, coupon, beans and (when paid from the wallet) the money. */
    private void cancel(JSONObject o) throws Exception {
        JSONObject u = users.get(o.getString("account"));
        for (JSONObject i : list(o.getJSONArray("items"))) {
            JSONObject g = goods(i.getString("productId"));
            for (JSONObject s : g == null ? new ArrayList<JSONObject>() : list(g.getJSONArray("specs"))) {
                if (s.getString("id").equals(i.getString("specId"))) s.put("stock", s.getInt("stock") + i.getInt("number"));
            }
        }
        JSONObject coupon = userCoupon(u, o.getString("couponId"));
        if (coupon != null) coupon.put("state", 0);
        if (o.getInt("beans") > 0) beanLog(u, "订单取消退回", o.getString("orderId"), "a", o.getInt("beans"));
        if (o.getString("paystatus").equals("y") && o.getString("payWay").equals("0")) {
            u.put("wallet", str(money(u.getString("wallet")).add(money(o.getString("actualPay")))));
            u.getJSONArray("walletLog").put(obj("productName", "订单退款", "createdate", now(), "quantity", "1", "rechargeType", JSONObject.NULL,
                    "consumeType", "-1", "money", o.getString("actualPay")));
        }
        o.put("status", "cancel");
    }

    private void cancelOverdue() throws Exception {
        for (JSONObject o : orders) {
            if (o.getString("status").equals("init") && o.getString("paystatus").equals("n") && o.getLong("deadline") > 0
                    && o.getLong("deadline") < System.currentTimeMillis()) cancel(o);
        }
    }

    private JSONObject cancelOrder(Map<String, String> p) throws Exception {
        JSONObject o = order(p.get("orderId"));
        if (o == null || !o.getString("status").matches("init|pass|taken")) return fail("当前订单不可取消");
        cancel(o);
        return ok("");
    }

    private JSONObject receiveOrder(Map<String, String> p) throws Exception {
        JSONObject o = order(p.get("orderId"));
        if (o == null || !o.getString("status").matches("send|taken") || !o.getString("paystatus").equals("y")) return fail("当前订单不可确认收货");
        o.put("status", "sign");
        int earned = money(o.getString("actualPay")).intValue();
        if (earned > 0) beanLog(users.get(o.getString("account")), "订单完成赠送", o.getString("orderId"), "a", earned);
        return ok("");
    }

    private JSONObject deleteOrder(Map<String, String> p) throws Exception {
        JSONObject o = order(p.get("orderId"));
        if (o == null || !o.getString("status").matches("sign|cancel")) return fail("当前订单不可删除");
        o.put("deleted", true);
        return ok("");
    }

    // ------------------------------------------------------------------ payment

    private JSONObject payableOrder(Map<String, String> p) throws Exception {
        JSONObject o = order(p.get("orderId"));
        return o != null && o.getString("status").equals("init") && o.getString("paystatus").equals("n") ? o : null;
    }

    private JSONObject walletPay(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        JSONObject o = payableOrder(p);
        if (u == null || o == null || !o.getString("account").equals(u.getString("account"))) return fail("订单不可支付");
        if (u.getString("payPassword").isEmpty()) return obj("code", "1003", "msg", "用户未设置支付密码", "data", "");
        if (!u.getString("payPassword").equals(p.get("payPsd"))) return obj("code", "1004", "msg", "支付密码错误", "data", "");
        BigDecimal pay = money(o.getString("actualPay"));
        if (money(u.getString("wallet")).compareTo(pay) < 0) return obj("code", "1005", "msg", "余额不足", "data", "");
        u.put("wallet", str(money(u.getString("wallet")).subtract(pay)));
        o.put("paystatus", "y").put("payWay", "0");
        JSONArray items = o.getJSONArray("items");
        u.getJSONArray("walletLog").put(obj("productName", items.getJSONObject(0).getString("productName") + (items.length() > 1 ? "等" : ""),
                "createdate", now(), "quantity", String.valueOf(items.length()), "rechargeType", JSONObject.NULL, "consumeType", "1",
                "money", str(pay)));
        return ok("");
    }

    private JSONObject wxPayData(String outTradeNo) throws Exception {
        // The prepay id is built here from the trade number and a counter, and the partner id is a
        // fixed value. In WeChat Pay, the prepay id instead comes back from its unified-order call
        // made for a registered merchant.
        JSONObject o = obj("appid", data.getString("wxAppId"), "partnerid", "1900000000", "prepayid", "wx" + outTradeNo + (++seq),
                "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) s.append(k).append('=').append(o.getString(k)).append('&');
        // The MD5 is taken over the six fields joined in key order with a trailing '&' and no
        // merchant key. WeChat Pay's MD5 signature appends the merchant's API key as key=...
        // before hashing, so a sign made this way would not pass WeChat's check.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) hex.append(String.format("%02X", b));
        return o.put("sign", hex.toString());
    }

    private String aliPayData(String outTradeNo, String amount) throws Exception {
        String biz = obj("out_trade_no", outTradeNo, "total_amount", amount, "subject", "订单" + outTradeNo, "product_code", "QUICK_MSECURITY_PAY").toString();
        // The order string names sign_type RSA2 but carries no sign parameter and uses a fixed
        // app_id. A real Alipay app-pay order string is signed by the merchant with its private
        // key, and that signature is appended as sign.
        return "app_id=2021000000000000&biz_content=" + java.net.URLEncoder.encode(biz, "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + java.net.URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
    }

    private JSONObject recharge(Map<String, String> p, boolean wx) throws Exception {
        BigDecimal amount = money(String.valueOf(p.get("money")));
        if (user(p) == null || amount == null || amount.signum() <= 0) return fail("充值金额不正确");
        String no = "R" + (++seq);
        return ok(wx ? wxPayData(no) : aliPayData(no, str(amount)));
    }

    // ------------------------------------------------------------------ beans, addresses, after-sale, logistics

    private JSONObject changeBeans(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        int n;
        try {
            n = Integer.parseInt(p.get("beans"));
        } catch (Exception e) {
            n = 0;
        }
        if (u == null || n <= 0 || n > u.getInt("score")) return fail("积分不足");
        u.put("score", u.getInt("score") - n);
        beanLog(u, "积分兑换", "0", "a", n);
        return obj("code", OK, "msg", "兑换成功", "data", "");
    }

    private JSONObject saveAddress(Map<String, String> p) throws Exception {
        JSONObject u = user(p);
        if (u == null) return fail("用户不存在");
        String id = p.get("id") == null || p.get("id").isEmpty() || p.get("id").equals("0") ? String.valueOf(++seq) : p.get("id");
        JSONObject a = null;
        for (JSONObject old : list(u.getJSONArray("addresses"))) if (old.getString("id").equals(id)) a = old;
        if (a == null) u.getJSONArray("addresses").put(a = obj("id", id));
        for (String k : new String[]{"name", "mobile", "sex", "province", "city", "area", "floor", "address", "label"}) {
            a.put(k, p.get(k) == null ? "" : p.get(k));
        }
        return ok("");
    }

    private JSONObject deleteAddress(Map<String, String> p) throws Exception {
        for (JSONObject u : users.values()) {
            JSONArray list = u.getJSONArray("addresses");
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("id").equals(p.get("id"))) {
                    list.remove(i);
                    return ok("");
                }
            }
        }
        return fail("地址不存在");
    }

    private JSONObject applyAfterSale(Map<String, String> p) throws Exception {
        JSONObject o = order(p.get("orderId"));
        if (o == null || !o.getString("account").equals(p.get("username")) || !o.getString("status").equals("sign")) return fail("该订单不可申请售后");
        if (p.get("tos") == null || !p.get("tos").matches("hh|thk")) return fail("请选择售后类型");
        JSONArray pictures = new JSONArray();
        for (String image : String.valueOf(p.get("images")).split("\\|")) {
            if (image.contains(",")) {
                String rel = "upload/aftersale-" + (++seq) + ".jpg";
                images.put(rel, Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1)));
                pictures.put(rel);
            }
        }
        afterSales.add(obj("orderId", o.getString("orderId"), "account", o.getString("account"), "tos", p.get("tos"),
                "cause", String.valueOf(p.get("cause")), "problem", String.valueOf(p.get("problem")), "pictures", pictures, "time", now()));
        return ok("");
    }

    private JSONObject afterSaleList(Map<String, String> p) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject a : afterSales) {
            JSONObject o = order(a.getString("orderId"));
            if (o != null && a.getString("account").equals(p.get("account"))) {
                out.put(listItem(o).put("status", a.getString("tos")).put("createdate", a.getString("time")));
            }
        }
        return ok(out);
    }

    private JSONObject logistics(Map<String, String> p) throws Exception {
        for (JSONObject o : orders) {
            for (JSONObject i : list(o.getJSONArray("items"))) {
                if (i.getString("id").equals(p.get("itemId")) && !i.getString("expressNo").isEmpty()) {
                    return ok(obj("LogisticCode", i.getString("expressNo"), "ExpressCompanyName", i.getString("expressCompanyName"),
                            "State", o.getString("status").equals("sign") ? "3" : "2", "traces", i.getJSONArray("traces")));
                }
            }
        }
        return fail("暂无物流信息");
    }

    // ------------------------------------------------------------------ H5 pages

    /** The pages the app shows in a WebView: agreement and bean rules from the data file, a goods page, an invitation page. */
    private String page(String name, Map<String, String> p) throws Exception {
        String title;
        StringBuilder body = new StringBuilder();
        JSONObject g = goods(p.get("id"));
        if (name.equals("goods") && g != null) {
            title = g.getString("name");
            body.append("<img src='").append(img(g.getString("picture"))).append("' width='100%'/><p>￥").append(g.getString("nowPrice"))
                    .append("</p><p>").append(g.getString("introduce")).append("</p>");
        } else if (name.equals("invite") && p.get("code") != null) {
            title = "邀请码";
            body.append("<p>我的邀请码：").append(p.get("code").replaceAll("[^0-9A-Za-z]", "")).append("</p>");
        } else if (data.getJSONObject("pages").has(name)) {
            title = data.getJSONObject("pages").getJSONObject(name).getString("title");
            JSONArray text = data.getJSONObject("pages").getJSONObject(name).getJSONArray("text");
            for (int i = 0; i < text.length(); i++) body.append("<p>").append(text.getString(i)).append("</p>");
        } else {
            return null;
        }
        return "<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ------------------------------------------------------------------ images

    private byte[] image(String rel) throws Exception {
        if (images.containsKey(rel) || !rel.endsWith(".png")) return images.get(rel);
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(Color.getHSBColor((rel.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        images.put(rel, out.toByteArray());
        return out.toByteArray();
    }
}
