// Stand-in for the app's backend, which can't be had here (stubs/server: mall and cashier handlers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StandInServer.Fail;
import static server.StandInServer.find;
import static server.StandInServer.list;
import static server.StandInServer.money;
import static server.StandInServer.num;
import static server.StandInServer.o;
import static server.StandInServer.pick;
import static server.StandInServer.round2;
import static server.StandInServer.str;

/**
 * Stand-in backend, mall: home feed, ads and app settings, goods, coupons, orders and after-sale,
 * the cashier (pay with the pay password; outside payment channels answer unpaid) and phone
 * top-up. See StandInServer.
 */
class MallArea {

    static void register(final StandInServer s) {
        // ---- home, ads, settings
        StandInServer.Handler index = r -> {
            JsonObject user = optionalUser(r);
            JsonObject feed = homeFeed(s, user);
            // the coupon pop-up (新人礼包) is for a logged-in person who holds no coupon yet
            feed.addProperty("coupon", num(feed, "coupon") == 1 && user != null && user.getAsJsonArray("coupons").size() == 0 ? 1 : 0);
            return feed;
        };
        s.on("mall/index/get", index);
        s.on("mall/index/cache", index);
        s.on("mall/index/authEntrance", r -> {
            JsonObject user = optionalUser(r);
            int status = user == null ? 0 : (int) num(user.getAsJsonObject("credit"), "activeStatus");
            JsonObject c = s.config.getAsJsonObject("authEntrance");
            // the notice strip is for a logged-in user whose credit is not active
            JsonObject popup = c.getAsJsonObject("popupWindow").deepCopy();
            popup.addProperty("needPopup", user != null && status != 1400);
            return o("bannerText", c.get("bannerText"), "entranceAhData", o("skipUrl", str(c, "skipUrl"), "activeStatus", status),
                    "entranceType", o("type", "AH", "display", status == 1400 ? 0 : 1),
                    "popupWindow", popup, "existsUnPay", user != null && hasUnpaid(s, user));
        });
        s.on("mall/index/marketWindow", r -> s.config.get("marketWindow"));
        s.on("mall/ad/query", r -> {
            JsonObject ad = s.config.getAsJsonObject("ads").getAsJsonObject(r.s("code"));
            if (ad == null || closedAds(s, r).contains(new com.google.gson.JsonPrimitive(r.s("code")))) {
                throw new Fail("sc500001", "暂无广告");
            }
            return ad;
        });
        s.on("mall/ad/close", r -> {
            if (r.s("code") != null) {
                closedAds(s, r).add(r.s("code"));
            }
            return null;
        });
        StandInServer.Handler control = r -> s.config.get("control");
        s.on("common/control/config", control);
        s.on("common/control/info", control);
        s.on("common/control/request", control);
        s.on("common/app/checkUpdate", r -> checkUpdate(s, r));
        s.on("common/device/upload", r -> null);
        // the device token: a renewal keeps the token the app already has
        s.on("common/device/token", r -> r.s("token") == null || r.s("token").isEmpty() ? "DT" + s.nextId() : r.s("token"));
        s.on("common/ocr/reportError", r -> null);
        s.on("common/webank/params", r -> {
            // finding the login password by face asks logged out: params for no user yet
            JsonObject user = optionalUser(r);
            return o("appId", "IDA_STANDIN", "userId", user == null ? "" : str(user, "userId"), "orderNo", "WB" + s.nextId(),
                    "nonceStr", Long.toHexString(System.nanoTime()), "sign", "", "ticket", "", "version", "1.0.0",
                    "livingScore", "80");
        });
        s.on("common/introduce/content", r -> str(s.config.getAsJsonObject("introduce"), r.s("type")));
        s.on("common/share/info", r -> {
            JsonObject share = s.config.getAsJsonObject("share").deepCopy();
            share.addProperty("content", str(share, "content") + " " + (r.s("webUrl") == null ? "" : r.s("webUrl")));
            return share;
        });
        s.on("common/share/report", r -> null);

        // ---- goods
        s.on("mall/goods/skuIntroduction", r -> {
            JsonObject g = s.needGoods(r.s("skuId"));
            JsonObject user = optionalUser(r);
            JsonObject info = pick(g, "skuCode", "name", "adwords", "supplier", "salePrice", "src", "srcs",
                    "serviceSafeguards", "isInstallments", "separateSell", "isTravel");
            info.addProperty("srcIp", srcIp(s));
            info.addProperty("monthAmount", monthAmountText(s, g));
            info.addProperty("separateSell", 1);
            info.add("restrictions", couponNames(s, g));
            JsonArray valueAdds = g.getAsJsonArray("valueAdds");
            return o("collectStatus", user != null && find(user.getAsJsonArray("favourites"), "skuCode", str(g, "skuCode")) != null ? 1 : 0,
                    "skuInfo", info, "skuSpecs", specs(s, g),
                    "valueAddTypeList", valueAdds.size() == 0 ? new JsonArray()
                            : j(o("valueAddTypeName", "增值服务", "valueAddDesc", "可选" + str(valueAdds.get(0).getAsJsonObject(), "valueAddName") + "等服务",
                            "valueAddSkuList", valueAdds)));
        });
        // the down-payment options of an installment goods: the id is the rate in percent
        s.on("mall/goods/info", r -> {
            JsonObject g = s.needGoods(r.s("skuId"));
            List<JsonObject> out = new ArrayList<>();
            for (int rate = 0; g.getAsJsonArray("terms").size() > 0 && rate <= 30; rate += 10) {
                out.add(o("id", rate, "isSelect", rate == 0 ? 1 : 0, "name", rate == 0 ? "零首付" : "首付" + rate + "%"));
            }
            return out;
        });
        // the installment products of quantity x sku after the down payment; a product's id is its term
        s.on("mall/goods/downPayMonthPay", r -> {
            JsonObject g = s.needGoods(r.s("skuId"));
            double principal = financed(g, r);
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement term : g.getAsJsonArray("terms")) {
                int n = term.getAsInt();
                products.add(o("idProduct", String.valueOf(n), "paymentNum", n, "prodCode", "AH" + n, "prodName", n + "期",
                        "annuity", money(monthly(s, principal, n)), "monthRatioEir", money(rate(s) * 100) + "%",
                        "effectiveinterestrate", money(rate(s) * 1200) + "%", "insuranceFeeMax", "0.00",
                        "creditFrom", "0", "creditTo", money(principal)));
            }
            return o("productInfo", products, "initList", new JsonArray(), "payMoney", money(principal),
                    "iniypay", money(goodsTotal(g, r) - principal));
        });
        s.on("mall/goods/monthSupply", r -> {
            JsonObject g = s.needGoods(r.s("skuId"));
            int n = r.i("term", 0);
            double principal = financed(g, r);
            List<JsonObject> plan = new ArrayList<>();
            for (int k = 1; k <= n; k++) {
                plan.add(o("paymentNum", k, "monthPay", money(monthly(s, principal, n)),
                        "repayDate", CreditArea.dueDate(s, k)));
            }
            return o("initPay", money(goodsTotal(g, r) - principal), "paymentNum", n, "paymentList", plan);
        });
        // the stock for the delivery area: 1 outside the areas served, else 0 in stock, 2 sold out
        s.on("mall/goods/areaStock", r -> {
            JsonObject g = s.needGoods(r.s("skuId"));
            return !served(s, r.s("province"), r.s("city"), r.s("district")) ? 1 : num(g, "stock") > 0 ? 0 : 2;
        });
        s.on("mall/goods/couponList", r -> {
            JsonObject g = s.needGoods(r.s("skuId"));
            JsonObject user = optionalUser(r);
            List<JsonObject> cards = new ArrayList<>();
            // with a count: the coupons the user holds that an order of count x sku can use
            List<JsonObject> offered = goodsCoupons(s, g);
            if (user != null && r.i("count", 0) > 0) {
                offered = new ArrayList<>();
                for (JsonObject c : list(user.getAsJsonArray("coupons"))) {
                    if ("use".equals(str(c, "state")) && num(c, "useThreshold") <= num(g, "salePrice") * r.i("count", 0)) {
                        offered.add(c);
                    }
                }
            }
            for (JsonObject c : offered) {
                boolean received = user != null && find(user.getAsJsonArray("coupons"), "couponCode", str(c, "couponCode")) != null;
                cards.add(o("code", str(c, "couponCode"), "name", str(c, "couponName"), "price", str(c, "couponQuota"),
                        "restrictedRemark", str(c, "remark"), "effectiveDate", str(c, "beginTime"), "failureDate", str(c, "endTime"),
                        "freightFree", (int) num(c, "freightFree"), "isReceive", received ? 1 : 0));
            }
            return o("cardList", cards);
        });
        // ---- categories and search
        s.on("mall/shopType/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list(s.goodsData.getAsJsonArray("categories"))) {
                out.add(o("shopTypeId", (long) num(c, "id"), "name", str(c, "name")));
            }
            return out;
        });
        // the seeded tree has two levels: the asked type is the one group, its children the entries
        s.on("mall/shopType/children", r -> {
            JsonObject c = find(s.goodsData.getAsJsonArray("categories"), "id", r.s("shopTypeId"));
            if (c == null) {
                throw new Fail("sc100201", "类目不存在");
            }
            return j(c);
        });
        s.on("mall/goods/search", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : list(s.goodsData.getAsJsonArray("goods"))) {
                if (matches(s, g, r)) {
                    found.add(g);
                }
            }
            if (r.i("sort", 0) == 1) {
                found.sort((a, b) -> Double.compare(num(b, "sales"), num(a, "sales")));
            } else if (r.i("sort", 0) == 2) {
                found.sort((a, b) -> Double.compare(num(a, "salePrice"), num(b, "salePrice")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : StandInServer.page(found, r.i("pageNum", 1), r.i("pageSize", 10))) {
                out.add(skuBrief(s, g));
            }
            return o("srcIp", srcIp(s), "resultList", out);
        });
        // the goods keywords, six a batch, the batches going round
        s.on("mall/search/hotWords", r -> {
            List<String> words = new ArrayList<>();
            for (JsonObject g : list(s.goodsData.getAsJsonArray("goods"))) {
                if (!words.contains(str(g, "keywords"))) {
                    words.add(str(g, "keywords"));
                }
            }
            int batches = Math.max(1, (words.size() + 5) / 6);
            return StandInServer.page(words, (Math.max(1, r.i("pageNum", 1)) - 1) % batches + 1, 6);
        });
        // the home pop-up takes all its coupons at once and answers in the older "status" shape
        s.on("mall/coupon/receive", r -> {
            JsonObject user = r.user();
            for (JsonObject c : list(s.config.getAsJsonArray("popupCoupons"))) {
                receive(user, c);
            }
            return AccountArea.status("领取成功");
        });
        s.on("mall/coupon/receiveByCode", r -> {
            JsonObject user = r.user();
            JsonObject c = find(s.config.getAsJsonArray("goodsCoupons"), "couponCode", r.s("couponCode"));
            if (c == null) {
                c = find(s.config.getAsJsonArray("popupCoupons"), "couponCode", r.s("couponCode"));
            }
            if (c == null) {
                throw new Fail("sc200005", "优惠券不存在");
            }
            boolean fresh = receive(user, c);
            return o("couponStatus", fresh ? "0" : "1", "popupStatus", false, "remark", fresh ? "领取成功" : "您已领取过该优惠券",
                    "popupContent", "", "popupBtn", "", "jumpType", "8", "jumpParam", str(c, "couponCode"));
        });

        // ---- orders
        s.on("mall/order/create", r -> {
            JsonObject user = r.user();
            JsonObject order = newOrder(s, user, r.s("productsId"), Math.max(1, r.i("amount", 1)), r.i("paymentNum", 0) > 0 ? 0 : 1);
            order.addProperty("term", r.i("paymentNum", 0));
            order.addProperty("downPayment", r.d("explore", 0));
            return o("orderNo", str(order, "orderNo"), "orderDetailId", Long.parseLong(s.nextId()), "contractNo", "",
                    "creditType", num(order, "payType") == 0 ? "AH" : "", "payType", (int) num(order, "payType"), "isPpmOpen", 1, "alipay", "");
        });
        // the confirmed order: its services, coupon, remark, delivery/installation dates and address
        s.on("mall/order/createBySku", r -> {
            JsonObject user = r.user();
            JsonObject order = newOrder(s, user, r.s("skuId"), Math.max(1, r.i("count", 1)), 0);
            if (r.body.has("valueAddSkuCodes")) {
                order.add("valueAdds", r.body.getAsJsonArray("valueAddSkuCodes"));
            }
            JsonObject coupon = find(user.getAsJsonArray("coupons"), "couponCode", r.s("cardCode"));
            if (coupon != null && "use".equals(str(coupon, "state"))) {
                order.addProperty("couponName", str(coupon, "couponName"));
                order.addProperty("couponAmount", Math.min(total(s, order), num(coupon, "couponDenomination")));
                coupon.addProperty("state", "used");
            }
            if (find(user.getAsJsonArray("addresses"), "id", r.s("deliverAreaId")) != null) {
                order.addProperty("addressId", r.s("deliverAreaId"));
            }
            order.addProperty("remark", r.s("remark") == null ? "" : r.s("remark"));
            order.addProperty("sendDate", r.s("sendDate") == null ? "" : r.s("sendDate"));
            order.addProperty("installDate", r.s("installDate") == null ? "" : r.s("installDate"));
            return str(order, "orderNo");
        });
        s.on("mall/order/pay", r -> {
            JsonObject order = s.order(r.user(), r.s("orderNo"));
            order.addProperty("payId", "PAY" + s.nextId());
            return payInfo(s, order, r.s("type"));
        });
        s.on("mall/order/confirmPay", r -> {
            JsonObject user = r.user();
            JsonObject order = s.order(user, r.s("orderNo"));
            if (num(order, "payType") == 0) {
                s.checkPayPassword(user, r.s("payPassword"));
                if (num(order, "status") == 1) {
                    payByCredit(s, user, order);
                }
            }
            return payInfo(s, order, r.s("tradeType"));
        });
        s.on("mall/order/detail", r -> {
            JsonObject order = s.order(r.user(), r.s("orderNo"));
            return o("orderNo", str(order, "orderNo"), "orderType", 2, "skuInfo", skuLine(s, order));
        });
        StandInServer.Handler detail = r -> orderDetail(s, s.order(r.user(), r.s("orderNo")));
        s.on("mall/order/shoppingDetail", detail);
        s.on("mall/order/insuranceDetail", detail);
        s.on("mall/order/cancel", r -> {
            s.order(r.user(), r.s("orderNo")).addProperty("status", 6);
            return null;
        });
        StandInServer.Handler receipt = r -> {
            s.order(r.user(), r.s("orderNo")).addProperty("status", 5);
            return null;
        };
        s.on("mall/order/confirmReceipt", receipt);
        s.on("mall/order/confirmReceiptDetail", receipt);
        s.on("mall/order/remindShipment", r -> {
            s.order(r.user(), r.s("orderNo"));
            return null;
        });
        s.on("mall/order/applyRefund", r -> {
            s.order(r.user(), r.s("orderNo")).addProperty("status", 7);
            return null;
        });
        s.on("mall/order/query", r -> {
            JsonObject repay = find(s.bills.getAsJsonArray("repays"), "id", r.s("orderId"));
            if (repay != null) {
                // a bill repaid with the bound card through the app's own backend is settled at once
                return o("payStatus", "k", "remark", "还款成功", "payAmount", str(repay, "amount"));
            }
            JsonObject order = find(s.orders, "orderNo", r.s("orderId"));
            boolean paid = order != null && num(order, "status") >= 2 && num(order, "status") != 6;
            return o("payStatus", paid ? "SUCCESS" : "PROCESSING", "remark", paid ? "支付成功" : "支付处理中");
        });
        s.on("mall/order/ppmStatus", r -> ppm(r.user()));
        s.on("mall/order/logistics", r -> {
            JsonObject order = s.order(r.user(), r.s("orderNo"));
            return o("orderNo", str(order, "orderNo"), "status", (int) num(order, "status"),
                    "src", str(s.needGoods(str(order, "skuCode")), "src"),
                    "logisticsInfo", order.has("logistics") ? order.get("logistics") : new JsonArray());
        });

        // ---- after-sale
        s.on("mall/afterSale/types", r -> {
            s.order(r.user(), r.s("orderId"));
            return s.config.get("afterSaleTypes");
        });
        s.on("mall/afterSale/submit", r -> {
            JsonObject order = s.order(r.user(), r.s("orderId"));
            order.add("afterSale", o("status", 1, "reason", r.s("reason"), "log", j(o("content", "售后申请已提交：" + r.s("reason"),
                    "operator", "客服", "msgTime", now()))));
            return null;
        });
        s.on("mall/afterSale/trace", r -> {
            JsonObject order = s.order(r.user(), r.s("orderNo"));
            JsonObject after = order.getAsJsonObject("afterSale");
            if (after == null) {
                throw new Fail("sc200007", "该订单没有售后申请");
            }
            return o("orderNo", str(order, "orderNo"), "status", (int) num(after, "status"), "afterSaleInfo", after.get("log"));
        });
        s.on("mall/afterSale/cancel", r -> {
            JsonObject order = s.order(r.user(), r.s("orderNo"));
            if (order.remove("afterSale") == null) {
                throw new Fail("sc200007", "该订单没有售后申请");
            }
            return null;
        });

        // ---- cashier
        s.on("checkout/order/get", r -> checkout(s, r.user(), s.order(r.user(), r.s("orderNo")), r.s("mallPayParam")));
        s.on("checkout/order/products", r -> {
            JsonObject order = s.order(r.user(), r.s("orderNo"));
            double credit = round2(total(s, order) * (1 - downRate(r.s("downPaymentRate"))));
            List<JsonObject> products = products(s, order, credit);
            return o("realPayAmount", credit, "productMsg", "", "selectedProductId", products.isEmpty() ? 0 : num(products.get(0), "productId"),
                    "productList", products, "installment", products.isEmpty() ? null
                            : installment(s, order, credit, (int) num(products.get(0), "term"), null));
        });
        s.on("checkout/order/installmentDetail", r -> {
            JsonObject order = s.order(r.user(), r.s("orderNo"));
            double credit = round2(total(s, order) * (1 - downRate(r.s("downPaymentRate"))));
            return installment(s, order, credit, r.i("term", 0), r.e("feeList"));
        });
        s.on("checkout/order/riskAlert", r -> s.config.get("riskAlert"));
        s.on("checkout/order/confirm", r -> {
            JsonObject user = r.user();
            JsonObject order = s.order(user, r.s("orderNo"));
            String payType = r.s("payType");
            boolean credit = "creditPay".equals(payType) || "amftPay".equals(payType);
            double down = r.d("downPaymentAmount", 0);
            double creditAmount = credit ? round2(total(s, order) - down) : 0;
            order.addProperty("payType", credit ? 0 : 1);
            order.addProperty("term", credit ? r.i("term", 0) : 0);
            order.addProperty("downPayment", down);
            // the services ticked at the cashier
            JsonArray chosen = new JsonArray();
            for (JsonObject f : credit ? list(fees(s, order, total(s, order) - down, r.i("term", 0), r.e("feeList"))) : new ArrayList<JsonObject>()) {
                if (f.get("isSelect").getAsBoolean()) {
                    chosen.add(f);
                }
            }
            order.add("fees", chosen);
            return o("identifyingCode", credit ? 2 : 0, "downPaymentAmount", down, "creditAmount", creditAmount);
        });
        s.on("checkout/order/verifyPassword", r -> {
            JsonObject user = r.user();
            JsonObject order = s.order(user, r.s("orderNo"));
            int errors = (int) num(user, "payPwdErrors");
            if (errors >= 5 || !StandInServer.payPasswordMatches(user, r.s("password"))) {
                user.addProperty("payPwdErrors", Math.min(5, errors + 1));
                return o("status", false, "payPwdErrorCount", (int) num(user, "payPwdErrors"));
            }
            user.addProperty("payPwdErrors", 0);
            if (num(order, "status") == 1 && num(order, "payType") == 0) {
                payByCredit(s, user, order);
            }
            return o("status", true, "payPwdErrorCount", 0);
        });
        s.on("checkout/downPayment/types", r -> {
            s.order(r.user(), r.s("orderNo"));
            return o("downPaymentList", s.config.get("downPaymentPayTypes"), "selectedDownPaymentType", "ALIPAY_APP");
        });
        StandInServer.Handler channelPay = r -> {
            return channelAnswer(s, s.order(r.user(), r.s("shoppingOrderNo")), r.s("payChannel"));
        };
        s.on("checkout/pay/deposit", channelPay);
        s.on("checkout/pay/mall", channelPay);
        s.on("checkout/pay/result", r -> {
            JsonObject order = s.order(r.user(), r.s("orderNo"));
            // a credit order awaiting its down payment (status 2) is not paid yet
            return o("payStatus", num(order, "status") >= 3 && num(order, "status") != 6 ? 2 : 1);
        });
        StandInServer.Handler ppm = r -> ppm(r.user());
        s.on("checkout/ppm/query", ppm);
        s.on("checkout/ppm/auth", ppm);
        // an order's pay-later (先享后付) authorisation: its page given as HTML (urlType 1)
        s.on("checkout/ppm/orderAuth", r -> {
            JsonObject order = s.order(r.user(), r.s("shoppingOrderNo"));
            JsonObject auth = ppm(r.user());
            auth.addProperty("url", formPage(s, "先享后付授权", "ppm/orderAuth", str(order, "orderNo"),
                    money(total(s, order) - num(order, "downPayment")), "同意授权，" + CreditArea.dueDate(s, 1) + "还款"));
            auth.addProperty("urlType", 1);
            return auth;
        });
        s.on("checkout/ppm/status", ppm);
        s.on("checkout/deposit/init", r -> {
            JsonObject order = s.order(r.user(), r.s("orderId"));
            double deposit = round2(total(s, order) * 0.1);
            // bizType 2 the balance (尾款), else the deposit; deadline: the order's time left to pay, as the page counts it down
            double part = r.i("bizType", 1) == 2 ? round2(total(s, order) - deposit) : deposit;
            return o("amount", (int) Math.round(part * 100), "deadline", payLeft(order),
                    "extOrderNo", str(order, "orderNo"), "selectedPayType", "ALIPAY_APP", "tips", "定金支付后不可退",
                    "contract", o("groupTitle", "《定金协议》", "protocolUrl", s.baseUrl() + "protocol/deposit"),
                    "payTypeList", s.config.get("channelPayTypes"));
        });

        // ---- phone top-up
        s.on("recharge/info", r -> s.config.getAsJsonObject("recharge").get("offers"));
        s.on("recharge/segments", r -> {
            JsonObject seg = s.config.getAsJsonObject("recharge").getAsJsonObject("segments");
            String phone = r.s("goodsId") == null ? "" : r.s("goodsId");
            for (Map.Entry<String, JsonElement> e : seg.entrySet()) {
                if (phone.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
            throw new Fail("sc700001", "无法识别该手机号");
        });
        s.on("recharge/payUrl", r -> {
            r.user();
            return s.baseUrl() + "pay/recharge?account=" + r.s("account") + "&money=" + r.s("money");
        });
        s.on("recharge/confirm", r -> {
            JsonObject user = r.user();
            s.checkPayPassword(user, r.s("password"));
            return o("orderNo", "RC" + s.nextId(), "payType", 1, "alipay", "", "isPpmOpen", 0, "creditType", "");
        });
    }

    // ---------------------------------------------------------------- goods

    static String srcIp(StandInServer s) {
        return s.baseUrl() + "img";
    }

    static double rate(StandInServer s) {
        return num(s.goodsData, "monthRate");
    }

    static double monthly(StandInServer s, double principal, int term) {
        return term <= 0 ? principal : round2(principal * (1 + rate(s) * term) / term);
    }

    private static String monthAmountText(StandInServer s, JsonObject g) {
        JsonArray terms = g.getAsJsonArray("terms");
        return terms.size() == 0 ? "" : money(monthly(s, num(g, "salePrice"), terms.get(terms.size() - 1).getAsInt()));
    }

    /** The goods in the shape of the list items (home feed, search results). */
    static JsonObject skuBrief(StandInServer s, JsonObject g) {
        JsonObject b = pick(g, "skuCode", "name", "keywords", "salePrice", "src", "isInstallments", "isSelfPro");
        b.addProperty("monthAmount", monthAmountText(s, g));
        b.addProperty("isPromotion", (int) num(g, "isPromotion"));
        b.addProperty("isSecondhand", 0);
        b.add("coupons", couponNames(s, g));
        return b;
    }

    static List<JsonObject> goodsCoupons(StandInServer s, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(s.config.getAsJsonArray("goodsCoupons"))) {
            if (num(g, "salePrice") >= num(c, "useThreshold")) {
                out.add(c);
            }
        }
        return out;
    }

    static JsonArray couponNames(StandInServer s, JsonObject g) {
        JsonArray names = new JsonArray();
        for (JsonObject c : goodsCoupons(s, g)) {
            names.add(str(c, "couponName"));
        }
        return names;
    }

    /** Whether the goods fits the search: its category or that one's parent, the keyword, the coupon, the home section code. */
    private static boolean matches(StandInServer s, JsonObject g, StandInServer.Req r) {
        long type = (long) r.d("shopTypeId", 0);
        if (type > 0) {
            JsonObject c = null;
            for (JsonObject parent : list(s.goodsData.getAsJsonArray("categories"))) {
                JsonObject child = find(parent.getAsJsonArray("child"), "id", str(g, "categoryId"));
                c = child != null ? child : c;
            }
            if (num(g, "categoryId") != type && (c == null || num(c, "parentId") != type)) {
                return false;
            }
        }
        String keyword = r.s("keyword");
        if (keyword != null && !keyword.isEmpty() && !str(g, "name").contains(keyword) && !str(g, "keywords").contains(keyword)) {
            return false;
        }
        String coupon = r.s("couponCode");
        if (coupon != null && !coupon.isEmpty()) {
            // the coupon asked for, held by the user or offered with goods, by its threshold
            JsonObject user = optionalUser(r);
            JsonObject c = user == null ? null : find(user.getAsJsonArray("coupons"), "couponCode", coupon);
            c = c != null ? c : find(s.config.getAsJsonArray("goodsCoupons"), "couponCode", coupon);
            if (c == null || num(c, "useThreshold") > num(g, "salePrice")) {
                return false;
            }
        }
        String code = r.s("code");
        if (code != null && !code.isEmpty()) {
            JsonObject section = find(s.goodsData.getAsJsonObject("home").getAsJsonArray("normal"), "modelCode", code);
            boolean listed = false;
            for (JsonObject d : section == null ? new ArrayList<JsonObject>() : list(section.getAsJsonArray("decorations"))) {
                listed |= d.has("skus") && d.getAsJsonArray("skus").contains(new com.google.gson.JsonPrimitive(str(g, "skuCode")));
            }
            return listed;
        }
        return true;
    }

    /** All skus of the same goods. */
    private static List<JsonObject> family(StandInServer s, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sku : list(s.goodsData.getAsJsonArray("goods"))) {
            if (str(sku, "goodsId").equals(str(g, "goodsId"))) {
                out.add(sku);
            }
        }
        return out;
    }

    /** Quantity x sku at its sale price. */
    private static double goodsTotal(JsonObject g, StandInServer.Req r) {
        return num(g, "salePrice") * Math.max(1, r.i("quantity", 1));
    }

    /** What quantity x sku leaves to pay in installments after the down payment (rate in percent). */
    private static double financed(JsonObject g, StandInServer.Req r) {
        double total = goodsTotal(g, r);
        return round2(total - total * r.d("downPaymentRate", 0) / 100);
    }

    /** Whether the area is one the mall delivers to (the seeded areas; "广东" stands for "广东省"). */
    private static boolean served(StandInServer s, String province, String city, String district) {
        for (JsonObject p : list(s.config.getAsJsonArray("areas"))) {
            if (province != null && !province.isEmpty() && str(p, "name").startsWith(province)) {
                JsonObject c = find(p.getAsJsonArray("array"), "name", city);
                return c != null && find(c.getAsJsonArray("array"), "name", district) != null;
            }
        }
        return false;
    }

    private static String specText(JsonObject g) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("specs").entrySet()) {
            sb.append(sb.length() == 0 ? "" : " ").append(e.getValue().getAsString());
        }
        return sb.toString();
    }

    /** Each spec of the goods with its values; a value selects the sku that has it and keeps the other specs if it can. */
    private static List<JsonObject> specs(StandInServer s, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> spec : g.getAsJsonObject("specs").entrySet()) {
            List<JsonObject> values = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject sku : family(s, g)) {
                String value = str(sku.getAsJsonObject("specs"), spec.getKey());
                if (seen.contains(value)) {
                    continue;
                }
                seen.add(value);
                JsonObject target = sku;
                for (JsonObject other : family(s, g)) {
                    if (value.equals(str(other.getAsJsonObject("specs"), spec.getKey())) && sameOtherSpecs(other, g, spec.getKey())) {
                        target = other;
                    }
                }
                values.add(o("specValue", value, "skuCode", str(target, "skuCode")));
            }
            out.add(o("specAlias", spec.getKey(), "specValues", values));
        }
        return out;
    }

    private static boolean sameOtherSpecs(JsonObject a, JsonObject b, String except) {
        for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("specs").entrySet()) {
            if (!e.getKey().equals(except) && !e.getValue().getAsString().equals(str(b.getAsJsonObject("specs"), e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject homeFeed(StandInServer s, JsonObject user) {
        JsonObject home = s.goodsData.getAsJsonObject("home");
        JsonArray normal = new JsonArray();
        for (JsonObject section : list(home.getAsJsonArray("normal"))) {
            JsonObject copy = section.deepCopy();
            for (JsonObject d : list(copy.getAsJsonArray("decorations"))) {
                if (d.has("skus")) {
                    List<JsonObject> skus = new ArrayList<>();
                    for (JsonElement code : d.getAsJsonArray("skus")) {
                        JsonObject g = s.goods(code.getAsString());
                        if (g != null) {
                            skus.add(skuBrief(s, g));
                        }
                    }
                    d.add("skus", o("srcIp", srcIp(s), "resultList", skus));
                }
                if (d.has("couponCode")) {
                    // the tile's status for this user: "1" received, none (no cover) still to take
                    boolean received = user != null && find(user.getAsJsonArray("coupons"), "couponCode", str(d, "couponCode")) != null;
                    d.addProperty("status", received ? "1" : "");
                }
            }
            normal.add(copy);
        }
        return o("srcIp", srcIp(s), "coupon", home.get("coupon"), "activity", home.get("activity"),
                "bottom", home.get("bottom"), "normal", normal);
    }

    /**
     * The newest version the server holds against the version the app sends (header "version", its
     * versionCode). The seed's newest is the app's own; STANDIN_UPDATE (or -Dstandin.update)
     * "optional" or "forced" makes it one newer, with a package this server serves.
     */
    private static JsonObject checkUpdate(StandInServer s, StandInServer.Req r) {
        JsonObject newest = s.config.getAsJsonObject("apkUpdate").deepCopy();
        String setting = System.getProperty("standin.update", System.getenv("STANDIN_UPDATE"));
        if ("optional".equals(setting) || "forced".equals(setting)) {
            newest.addProperty("versionCode", (int) num(newest, "versionCode") + 1);
            newest.addProperty("versionName", "1." + (int) num(newest, "versionCode"));
            newest.addProperty("updateType", "forced".equals(setting) ? 2 : 1);
            newest.addProperty("content", "新版本" + str(newest, "versionName") + "：修复已知问题，体验更流畅");
        }
        boolean newer;
        try {
            newer = num(newest, "versionCode") > Integer.parseInt(r.headers.get("version"));
        } catch (NumberFormatException e) {
            newer = false;
        }
        return o("updateType", newer ? (int) num(newest, "updateType") : 0, "frequency", (int) num(newest, "frequency"),
                "versionName", str(newest, "versionName"), "content", newer ? str(newest, "content") : "当前已是最新版本",
                "downloadUrl", newer ? s.baseUrl() + "download/mall-" + str(newest, "versionName") + ".apk" : "");
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject newOrder(StandInServer s, JsonObject user, String skuCode, int quantity, int payType) {
        JsonObject g = s.needGoods(skuCode);
        if (quantity > num(g, "stock")) {
            throw new Fail("sc100202", "库存不足，仅剩" + (int) num(g, "stock") + "件");
        }
        g.addProperty("stock", num(g, "stock") - quantity);
        JsonObject address = null;
        for (JsonObject a : list(user.getAsJsonArray("addresses"))) {
            if (address == null || "1".equals(str(a, "isDefault"))) {
                address = a;
            }
        }
        String id = s.nextId();
        JsonObject order = o("orderNo", "SC" + (20000000 + Integer.parseInt(id)), "orderId", Long.parseLong(id),
                "userId", str(user, "userId"), "skuCode", skuCode, "quantity", quantity, "status", 1, "payType", payType,
                "term", 0, "addressId", address == null ? "" : str(address, "id"), "createdAt", System.currentTimeMillis(),
                "valueAdds", new JsonArray());
        s.orders.add(order);
        return order;
    }

    private static long createdAt(JsonObject order) {
        // a seeded order was made the days it names before it is first read
        if (!order.has("createdAt")) {
            order.addProperty("createdAt", System.currentTimeMillis() - (long) num(order, "createdDaysAgo") * 24 * 3600 * 1000L);
        }
        return order.get("createdAt").getAsLong();
    }

    /** The time left to pay an order: 30 minutes from its creation. */
    private static long payLeft(JsonObject order) {
        return Math.max(0, createdAt(order) + 30 * 60 * 1000L - System.currentTimeMillis());
    }

    static double total(StandInServer s, JsonObject order) {
        JsonObject g = s.needGoods(str(order, "skuCode"));
        double total = num(g, "salePrice") * num(order, "quantity");
        for (JsonObject add : chosenValueAdds(g, order)) {
            total += num(add, "valueAddPrice");
        }
        return round2(total - num(order, "couponAmount"));
    }

    /** The goods' value-added services that the order chose. */
    private static List<JsonObject> chosenValueAdds(JsonObject g, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement va : order.getAsJsonArray("valueAdds")) {
            JsonObject add = find(g.getAsJsonArray("valueAdds"), "valueAddSkuCode", va.getAsString());
            if (add != null) {
                out.add(add);
            }
        }
        return out;
    }

    /** The goods line of an order (OrderDetailResponse.SkuInfoBean). */
    private static JsonObject skuLine(StandInServer s, JsonObject order) {
        JsonObject g = s.needGoods(str(order, "skuCode"));
        List<JsonObject> specs = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("specs").entrySet()) {
            specs.add(o("specAlias", e.getKey(), "specValue", e.getValue().getAsString()));
        }
        return o("skuCode", str(g, "skuCode"), "name", str(g, "name"), "srcIp", srcIp(s), "src", str(g, "src"),
                "salePrice", str(g, "salePrice"), "quantity", (int) num(order, "quantity"), "totalPrice", money(total(s, order)),
                "goodsSpecs", specs);
    }

    /** An order in the ShoppingDetailResponse shape. */
    private static JsonObject orderDetail(StandInServer s, JsonObject order) {
        JsonObject user = s.userById(str(order, "userId"));
        double total = total(s, order);
        int term = (int) num(order, "term");
        double credit = num(order, "payType") == 0 ? total - num(order, "downPayment") : 0;
        // the plan as the cashier showed it, with the services ticked there
        JsonElement interest = installment(s, order, credit, term, order.get("fees")).get("interestList");
        long payLeft = payLeft(order);
        JsonObject g = s.needGoods(str(order, "skuCode"));
        List<JsonObject> insured = new ArrayList<>();
        for (JsonObject add : chosenValueAdds(g, order)) {
            insured.add(o("skuCode", str(add, "valueAddSkuCode"), "skuName", str(add, "valueAddName"), "serviceProviders", str(add, "valueAddName"), "insuredStatus", "0"));
        }
        return o("orderNo", str(order, "orderNo"), "parentNo", str(order, "orderNo"), "status", (int) num(order, "status"),
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(createdAt(order))),
                "skuInfo", skuLine(s, order), "skuInformation", java.util.Collections.singletonList(skuLine(s, order)), "goodsDetails", str(g, "name") + " " + specText(g),
                "totalPrice", total, "creditAmount", credit, "downPaymentAmount", num(order, "downPayment"),
                "payType", (int) num(order, "payType"), "isOrderUseCreditPay", num(order, "payType") == 0,
                "receiverJo", find(user.getAsJsonArray("addresses"), "id", str(order, "addressId")),
                "deliverGoods", str(order, "sendDate"), "installGoods", str(order, "installDate"), "userComments", str(order, "remark"),
                "valueAdd", str(order, "addressId").isEmpty() ? 1 : 0,
                "outTime", payLeft, "remainingTime", payLeft, "timeLeft", "",
                "freightV2", "0.00", "freightDerateAmount", "0.00", "courtesyCardName", str(order, "couponName"), "courtesyCardPrice", num(order, "couponAmount"),
                "isDlokOrder", (int) num(order, "isDlokOrder"), "whetherAfterSale", num(order, "status") == 5 ? 1 : 0, "isApplyAfterSale", order.has("afterSale") ? 1 : 0,
                "interestList", interest, "feeList", order.has("fees") ? order.get("fees") : new JsonArray(), "insuredList", insured, "associated", new JsonArray(),
                "orderType", 2, "extPayInfo", order.get("extPayInfo"));
    }

    private static JsonObject payInfo(StandInServer s, JsonObject order, String type) {
        double total = total(s, order);
        return o("payId", str(order, "payId"), "payPrice", money(total - num(order, "downPayment")),
                "iniypay", money(num(order, "downPayment")), "paymentNum", String.valueOf((int) num(order, "term")),
                "latesRepayDate", CreditArea.dueDate(s, 1), "creditType", num(order, "payType") == 0 ? "AH" : "",
                "contractNo", order.has("contractNo") ? str(order, "contractNo") : "", "payType", (int) num(order, "payType"),
                "alipay", "", "isPpmOpen", 1);
    }

    /** A credit order paid with the pay password: the order is paid and becomes an installment loan. */
    private static void payByCredit(StandInServer s, JsonObject user, JsonObject order) {
        JsonObject credit = user.getAsJsonObject("credit");
        double amount = round2(total(s, order) - num(order, "downPayment"));
        if (num(credit, "activeStatus") != 1400) {
            throw new Fail("sc600002", "请先激活额度");
        }
        if (amount > num(credit, "usableLimit")) {
            throw new Fail("sc600001", "可用额度不足");
        }
        credit.addProperty("usableLimit", round2(num(credit, "usableLimit") - amount));
        // paid in full (status 3) unless a down payment is still due (status 2)
        order.addProperty("status", num(order, "downPayment") > 0 ? 2 : 3);
        String id = str(order, "orderNo").replaceAll("\\D", "");
        order.addProperty("contractNo", "HT" + id);
        s.bills.getAsJsonArray("loans").add(o("originOrderId", order.get("orderId"), "contractNo", "HT" + id,
                "userId", str(user, "userId"), "goodsName", str(s.needGoods(str(order, "skuCode")), "name"),
                "principal", amount, "loanNumbers", Math.max(1, (int) num(order, "term")), "firstDueOffset", 1,
                "creditType", "AH", "source", "商城", "monthlyFee", order.has("fees") ? round2(feeMonthly(order.getAsJsonArray("fees"))) : 0));
    }

    /** The monthly fees of the services ticked at the cashier, which each installment carries. */
    private static double feeMonthly(JsonArray fees) {
        double fee = 0;
        for (JsonObject f : list(fees)) {
            fee += f.get("isSelect").getAsBoolean() ? num(f, "monthlyPayment") : 0;
        }
        return fee;
    }

    private static boolean hasUnpaid(StandInServer s, JsonObject user) {
        for (JsonObject order : list(s.orders)) {
            if (str(order, "userId").equals(str(user, "userId")) && num(order, "status") == 1) {
                return true;
            }
        }
        return false;
    }

    /** What an outside payment channel needs to start (UNION_H5: its form page); the stand-in channels never report paid. */
    static JsonObject channelAnswer(StandInServer s, JsonObject order, String channel) {
        String orderNo = str(order, "orderNo");
        String payId = "PAY" + s.nextId();
        // what is due: the down payment of a credit order awaiting it, else the order's total
        String amount = money(num(order, "status") == 2 ? num(order, "downPayment") : total(s, order));
        return o("orderId", orderNo, "payId", payId, "channelType", channel, "sign", "",
                "formHtml", "UNION_H5".equals(channel) ? formPage(s, "银联支付", "pay/union?payId=" + payId, orderNo, amount, "确认支付") : "",
                "aliPayResponse", o("payInfo", ""), "wxPayResponse", o("appId", "", "service", "", "tokenId", ""),
                "jdPayResponse", o("merchantId", "", "orderId", orderNo, "sign", ""));
    }

    /** A small form page given as HTML: the order number and the amount, posted to a path of this server. */
    private static String formPage(StandInServer s, String title, String path, String orderNo, String amount, String button) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><form method=\"post\" action=\""
                + s.baseUrl() + path + "\"><p>" + title + "</p><p>订单号：" + orderNo + "</p><p>金额：¥" + amount + "</p>"
                + "<input type=\"hidden\" name=\"orderNo\" value=\"" + orderNo + "\"/><input type=\"submit\" value=\"" + button + "\"/></form></body></html>";
    }

    // ---------------------------------------------------------------- cashier

    /** The cashier: the pay type asked for (mallPayParam) is selected if it is enabled, else the first enabled one. */
    private static JsonObject checkout(StandInServer s, JsonObject user, JsonObject order, String asked) {
        JsonObject credit = user.getAsJsonObject("credit");
        double total = total(s, order);
        List<JsonObject> products = products(s, order, total);
        boolean active = num(credit, "activeStatus") == 1400;
        List<JsonObject> payTypes = new ArrayList<>();
        if (!products.isEmpty()) {
            payTypes.add(o("payType", "creditPay", "payTypeName", "熊猫分期", "disable", active && total <= num(credit, "usableLimit") ? "0" : "1",
                    "payTypeAfterDesc", "可用额度" + money(num(credit, "usableLimit")), "contractList", s.config.get("checkoutContracts")));
        }
        if (!products.isEmpty() && num(credit, "amftStatus") == 1) {
            payTypes.add(o("payType", "amftPay", "payTypeName", "先享后付", "disable", total <= num(credit, "usableLimit") ? "0" : "1",
                    "payTypeAfterDesc", "先享后付，下月再付", "contractList", s.config.get("checkoutContracts")));
        }
        List<JsonObject> channels = list(s.config.getAsJsonArray("channelPayTypes"));
        channels.addAll(list(s.config.getAsJsonArray("h5PayTypes")));
        for (JsonObject p : channels) {
            payTypes.add(o("payType", str(p, "payType"), "payTypeName", str(p, "payTypeName"), "disable", "0",
                    "payTypeAfterDesc", "", "contractList", new JsonArray()));
        }
        JsonObject selected = payTypes.get(0);
        for (JsonObject p : payTypes) {
            if ("0".equals(str(p, "disable")) && ("1".equals(str(selected, "disable")) || str(p, "payType").equals(asked))) {
                selected = p;
            }
        }
        return o("orderAmount", total, "realPayAmount", total, "skuCode", str(order, "skuCode"), "capitalSide", str(credit, "funding"),
                "payTypeList", payTypes, "productList", products, "selectedPayType", str(selected, "payType"),
                "selectedProductId", products.isEmpty() ? 0 : num(products.get(products.size() - 1), "productId"),
                "downPaymentList", downPayments(s, order, total), "selectedDownPaymentIndex", 0,
                "downPaymentPayTypeList", s.config.get("downPaymentPayTypes"), "selectedDownPaymentType", "ALIPAY_APP",
                "activityTips", "", "productMsg", "", "isPopupAttorney", "0",
                "personInfo", o("personId", str(user, "idPerson"), "isIdentity", "1", "isCredit", active ? "1" : "0",
                        "creditAmount", money(num(credit, "usableLimit")), "maximumCreditAmount", money(num(credit, "totalLimit")),
                        "creditStatus", active ? 1 : 0));
    }

    private static List<JsonObject> products(StandInServer s, JsonObject order, double credit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : s.needGoods(str(order, "skuCode")).getAsJsonArray("terms")) {
            int n = t.getAsInt();
            out.add(o("productId", (long) n, "term", n, "monthlyPayment", monthly(s, credit, n), "yearRate", money(rate(s) * 1200) + "%",
                    "realPayAmount", round2(monthly(s, credit, n) * n), "monthlyMsg", "月供" + money(monthly(s, credit, n)) + "元",
                    "termMsg", n + "期", "payTypeAfterDesc", n + "期", "feeList", fees(s, order, credit, n, null)));
        }
        return out;
    }

    /** The goods' down-payment rates ("20%"), each with its amount. */
    private static List<JsonObject> downPayments(StandInServer s, JsonObject order, double total) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray rates = s.needGoods(str(order, "skuCode")).getAsJsonArray("downPaymentRates");
        for (JsonElement rate : rates == null ? j(0) : rates) {
            out.add(o("downPaymentRate", rate.getAsInt() + "%", "downPaymentAmount", money(total * rate.getAsInt() / 100.0)));
        }
        return out;
    }

    /** A down-payment rate as the cashier sends it ("20%") as a fraction. */
    static double downRate(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text.replace("%", "")) / 100;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The goods' extra services for this credit and term, each a monthly fee; selected as the request's feeList says. */
    private static JsonArray fees(StandInServer s, JsonObject order, double credit, int term, JsonElement asked) {
        JsonArray out = new JsonArray();
        JsonArray fees = s.needGoods(str(order, "skuCode")).getAsJsonArray("fees");
        for (JsonObject f : fees == null ? new ArrayList<JsonObject>() : list(fees)) {
            boolean selected = false;
            for (JsonObject a : asked != null && asked.isJsonArray() ? list(asked.getAsJsonArray()) : new ArrayList<JsonObject>()) {
                selected |= str(a, "feeId").equals(str(f, "feeId")) && a.has("isSelect") && a.get("isSelect").getAsBoolean();
            }
            double month = round2(credit * num(f, "monthRate"));
            out.add(o("feeId", str(f, "feeId"), "feeName", str(f, "feeName") + "：" + money(month * term), "feeType", str(f, "feeType"),
                    "isSelect", selected, "monthlyPayment", month, "feeUrl", str(f, "feeUrl"), "tips", str(f, "tips"), "warming", ""));
        }
        return out;
    }

    private static JsonObject installment(StandInServer s, JsonObject order, double credit, int term, JsonElement askedFees) {
        List<JsonObject> items = new ArrayList<>();
        JsonArray fees = fees(s, order, credit, term, askedFees);
        double month = round2(monthly(s, credit, term) + feeMonthly(fees));
        for (int k = 1; k <= term; k++) {
            items.add(o("seq", k, "principal", round2(credit / term), "repayAmt", month, "itemServiceFee", round2(month - credit / term)));
        }
        return o("realPayAmount", round2(month * term), "monthPay", month, "monthlyMsg", "月供" + money(month) + "元",
                "serviceFee", money(month * term - credit), "serviceFeeSubtract", "0.00", "repayTotalAmount", money(month * term),
                "payTypeAfterDesc", term + "期", "subtractYearRate", "", "interestList", items, "feeList", fees);
    }

    /** Whether the user's payment authorisation is open: it is once the credit account is active. */
    private static JsonObject ppm(JsonObject user) {
        boolean open = num(user.getAsJsonObject("credit"), "activeStatus") == 1400;
        return o("isOpen", open ? "1" : "2", "isPpmOpen", open ? "1" : "2", "url", open ? "" : "ppm/open", "urlType", 2);
    }

    // ---------------------------------------------------------------- small helpers

    static JsonObject optionalUser(StandInServer.Req r) {
        try {
            return r.user();
        } catch (Fail f) {
            return null;
        }
    }

    private static boolean receive(JsonObject user, JsonObject coupon) {
        if (find(user.getAsJsonArray("coupons"), "couponCode", str(coupon, "couponCode")) != null) {
            return false;
        }
        JsonObject c = coupon.deepCopy();
        c.addProperty("state", "use");
        user.getAsJsonArray("coupons").add(c);
        return true;
    }

    /** The ad codes this user (or, logged out, anyone) has closed. */
    private static JsonArray closedAds(StandInServer s, StandInServer.Req r) {
        JsonObject user = optionalUser(r);
        JsonObject holder = user != null ? user : s.config;
        if (!holder.has("closedAds")) {
            holder.add("closedAds", new JsonArray());
        }
        return holder.getAsJsonArray("closedAds");
    }

    static JsonArray j(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(StandInServer.j(item));
        }
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
