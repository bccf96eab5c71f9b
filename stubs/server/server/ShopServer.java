/*
 * Stand-in for the shop's backend, which can't be had: a small working server on the JDK's
 * HttpServer with Gson. Its state lives in memory, seeded from seed.json. Each endpoint answers at
 * /<Conf constant name> with HTTP 200 JSON in the shape the app's beans expect, and reads its
 * parameters from the query, a form, a multipart or a JSON body alike. Pictures are plain
 * placeholder PNGs it draws itself (/img/...) or the ones uploaded to it (/pic/...); their URLs are
 * built from the request's Host. Run alone: java server.ShopServer <port>.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class ShopServer implements HttpHandler {
    /** The server this JVM started, if any. */
    public static ShopServer instance;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private String host;

    ShopServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Shop server on port " + args[0]);
    }

    /** Starts the server on the port, once per JVM; null when another class loader holds the port. */
    public static synchronized ShopServer start(int port) throws IOException {
        if (instance == null) {
            InputStream seed = ShopServer.class.getResourceAsStream("/seed.json");
            ShopServer server = new ShopServer(new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject());
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
                http.createContext("/", server);
                http.start();
                instance = server;
            } catch (BindException e) {
                // Started already in this JVM by another class loader.
            }
        }
        return instance;
    }

    /** The last SMS code sent to the phone. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** All the server holds. */
    public JsonObject data() {
        return data;
    }

    /** The user with this id, as the server holds it. */
    public synchronized JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("img/")) {
                reply = placeholder(path);
                type = "image/png";
            } else if (path.equals("live")) {
                synchronized (this) {
                    reply = ("<html><body><h1>" + str(data.getAsJsonObject("live"), "title") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("pic/")) {
                synchronized (this) {
                    reply = pictures.get(path);
                }
                type = "image/jpeg";
            } else {
                Request request = new Request(exchange, body);
                synchronized (this) {
                    host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                    JsonElement answer = answer(path, request);
                    reply = answer == null ? null : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = null;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
        }
        exchange.close();
    }

    private JsonElement answer(String endpoint, Request p) {
        JsonObject user;
        switch (endpoint) {
            case "Login_id":
                user = find("users", "name", p.get("userName"));
                if (user == null || !str(user, "password").equals(p.get("password"))) {
                    return reply("1", "用户名或密码错误");
                }
                return reply("0", "登录成功", object("userId", str(user, "userId")));
            case "SendSms_id": {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(p.get("phone"), code);
                System.out.println("SMS to " + p.get("phone") + ": " + code);
                return reply("0", "验证码已发送");
            }
            case "Add_id": {
                String code = "1";
                String msg;
                if (!p.get("smsCode").equals(smsCodes.get(p.get("name")))) {
                    msg = "验证码错误";
                } else if (find("users", "name", p.get("name")) != null) {
                    msg = "该手机号已注册";
                } else if (find("users", "MyReferralcode", p.get("referralCode")) == null) {
                    msg = "推荐码不存在";
                } else {
                    smsCodes.remove(p.get("name"));
                    String id = String.valueOf(nextId++);
                    data.getAsJsonArray("users").add(object("userId", id, "name", p.get("name"), "password", p.get("password"),
                            "nickName", p.get("name"), "sex", "", "headPic", "/img/avatar.png", "tbId", "", "points", "0",
                            "accountBalance", "0.00", "payPassword", "", "MyReferralcode", "DD" + id));
                    code = "0";
                    msg = "注册成功";
                }
                return object("code", code, "msg", msg);
            }
            case "Check_do": {
                user = find("users", "name", p.get("phone"));
                if (user == null || !p.get("code").equals(smsCodes.get(p.get("phone")))) {
                    return reply("1", "验证码错误");
                }
                smsCodes.remove(p.get("phone"));
                String password = String.format("%06d", random.nextInt(1000000));
                user.addProperty("password", password);
                System.out.println("SMS to " + p.get("phone") + ": 新密码 " + password);
                return reply("0", "验证成功，新密码已通过短信发送");
            }
            case "SelUserById_do":
                user = find("users", "userId", p.get("userId"));
                if (user == null) {
                    return reply("1", "用户不存在");
                }
                JsonObject info = object("userId", str(user, "userId"), "nickName", str(user, "nickName"), "sex", str(user, "sex"),
                        "headPic", url(str(user, "headPic")), "tbId", str(user, "tbId"), "points", str(user, "points"),
                        "accountBalance", str(user, "accountBalance"), "MyReferralcode", str(user, "MyReferralcode"));
                return reply("0", "查询成功", info);
            case "Name_id":
                return update(p.get("id"), "nickName", p.get("name"));
            case "Sex_id":
                return update(p.get("id"), "sex", p.get("sex"));
            case "UpdateTbId_id":
                return update(p.get("id"), "tbId", p.get("tbId"));
            case "Picture_id": {
                byte[] picture = p.files.get("headPic");
                if (picture == null || find("users", "userId", p.get("id")) == null) {
                    return reply("1", "上传失败");
                }
                String name = "pic/head_" + p.get("id") + "_" + (nextId++) + ".jpg";
                pictures.put(name, picture);
                update(p.get("id"), "headPic", "/" + name);
                return reply("0", "上传成功", object("headPic", url("/" + name)));
            }
            case "VerifyPaymentPassword_id":
                user = find("users", "userId", p.get("userId"));
                if (user == null) {
                    return reply("1", "请先登录");
                }
                if (p.has("payPassword")) {
                    user.addProperty("payPassword", p.get("payPassword"));
                    return reply("0", "支付密码设置成功");
                }
                if (str(user, "payPassword").isEmpty()) {
                    return reply("1", "请先设置支付密码");
                }
                return str(user, "payPassword").equals(p.get("payNum")) ? reply("0", "支付密码正确") : reply("1", "支付密码错误");
            case "SelChannelClassify_do":
                return reply("0", "查询成功", data.getAsJsonArray("channelClassify"));
            case "SelChannelClassifyNext_do":
                return reply("0", "查询成功", select("channelClassifyNext", "channel_classify_id", p.get("channel_classify_id")));
            case "SelParentingChannelById_do": {
                JsonArray articles = new JsonArray();
                for (JsonElement row : data.getAsJsonArray("articles")) {
                    JsonObject next = find("channelClassifyNext", "id", str(row.getAsJsonObject(), "channel_classify_next_id"));
                    if ((p.get("firstClassifyId").isEmpty() || str(next, "channel_classify_id").equals(p.get("firstClassifyId")))
                            && (p.get("classifyNextId").isEmpty() || str(next, "id").equals(p.get("classifyNextId")))) {
                        JsonObject article = article(row.getAsJsonObject());
                        article.addProperty("next_name", str(next, "next_name"));
                        articles.add(article);
                    }
                }
                return page(articles, p);
            }
            case "SelMhParentingChannel_do": {
                JsonArray found = new JsonArray();
                for (JsonElement row : data.getAsJsonArray("articles")) {
                    JsonObject article = article(row.getAsJsonObject());
                    if (!p.get("name").isEmpty() && str(article, "title").contains(p.get("name"))) {
                        found.add(object("id", str(article, "id"), "title", str(article, "title"), "pic", str(article, "pic"),
                                "content", str(article, "content"), "browseVolume", str(article, "browse_volume"),
                                "channelClassifyNextId", str(article, "channel_classify_next_id"), "commodityLink", str(article, "commodityLink")));
                    }
                }
                return found.size() == 0 ? reply("1", "没有找到相关文章") : reply("0", "查询成功", found);
            }
            case "SelHomeGoods_do": {
                JsonArray goods = new JsonArray();
                for (JsonElement row : data.getAsJsonArray("goods")) {
                    if (str(row.getAsJsonObject(), "buy_integration").equals("0")) {
                        goods.add(goods(row.getAsJsonObject()));
                    }
                }
                return page(goods, p);
            }
            case "FindAllClassify_do":
                return page(data.getAsJsonArray("goodsClassify"), p);
            case "SelGoodsLxById_do":
                return page(select("goodsClassifyNext", "classifyId", p.get("id")), p);
            case "SelGoodsLxById_id":
            case "SelMh_id":
            case "SpikeGoodsAll_do":
            case "IntegralGoodsAll_id": {
                JsonArray goods = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("goods")) {
                    JsonObject row = element.getAsJsonObject();
                    boolean points = !str(row, "buy_integration").equals("0");
                    boolean wanted = endpoint.equals("IntegralGoodsAll_id") ? points
                            : endpoint.equals("SpikeGoodsAll_do") ? row.get("spike").getAsBoolean()
                            : endpoint.equals("SelMh_id") ? !points && !p.get("name").isEmpty() && str(row, "caption").contains(p.get("name"))
                            : !points && (p.get("firstId").isEmpty() || str(row, "classifyId").equals(p.get("firstId")))
                            && (p.get("nextId").isEmpty() || str(row, "classifyNextId").equals(p.get("nextId")));
                    if (wanted) {
                        goods.add(goods(row));
                    }
                }
                return goods.size() == 0 && endpoint.equals("SelMh_id") ? reply("1", "没有找到相关商品") : page(goods, p);
            }
            case "SelGoodsById_do": {
                JsonObject row = find("goods", "id", p.get("id"));
                if (row == null) {
                    return reply("1", "商品不存在");
                }
                JsonObject goods = goods(row);
                goods.addProperty("favourite", favorite(p.get("userId"), p.get("id")) == null ? "0" : "1");
                return reply("0", "查询成功", goods);
            }
            case "SelEvaluate_do": {
                JsonArray comments = new JsonArray();
                for (JsonElement element : select("comments", "goods_id", p.get("goods_id"))) {
                    JsonObject comment = element.getAsJsonObject().deepCopy();
                    comment.addProperty("head_pic", url(str(comment, "head_pic")));
                    comment.addProperty("pj_pic", str(comment, "pj_pic").isEmpty() ? "" : url(str(comment, "pj_pic")));
                    comments.add(comment);
                }
                return comments.size() == 0 ? reply("1", "暂无评论") : reply("0", "查询成功", comments);
            }
            case "Addfavorite_id":
            case "Delfavorite_id": {
                if (find("users", "userId", p.get("userId")) == null) {
                    return reply("1", "请先登录");
                }
                JsonObject favorite = favorite(p.get("userId"), p.get("goodsId"));
                if (endpoint.equals("Addfavorite_id")) {
                    if (favorite != null) {
                        return reply("1", "已收藏");
                    }
                    data.getAsJsonArray("favorites").add(object("userId", p.get("userId"), "goodsId", p.get("goodsId")));
                    return reply("0", "收藏成功");
                }
                if (favorite == null) {
                    return reply("1", "未收藏");
                }
                data.getAsJsonArray("favorites").remove(favorite);
                return reply("0", "取消收藏成功");
            }
            case "AddShoppingCart_do": {
                if (find("users", "userId", p.get("userId")) == null) {
                    return reply("1", "请先登录");
                }
                if (find("goods", "id", p.get("goodsId")) == null) {
                    return reply("1", "商品不存在");
                }
                int num = Integer.parseInt(p.get("num"));
                for (JsonElement element : select("carts", "user_id", p.get("userId"))) {
                    JsonObject row = element.getAsJsonObject();
                    if (str(row, "goodsId").equals(p.get("goodsId"))) {
                        row.addProperty("number", row.get("number").getAsInt() + num);
                        return reply("0", "加入购物车成功");
                    }
                }
                JsonObject row = object("id", String.valueOf(nextId++), "user_id", p.get("userId"), "goodsId", p.get("goodsId"));
                row.addProperty("number", num);
                data.getAsJsonArray("carts").add(row);
                return reply("0", "加入购物车成功");
            }
            case "GetLiveUrl_id":
                return data.getAsJsonObject("live").get("onAir").getAsBoolean() ? reply("0", url("/live")) : reply("1", "直播尚未开始");
            case "SelShoppingById_do": {
                if (find("users", "userId", p.get("id")) == null) {
                    return reply("1", "请先登录");
                }
                JsonArray rows = new JsonArray();
                for (JsonElement element : select("carts", "user_id", p.get("id"))) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    JsonObject goods = find("goods", "id", str(row, "goodsId"));
                    row.addProperty("caption", str(goods, "caption"));
                    row.addProperty("price", str(goods, "new_price"));
                    row.addProperty("cpic", url(str(goods, "picture")));
                    rows.add(row);
                }
                return page(rows, p);
            }
            case "DeleteShopping_do": {
                List<String> ids = Arrays.asList(p.get("id").split(","));
                JsonArray carts = data.getAsJsonArray("carts");
                for (int i = carts.size() - 1; i >= 0; i--) {
                    JsonObject row = carts.get(i).getAsJsonObject();
                    if (ids.contains(str(row, "id")) && str(row, "user_id").equals(p.get("user_id"))) {
                        carts.remove(i);
                    }
                }
                return reply("0", "删除成功");
            }
            case "Settlement_id":
            case "SubmitOrder_id": {
                user = find("users", "userId", p.get("userId"));
                if (user == null || p.array == null) {
                    return pay("false", "请先登录");
                }
                JsonArray lines = new JsonArray();
                for (JsonElement element : p.array) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject goods = find("goods", "id", item.get("goodsId").getAsString());
                    int num = item.get("num").getAsInt();
                    if (endpoint.equals("Settlement_id")) {
                        JsonObject line = object("goodsId", str(goods, "id"), "caption", str(goods, "caption"), "brandName", str(goods, "name"),
                                "newPrice", str(goods, "new_price"), "postage", str(goods, "postage"), "pictures", url(str(goods, "picture")),
                                "userId", p.get("userId"), "brandId", str(goods, "classifyNextId"), "picIds", "");
                        line.addProperty("num", num);
                        lines.add(line);
                    } else {
                        JsonObject order = newOrder(user, goods, num, defaultAddress(p.get("userId")));
                        lines.add(object("orderId", str(order, "order_id"), "goodsId", str(goods, "id"), "number", String.valueOf(num),
                                "unitPrice", str(order, "unit_price"), "postFee", str(order, "postFee"), "status", "1", "caption", str(goods, "caption"),
                                "userAddressId", str(order, "userAddressId"), "receiver", str(order, "receiver"), "receiverMobile", str(order, "receiverMobile"),
                                "userId", p.get("userId"), "brandId", str(goods, "classifyNextId"), "pictureId", ""));
                        JsonArray carts = data.getAsJsonArray("carts");
                        for (int i = carts.size() - 1; i >= 0; i--) {
                            JsonObject row = carts.get(i).getAsJsonObject();
                            if (str(row, "user_id").equals(p.get("userId")) && str(row, "goodsId").equals(str(goods, "id"))) {
                                carts.remove(i);
                            }
                        }
                    }
                }
                return pay("true", gson.toJson(lines));
            }
            case "FindOrderMsg_id": {
                JsonObject goods = find("goods", "id", p.get("goodsId"));
                if (goods == null) {
                    return reply("1", "商品不存在");
                }
                return reply("0", "查询成功", object("goodsId", str(goods, "id"), "name", str(goods, "name"), "caption", str(goods, "caption"),
                        "new_price", str(goods, "new_price"), "postage", str(goods, "postage"), "picture", url(str(goods, "picture")),
                        "userId", p.get("userId"), "brandId", str(goods, "classifyNextId"), "pictureId", ""));
            }
            case "SelAddressByUserId_do": {
                JsonArray addresses = new JsonArray();
                for (String isDefault : new String[]{"1", "0"}) { // the default first: the order screens take the first
                    for (JsonElement element : select("addresses", "userId", p.get("userId"))) {
                        if (str(element.getAsJsonObject(), "id_default_add").equals(isDefault)) {
                            addresses.add(element);
                        }
                    }
                }
                return addresses.size() == 0 ? reply("1", "暂无收货地址") : reply("0", "查询成功", addresses);
            }
            case "AddAddress_do":
            case "UpdateAddress_do": {
                if (find("users", "userId", p.get("userId")) == null) {
                    return reply("1", "请先登录");
                }
                JsonObject address = endpoint.equals("AddAddress_do") ? object("id", String.valueOf(nextId++), "userId", p.get("userId"), "zipCode", "")
                        : find("addresses", "id", p.get("addressId"));
                if (address == null || !str(address, "userId").equals(p.get("userId"))) {
                    return reply("1", "地址不存在");
                }
                address.addProperty("username", p.get("userName"));
                address.addProperty("phone", p.get("userPhone"));
                address.addProperty("useradd", p.get("provinceAndCity") + "+" + p.get("userDetaile"));
                address.addProperty("id_default_add", p.get("idDefaultAdd"));
                if (endpoint.equals("AddAddress_do")) {
                    data.getAsJsonArray("addresses").add(address);
                }
                if (p.get("idDefaultAdd").equals("1")) {
                    for (JsonElement other : select("addresses", "userId", p.get("userId"))) {
                        if (other.getAsJsonObject() != address) {
                            other.getAsJsonObject().addProperty("id_default_add", "0");
                        }
                    }
                }
                return reply("0", "保存成功");
            }
            case "DelAddressById_do": {
                JsonObject address = find("addresses", "id", p.get("id"));
                if (address == null) {
                    return reply("1", "地址不存在");
                }
                data.getAsJsonArray("addresses").remove(address);
                return reply("0", "删除成功");
            }
            case "AddOrder_do": {
                user = find("users", "userId", p.get("userId"));
                JsonObject goods = find("goods", "id", p.get("goodsId"));
                JsonObject address = find("addresses", "id", p.get("userAddressId"));
                if (user == null || goods == null || address == null) {
                    return reply("1", "下单失败");
                }
                JsonObject order = newOrder(user, goods, Integer.parseInt(p.get("num")), address);
                return reply("0", "下单成功", object("orderId", str(order, "order_id")));
            }
            case "PayCharge_id":
                return payByBalance(p.get("userId"), p.get("payPassword"), p.get("orderIds"));
            case "GetAlipayInfo_id":
            case "GetAlipayInfos_id": {
                List<String> ids = new ArrayList<>();
                if (p.array != null) {
                    for (JsonElement id : p.array) {
                        ids.add(id.getAsString());
                    }
                } else {
                    ids.add(p.get("id"));
                }
                double amount = 0;
                for (String id : ids) {
                    JsonObject trade = trade(id);
                    if (trade == null) {
                        return pay("false", "订单不存在");
                    }
                    amount += amount(trade);
                }
                String outTradeNo = join(ids);
                JsonObject reply = pay("true", alipayOrder(outTradeNo, amount));
                reply.addProperty("outTradeNo", outTradeNo);
                return reply;
            }
            case "QueryTrade_id": {
                boolean paid = true;
                for (String id : p.get("outTradeNo").split(",")) {
                    JsonObject trade = trade(id);
                    paid &= trade != null && !str(trade, "status").equals("1") && !str(trade, "status").equals("0");
                }
                return pay("true", paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
            }
            case "WxOrder_id":
            case "WxShoppingCartOrder_id":
                for (String id : (p.array == null ? p.get("orderId") : join(p.array)).split(",")) {
                    JsonObject order = find("orders", "order_id", id);
                    if (order == null || !str(order, "status").equals("1")) {
                        return reply("1", "订单不存在或不是待付款");
                    }
                }
                return reply("0", "已选择微信支付");
            case "WxPayment_id":
            case "WxShoppingCartPayment_id": {
                String ids = p.array == null ? p.get("orderId") : join(p.array);
                JsonObject prepay = weChatPrepay(ids);
                if (endpoint.equals("WxShoppingCartPayment_id")) {
                    return prepay;
                }
                JsonObject reply = pay("true", "预支付订单已生成");
                reply.add("data", prepay);
                return reply;
            }
            case "FindOrderBystatus_id": {
                JsonArray orders = new JsonArray();
                JsonArray mine = select("orders", "user_id", p.get("userId"));
                for (int i = mine.size() - 1; i >= 0; i--) { // newest first
                    JsonObject order = mine.get(i).getAsJsonObject();
                    if (p.get("statusId").equals("8") || str(order, "status").equals(p.get("statusId"))) {
                        JsonObject goods = find("goods", "id", str(order, "goods_id"));
                        JsonObject row = object("order_id", str(order, "order_id"), "goods_id", str(order, "goods_id"), "status", str(order, "status"),
                                "unit_price", String.format("%.2f", amount(order)), "name", str(goods, "name"), "caption", str(goods, "caption"),
                                "picture", url(str(goods, "picture")), "shippingCode", str(order, "shippingCode"), "shippingName", str(order, "shippingName"));
                        row.addProperty("number", order.get("number").getAsInt());
                        orders.add(row);
                    }
                }
                return page(orders, p);
            }
            case "UpdateStatusBy_id": {
                JsonObject order = find("orders", "order_id", p.get("orderId"));
                String from = p.get("status").equals("0") ? "1" : p.get("status").equals("4") ? "3" : null;
                if (order == null || from == null || !str(order, "status").equals(from)) {
                    return reply("1", "订单当前状态不能这样修改");
                }
                order.addProperty("status", p.get("status"));
                return reply("0", p.get("status").equals("0") ? "订单已取消" : "已确认收货");
            }
            case "FindMsg_id": {
                JsonObject order = find("orders", "order_id", p.get("orderId"));
                if (order == null) {
                    return reply("1", "订单不存在");
                }
                JsonObject goods = find("goods", "id", str(order, "goods_id"));
                return reply("0", "查询成功", object("orderId", str(order, "order_id"), "goodsId", str(order, "goods_id"), "userId", str(order, "user_id"),
                        "receiverName", str(order, "receiver"), "receiverMobile", str(order, "receiverMobile"), "userAdd", str(order, "userAdd"),
                        "postFee", str(order, "postFee"), "payMent", String.format("%.2f", amount(order)), "unitPrice", str(order, "unit_price"),
                        "goodsNumber", order.get("number").getAsString(), "orderStatus", str(order, "status"), "createTime", str(order, "createTime"),
                        "goodsPicture", url(str(goods, "picture")), "goodsCaption", str(goods, "caption"), "brandName", str(goods, "name"),
                        "shippingCode", str(order, "shippingCode"), "shippingName", str(order, "shippingName")));
            }
            case "FindLogistics_id": {
                JsonObject order = p.get("shippingCode").isEmpty() ? null : find("orders", "shippingCode", p.get("shippingCode"));
                if (order == null) {
                    return reply("1", "未查到物流信息");
                }
                JsonArray trail = order.getAsJsonArray("trail");
                boolean signed = trail.size() > 0 && str(trail.get(trail.size() - 1).getAsJsonObject(), "status").equals("已签收");
                JsonObject result = object("number", str(order, "shippingCode"), "expName", str(order, "shippingName"), "type", "",
                        "issign", signed ? "1" : "0", "deliverystatus", signed ? "3" : "2", "expSite", "", "expPhone", "", "courier", "", "courierPhone", "");
                result.add("list", trail);
                JsonObject logistics = object("status", "0", "msg", "ok");
                logistics.add("result", result);
                JsonObject found = new JsonObject();
                found.add("logisticsMsg", logistics);
                return reply("0", "查询成功", found);
            }
            case "AddEvaluate_id": {
                JsonObject order = find("orders", "order_id", p.get("orderId"));
                if (order == null || !str(order, "status").equals("4") || !str(order, "goods_id").equals(p.get("goods_id"))) {
                    return reply("1", "该订单不能评价");
                }
                user = find("users", "userId", str(order, "user_id"));
                String picture = "";
                if (p.files.containsKey("pj_pic")) {
                    picture = "/pic/comment_" + p.get("orderId") + ".jpg";
                    pictures.put(picture.substring(1), p.files.get("pj_pic"));
                }
                data.getAsJsonArray("comments").add(object("id", String.valueOf(nextId++), "goods_id", p.get("goods_id"), "content", p.get("comment"),
                        "username", p.get("nick_name").isEmpty() ? str(user, "nickName") : p.get("nick_name"),
                        "head_pic", str(user, "headPic"), "insert_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "pj_pic", picture));
                order.addProperty("status", "5");
                return reply("0", "评价成功", object("headPic", picture.isEmpty() ? "" : url(picture)));
            }
            case "selAdvert_do": {
                JsonArray adverts = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("adverts")) {
                    adverts.add(object("id", str(element.getAsJsonObject(), "id"), "advert", url(str(element.getAsJsonObject(), "advert"))));
                }
                return reply("0", "查询成功", adverts);
            }
            case "Selfavorite_do": {
                JsonArray favorites = new JsonArray();
                for (JsonElement element : select("favorites", "userId", p.get("userId"))) {
                    favorites.add(goods(find("goods", "id", str(element.getAsJsonObject(), "goodsId"))));
                }
                return favorites.size() == 0 ? reply("1", "暂无收藏") : reply("0", "查询成功", favorites);
            }
            case "UserMessage_id": {
                user = find("users", "userId", p.get("id"));
                if (user == null) {
                    return reply("1", "用户不存在");
                }
                String level = "";
                for (JsonElement element : data.getAsJsonArray("memberLevels")) {
                    if (Integer.parseInt(str(user, "points")) >= element.getAsJsonObject().get("points").getAsInt()) {
                        level = str(element.getAsJsonObject(), "member_level");
                    }
                }
                return reply("0", "查询成功", object("headPic", url(str(user, "headPic")), "nickName", str(user, "nickName"), "userLevel", level));
            }
            case "MemberMessage_id": {
                JsonArray levels = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("memberLevels")) {
                    JsonObject level = element.getAsJsonObject();
                    levels.add(object("id", str(level, "id"), "member_level", str(level, "member_level"), "member_profile", str(level, "member_profile"),
                            "member_pic", url(str(level, "member_pic")), "icon_pic", url(str(level, "icon_pic"))));
                }
                return reply("0", "查询成功", levels);
            }
            case "FindAllValid_id": {
                JsonArray options = data.getAsJsonArray("rechargeOptions");
                int size = Integer.parseInt(p.get("pageSize"));
                int from = (Integer.parseInt(p.get("pageNum")) - 1) * size;
                JsonArray content = new JsonArray();
                for (int i = Math.max(from, 0); i < Math.min(from + size, options.size()); i++) {
                    content.add(options.get(i));
                }
                JsonObject page = object("currentPage", p.get("pageNum"), "pageSize", p.get("pageSize"),
                        "totalPage", String.valueOf((options.size() + size - 1) / size), "totalRecord", String.valueOf(options.size()));
                page.add("content", content);
                return page;
            }
            case "Charge_id": {
                if (find("users", "userId", p.get("userId")) == null) {
                    return pay("false", "请先登录");
                }
                JsonObject option = p.get("tradeType").equals("2") ? find("rechargeOptions", "id", p.get("chargeId")) : null;
                String money = option != null ? str(option, "charge") : p.get("money");
                if (!money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) {
                    return pay("false", "充值金额有误");
                }
                String id = String.valueOf(nextId++);
                data.getAsJsonArray("charges").add(object("id", id, "userId", p.get("userId"), "money", money,
                        "donation", option != null ? str(option, "donation") : "0", "status", "1"));
                return pay("true", id);
            }
            case "WxCharge_id":
                return trade(p.get("Id")) == null ? reply("1", "订单不存在") : reply("0", "已选择微信支付");
            default:
                return null;
        }
    }

    private JsonObject defaultAddress(String userId) {
        JsonArray addresses = select("addresses", "userId", userId);
        for (JsonElement address : addresses) {
            if (str(address.getAsJsonObject(), "id_default_add").equals("1")) {
                return address.getAsJsonObject();
            }
        }
        return addresses.size() == 0 ? null : addresses.get(0).getAsJsonObject();
    }

    /** A new order of the goods for the user, awaiting payment, to the address (none: empty). */
    private JsonObject newOrder(JsonObject user, JsonObject goods, int num, JsonObject address) {
        JsonObject order = object("order_id", String.valueOf(nextId++), "user_id", str(user, "userId"), "goods_id", str(goods, "id"),
                "unit_price", str(goods, "new_price"), "postFee", str(goods, "postage"), "points", str(goods, "buy_integration"),
                "status", "1", "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "userAddressId", address == null ? "" : str(address, "id"), "receiver", address == null ? "" : str(address, "username"),
                "receiverMobile", address == null ? "" : str(address, "phone"), "userAdd", address == null ? "+" : str(address, "useradd"),
                "shippingCode", "", "shippingName", "");
        order.addProperty("number", num);
        order.add("trail", new JsonArray());
        data.getAsJsonArray("orders").add(order);
        return order;
    }

    /** An order, or a recharge order, by its id. */
    private JsonObject trade(String id) {
        JsonObject order = find("orders", "order_id", id);
        return order != null ? order : find("charges", "id", id);
    }

    /** What the trade costs in money: an order's goods and postage, or a recharge's amount. */
    private static double amount(JsonObject trade) {
        if (trade.has("money")) {
            return Double.parseDouble(str(trade, "money"));
        }
        return Double.parseDouble(str(trade, "unit_price")) * trade.get("number").getAsInt() + Double.parseDouble(str(trade, "postFee"));
    }

    /** Pays the user's orders from the balance, and the points of points goods, with the payment password. */
    private JsonObject payByBalance(String userId, String payPassword, String orderIds) {
        JsonObject user = find("users", "userId", userId);
        if (user == null) {
            return pay("false", "请先登录");
        }
        if (str(user, "payPassword").isEmpty()) {
            return pay("false", "请先设置支付密码");
        }
        if (!str(user, "payPassword").equals(payPassword)) {
            return pay("false", "支付密码错误");
        }
        List<JsonObject> orders = new ArrayList<>();
        double money = 0;
        int points = 0;
        for (String id : orderIds.split(",")) {
            JsonObject order = find("orders", "order_id", id);
            if (order == null || !str(order, "user_id").equals(userId) || !str(order, "status").equals("1")) {
                return pay("false", "订单不可支付");
            }
            orders.add(order);
            money += amount(order);
            points += Integer.parseInt(str(order, "points")) * order.get("number").getAsInt();
        }
        double balance = Double.parseDouble(str(user, "accountBalance"));
        int userPoints = Integer.parseInt(str(user, "points"));
        if (balance < money - 0.001) {
            return pay("false", "余额不足");
        }
        if (userPoints < points) {
            return pay("false", "积分不足");
        }
        user.addProperty("accountBalance", String.format("%.2f", balance - money));
        user.addProperty("points", String.valueOf(userPoints - points));
        for (JsonObject order : orders) {
            order.addProperty("status", "2");
        }
        return pay("true", "支付成功");
    }

    /** The order string handed to the Alipay SDK for the trade. */
    private static String alipayOrder(String outTradeNo, double amount) {
        JsonObject content = object("out_trade_no", outTradeNo, "total_amount", String.format("%.2f", amount),
                "subject", "豆豆商城订单", "product_code", "QUICK_MSECURITY_PAY");
        String order = "app_id=2021000000000000&biz_content=" + content + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
        return order + "&sign=" + digest("SHA-256", order);
    }

    /** The fields the WeChat SDK needs to pay the trades. */
    private JsonObject weChatPrepay(String ids) {
        String nonce = Long.toHexString(random.nextLong());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + time + ids.replace(",", "");
        String sign = digest("MD5", "appid=wxdoudou&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid="
                + prepayId + "&timestamp=" + time + "&key=doudou").toUpperCase();
        return object("appid", "wxdoudou", "partnerid", "1900000000", "prepayId", prepayId, "nonceStr", nonce, "timeStamp", time, "sign", sign);
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(Iterable<?> ids) {
        StringBuilder joined = new StringBuilder();
        for (Object id : ids) {
            joined.append(joined.length() == 0 ? "" : ",").append(id instanceof JsonElement ? ((JsonElement) id).getAsString() : id);
        }
        return joined.toString();
    }

    private static JsonObject pay(String success, String message) {
        return object("success", success, "message", message);
    }

    private JsonObject favorite(String userId, String goodsId) {
        for (JsonElement row : select("favorites", "userId", userId)) {
            if (str(row.getAsJsonObject(), "goodsId").equals(goodsId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject update(String userId, String key, String value) {
        JsonObject user = find("users", "userId", userId);
        if (user == null) {
            return reply("1", "用户不存在");
        }
        user.addProperty(key, value);
        return reply("0", "修改成功");
    }

    /** A goods with its pictures as URLs, and its name also as NAME. */
    private JsonObject goods(JsonObject row) {
        JsonObject goods = row.deepCopy();
        goods.addProperty("NAME", str(row, "name"));
        goods.addProperty("picture", url(str(row, "picture")));
        goods.addProperty("good_detail_pic", url(str(row, "good_detail_pic")));
        StringBuilder wheel = new StringBuilder();
        for (String picture : str(row, "wheel_planting").split(",")) {
            wheel.append(wheel.length() == 0 ? "" : ",").append(url(picture));
        }
        goods.addProperty("wheel_planting", wheel.toString());
        return goods;
    }

    /** An article with its picture as a URL. */
    private JsonObject article(JsonObject row) {
        JsonObject article = row.deepCopy();
        article.addProperty("pic", url(str(row, "pic")));
        return article;
    }

    /** One page of the rows in data.list, by currentPage (from 1) and pageSize, with the total and the number of pages. */
    private static JsonObject page(JsonArray rows, Request p) {
        int size = Integer.parseInt(p.get("pageSize"));
        int from = (Integer.parseInt(p.get("currentPage")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            page.add(rows.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("list", page);
        JsonObject reply = reply("0", "查询成功", list);
        reply.addProperty("total", String.valueOf(rows.size()));
        reply.addProperty("pages", String.valueOf((rows.size() + size - 1) / size));
        return reply;
    }

    private JsonArray select(String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (str(row.getAsJsonObject(), key).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().has(key) && str(row.getAsJsonObject(), key).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    /** A picture path of the data as a URL on the host the request came to. */
    private String url(String path) {
        return host + path.substring(1);
    }

    private static JsonObject object(String... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.addProperty(pairs[i], pairs[i + 1]);
        }
        return object;
    }

    private static JsonObject reply(String resultCode, String msg) {
        return object("resultCode", resultCode, "msg", msg);
    }

    private static JsonObject reply(String resultCode, String msg, JsonElement data) {
        JsonObject reply = reply(resultCode, msg);
        reply.add("data", data);
        return reply;
    }

    /** A plain square PNG, its colour taken from the name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The parameters of a request, from its query and its form, multipart or JSON body. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonArray array;

        Request(HttpExchange exchange, byte[] body) throws IOException {
            decode(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(text);
            } else if (type.startsWith("application/json")) {
                JsonElement json = new JsonParser().parse(text);
                if (json.isJsonArray()) {
                    array = json.getAsJsonArray();
                } else if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                        params.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            } else if (type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        private void decode(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (split < 0 || nameAt < 0 || nameAt > split) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        /** The parameter, "" when it was not sent. */
        String get(String key) {
            return params.containsKey(key) ? params.get(key) : "";
        }
    }
}
