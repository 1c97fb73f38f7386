// Stand-in for the app's backend, which can't be had here (stubs/server: personal-centre handlers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StandInServer.Fail;
import static server.StandInServer.Raw;
import static server.StandInServer.find;
import static server.StandInServer.list;
import static server.StandInServer.num;
import static server.StandInServer.o;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.str;

/**
 * Stand-in backend, personal centre: account (login, register, passwords, profile), SMS codes,
 * pay password, bank cards, messages, feedback, favourites, certificates, travellers, addresses,
 * coupons and file uploads. See StandInServer.
 */
class AccountArea {

    static void register(final StandInServer s) {
        // ---- account
        s.on("personCenter/account/login", r -> profile(s, login(s, r.s("userName"), r.s("password")), true));
        s.on("personCenter/account/userInfo", r -> profile(s, r.user(), false));
        s.on("personCenter/account/loginAgain", r -> {
            login(s, r.s("userName"), r.s("password"));
            return null;
        });
        s.on("personCenter/account/loginWithCode", r -> {
            s.checkSms(r.s("userName"), r.s("smsCode"));
            return profile(s, login(s, r.s("userName"), r.s("password")), true);
        });
        s.on("personCenter/account/logout", r -> {
            String userId = str(r.user(), "userId");
            s.sessions.values().removeAll(Collections.singleton(userId));
            return null;
        });
        s.on("personCenter/account/register", r -> {
            // finding the login password (ModifySubmitActivity): "referrer" is the way it was proven,
            // "refereeCode" the proof from personCenter/sms/check
            if (r.s("referrer") != null && !r.s("referrer").isEmpty()) {
                JsonObject user = knownPhone(s, r.s("loginName"));
                // proven by face (ModifyLiveActivity): no code, the face check of the account itself
                if (!"face".equals(r.s("referrer")) || user.remove("faceRecovery") == null) {
                    s.checkRandCode(r.s("loginName"), r.s("refereeCode"));
                }
                user.addProperty("password", r.need("loginPwd", "请输入新密码"));
                return registered(s, user);
            }
            s.checkSms(r.s("loginName"), r.s("verifyCode"));
            return registered(s, newUser(s, r.s("loginName"), r.s("loginPwd")));
        });
        s.on("personCenter/account/registerUser", r -> {
            s.checkRandCode(r.s("phoneNumber"), r.s("authCode"));
            return registered(s, newUser(s, r.s("phoneNumber"), r.s("password")));
        });
        s.on("personCenter/account/resetPassword", r -> {
            JsonObject user = knownPhone(s, r.s("phoneNumber"));
            s.checkRandCode(r.s("phoneNumber"), r.s("authCode"));
            user.addProperty("password", r.need("password", "请输入新密码"));
            return registered(s, user);
        });
        s.on("personCenter/account/checkPhone", r -> {
            JsonObject user = r.user();
            String phone = r.need("newPhone", "请输入手机号");
            s.checkSms(phone, r.s("smsCode"));
            if (s.userByPhone(phone) != null && s.userByPhone(phone) != user) {
                throw new Fail("sc100006", "该手机号已注册");
            }
            user.addProperty("mobile", phone);
            return null;
        });
        // a code to the phone the user typed, for the business in "token" (regType, updatephone...)
        s.on("personCenter/account/firstAction", r -> {
            s.sendSms(r.need("userId", "请输入手机号"));
            return null;
        });
        s.on("personCenter/account/secondAction", r -> {
            s.checkRandCode(str(r.user(), "mobile"), r.s("randCode"));
            return null;
        });
        s.on("personCenter/account/otherInfo", r -> {
            JsonObject p = r.user().getAsJsonObject("personInfo");
            return o("profession", str(p, "profession"), "companyName", str(p, "companyName"),
                    "companyAddress", str(p, "companyProvince") + str(p, "companyCity") + str(p, "companyRegion"),
                    "familyContactNane", str(p, "familyName"), "familyContactMobile", str(p, "familyPhone"),
                    "familyContactRelation", str(p, "familyRelation"), "otherContactNane", str(p, "otherName"),
                    "otherContactMobile", str(p, "otherPhone"), "otherContactRelation", str(p, "otherRelation"));
        });
        s.on("personCenter/account/saveAvatar", r -> {
            r.user().addProperty("avatarUrl", r.s("url"));
            return null;
        });
        s.on("personCenter/account/faceRecognition", r -> {
            // finding the login password (ModifyLiveActivity), logged out: "token" is the account's phone
            JsonObject recovered = s.userByPhone(r.s("token"));
            (recovered != null ? recovered : r.user()).addProperty("faceVerified", true);
            if (recovered != null) {
                recovered.addProperty("faceRecovery", true);
            }
            return o("type", 1, "tips", "活体检测通过");
        });
        s.on("personCenter/account/uploadInfo", r -> {
            r.user();
            return status("资料已提交");
        });

        // ---- SMS codes and the one-time proofs that follow a checked code
        s.on("personCenter/sms/send", r -> {
            s.sendSms(r.need("mobile", "请输入手机号"));
            return null;
        });
        s.on("personCenter/sms/request", r -> {
            String phone = r.need("phoneNum", "请输入手机号");
            s.sendSms(phone);
            return "验证码已发送至" + phone.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2");
        });
        // finding the login password (SmsPresenter.verifySmsCode(way, phone, code, otherPhone)): "phoneNum"
        // is the way ("old", "bank", "new"), "smsCode" the account's phone, "captcha" the code, which went
        // to the account's phone ("old") or to "token" (the bank's or the new phone)
        s.on("personCenter/sms/check", r -> {
            String account = r.s("smsCode");
            knownPhone(s, account);
            s.checkSms("old".equals(r.s("phoneNum")) ? account : r.s("token"), r.s("captcha"));
            return o("randCode", s.issueRandCode(account), "skip", false);
        });
        s.on("personCenter/sms/verify", r -> {
            s.checkSms(r.s("phoneNum"), r.s("code"));
            return o("randCode", s.issueRandCode(r.s("phoneNum")), "skip", false);
        });
        // registering: the phone comes as "bizType" and its SMS code as "phoneNum"; data is the
        // proof as JSON text (SendCodePresenter parses data.toString())
        s.on("personCenter/randCode/request", r -> {
            s.checkSms(r.s("bizType"), r.s("phoneNum"));
            return o("randCode", s.issueRandCode(r.s("bizType"))).toString();
        });
        // the identity check (IdentifyActivity): name ("account") and ID number ("id") must be the user's
        s.on("personCenter/randCode/get", r -> {
            JsonObject user = r.user();
            if (!str(user, "name").equals(r.s("account")) || !str(user, "idCard").equalsIgnoreCase(r.s("id"))) {
                throw new Fail("sc100007", "姓名或身份证号不正确");
            }
            return o("randCode", s.issueRandCode(str(user, "mobile")));
        });

        // ---- pay password: a wrong one is answered with status false and the tries left
        StandInServer.Handler payPassword = r -> {
            JsonObject user = r.user();
            String pwd = r.s("payPassword") != null ? r.s("payPassword") : r.s("password") != null ? r.s("password") : r.s("pwd");
            int errors = (int) num(user, "payPwdErrors");
            if (StandInServer.payPasswordMatches(user, pwd) && errors < 5) {
                user.addProperty("payPwdErrors", 0);
                String payToken = UUID.randomUUID().toString();
                user.addProperty("payToken", payToken);
                return o("status", true, "code", payToken, "remainTimes", 5);
            }
            user.addProperty("payPwdErrors", Math.min(5, errors + 1));
            int left = 5 - (int) num(user, "payPwdErrors");
            return o("status", false, "remainTimes", left, "tips", left > 0 ? "支付密码错误，还可输入" + left + "次" : "支付密码已锁定，请稍后再试");
        };
        // a first pay password needs the login only; replacing one needs the SMS code sent to the phone
        s.on("personCenter/payPassword/set", r -> {
            JsonObject user = r.user();
            if (!str(user, "payPassword").isEmpty()) {
                s.checkSms(str(user, "mobile"), r.s("smsCode"));
            }
            user.addProperty("payPassword", r.need("payPassword", "请输入支付密码"));
            user.addProperty("payPwdErrors", 0);
            return null;
        });
        s.on("personCenter/payPassword/check", payPassword);
        s.on("personCenter/payPassword/verify", payPassword);
        s.on("personCenter/payPassword/verifyPwd", payPassword);

        // ---- bank cards
        s.on("personCenter/bankCard/list", r -> o("bankInfoList", cards(s, r.user())));
        s.on("personCenter/bankCard/banks", r -> {
            List<JsonObject> out = new ArrayList<>();
            int order = 1;
            for (JsonObject b : list(s.config.getAsJsonArray("banks"))) {
                out.add(o("dicValue", str(b, "bankCode"), "dicName", str(b, "bankName"), "dicOrder", String.valueOf(order++),
                        "url", str(b, "bankIconUrl")));
            }
            return out;
        });
        s.on("personCenter/bankCard/bankName", r -> o("bankName", str(bank(s, r.s("bankCardNo")), "bankName")));
        s.on("personCenter/bankCard/check", r -> {
            if (find(r.user().getAsJsonArray("cards"), "bankNo", r.s("bankCardNo")) == null) {
                throw new Fail("sc300001", "银行卡号与绑定的银行卡不一致");
            }
            return null;
        });
        s.on("personCenter/bankCard/bind", r -> {
            // finding the login password (ModifyBankActivity), logged out: "mobile" is the account
            // being recovered, whose card and its reserved phone must be the ones typed
            if (r.s("mobile") != null && !r.s("mobile").isEmpty()) {
                JsonObject card = find(knownPhone(s, r.s("mobile")).getAsJsonArray("cards"), "bankNo", r.s("bankCardNo"));
                if (card == null || !str(card, "bankPhone").equals(r.s("phone"))) {
                    throw new Fail("sc300001", "银行卡号或预留手机号与账户不一致");
                }
                return null;
            }
            bindCard(s, r.user(), r.need("bankCardNo", "请输入银行卡号"), r.s("phone"));
            return null;
        });
        StandInServer.Handler bindByCode = r -> {
            s.checkSms(r.s("phone"), r.s("verifyCode"));
            bindCard(s, r.user(), r.need("cardNumber", "请输入银行卡号"), r.s("phone"));
            return null;
        };
        s.on("personCenter/bankCard/bindByCode", bindByCode);
        s.on("personCenter/bankCard/bindXyd", bindByCode);
        s.on("personCenter/bankCard/sendVerifyCode", r -> {
            bank(s, r.s("cardNumber"));
            s.sendSms(r.need("phone", "请输入银行预留手机号"));
            return null;
        });
        s.on("personCenter/bankCard/setDefault", r -> {
            JsonObject user = r.user();
            if (r.s("payToken") == null || !r.s("payToken").equals(str(user, "payToken"))) {
                throw new Fail("sc100004", "请先验证支付密码");
            }
            JsonObject card = find(user.getAsJsonArray("cards"), "id", r.s("bankCardId"));
            if (card == null) {
                throw new Fail("sc300002", "银行卡不存在");
            }
            for (JsonObject c : list(user.getAsJsonArray("cards"))) {
                for (JsonObject p : list(c.getAsJsonArray("products"))) {
                    if (str(p, "productCode").equals(r.s("productCode"))) {
                        p.addProperty("pay", c == card);
                    }
                }
            }
            return null;
        });
        s.on("personCenter/bankCard/upload", r -> {
            r.user();
            return null;
        });

        // ---- messages, feedback
        s.on("personCenter/message/list", r -> {
            List<JsonObject> all = list(r.user().getAsJsonArray("messages"));
            all.sort((a, b) -> str(b, "receiveTime").compareTo(str(a, "receiveTime")));
            int size = r.i("pageSize", 10);
            int pageNum = r.i("page", 1);
            int pages = Math.max(1, (all.size() + size - 1) / size);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : page(all, pageNum, size)) {
                JsonObject item = m.deepCopy();
                items.add(item);
            }
            return o("pageNum", pageNum, "pageSize", size, "pages", pages, "resultList", items);
        });
        s.on("personCenter/message/read", r -> {
            JsonObject m = find(r.user().getAsJsonArray("messages"), "msgNo", r.s("msgNo"));
            if (m == null) {
                throw new Fail("sc400001", "消息不存在");
            }
            m.addProperty("isRead", true);
            return null;
        });
        // this path answers in the older shape with "status"
        s.on("personCenter/feedback/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : list(r.user().getAsJsonArray("feedbacks"))) {
                String status = r.s("status");
                String keywords = r.s("keywords");
                if ((status == null || status.isEmpty() || status.equals(str(f, "status")))
                        && (keywords == null || str(f, "content").contains(keywords))) {
                    out.add(f);
                }
            }
            JsonObject answer = status("成功").json;
            answer.add("data", StandInServer.j(page(out, r.i("pageNum", 1), 10)));
            return new Raw(answer);
        });
        s.on("personCenter/feedback/add", r -> {
            r.user().getAsJsonArray("feedbacks").add(o("id", s.nextId(), "content", r.need("content", "请输入反馈内容"),
                    "phone", r.s("phone"), "images", r.files.size(), "status", "0", "reply", "", "createTime", MallArea.now()));
            return null;
        });

        // ---- favourites
        s.on("personCenter/collection/all", r -> collections(s, r, "all"));
        s.on("personCenter/collection/price", r -> collections(s, r, "price"));
        s.on("personCenter/collection/promotion", r -> collections(s, r, "promotion"));
        s.on("personCenter/collection/add", r -> {
            JsonObject g = s.needGoods(r.s("skuCode"));
            JsonArray favourites = r.user().getAsJsonArray("favourites");
            if (find(favourites, "skuCode", str(g, "skuCode")) == null) {
                favourites.add(o("skuCode", str(g, "skuCode"), "collectPrice", str(g, "salePrice"), "topTime", 0));
            }
            return null;
        });
        s.on("personCenter/collection/delete", r -> {
            JsonArray favourites = r.user().getAsJsonArray("favourites");
            for (String sku : values(r.e("goodsCodes"))) {
                JsonObject f = find(favourites, "skuCode", sku);
                if (f != null) {
                    favourites.remove(f);
                }
            }
            return null;
        });
        s.on("personCenter/collection/top", r -> {
            JsonObject f = find(r.user().getAsJsonArray("favourites"), "skuCode", r.s("skuCode"));
            if (f == null) {
                throw new Fail("sc200003", "该商品未收藏");
            }
            f.addProperty("topTime", System.currentTimeMillis());
            return null;
        });

        // ---- certificates, route, travellers
        s.on("personCenter/certificate/list", r -> r.user().getAsJsonArray("certificates"));
        s.on("personCenter/certificate/upload", r -> {
            JsonObject user = r.user();
            user.getAsJsonArray("certificates").add(o("id", Long.parseLong(s.nextId()), "channel", "上传凭证",
                    "voucherAmount", (long) (r.d("amount", 0) * 100), "personId", Long.parseLong(str(user, "idPerson")),
                    "voucherUrl", r.files.isEmpty() ? r.s("path") : "upload/" + r.files.get(0),
                    "createTime", System.currentTimeMillis()));
            return status("凭证上传成功");
        });
        s.on("personCenter/route/list", r -> {
            JsonObject user = knownPhone(s, r.s("passportNumber"));
            String name = str(user, "name");
            return o("realName", name.isEmpty() ? "" : "*" + name.substring(1), "isAuthen", user.get("realNameAuthed"));
        });
        s.on("personCenter/travel/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : list(r.user().getAsJsonArray("travellers"))) {
                JsonObject item = pick(t, "travelId", "chineseName", "sex", "phone", "passportNo", "englishNameIs", "theEnglishName");
                item.addProperty("select", false);
                out.add(item);
            }
            return out;
        });
        s.on("personCenter/travel/detail", r -> traveller(r.user(), r.s("travelId")));
        s.on("personCenter/travel/add", r -> {
            JsonObject t = object(r.e("travel"));
            t.addProperty("travelId", Integer.parseInt(s.nextId()));
            r.user().getAsJsonArray("travellers").add(t);
            return null;
        });
        s.on("personCenter/travel/update", r -> {
            JsonObject t = object(r.e("travel"));
            JsonObject old = traveller(r.user(), str(t, "travelId"));
            for (String key : t.keySet()) {
                old.add(key, t.get(key));
            }
            return null;
        });
        s.on("personCenter/travel/delete", r -> {
            JsonObject user = r.user();
            for (String id : values(r.e("travelIds"))) {
                user.getAsJsonArray("travellers").remove(traveller(user, id));
            }
            return null;
        });
        s.on("personCenter/travel/createOrder", r -> {
            JsonObject user = r.user();
            for (String id : values(r.e("travelIds"))) {
                traveller(user, id);
            }
            return o("orderId", "TR" + s.nextId());
        });

        // ---- addresses and the area tree
        s.on("personCenter/address/list", r -> {
            List<JsonObject> all = list(r.user().getAsJsonArray("addresses"));
            all.sort((a, b) -> str(b, "isDefault").compareTo(str(a, "isDefault")));
            return page(all, 1, r.i("pageSize", 20));
        });
        s.on("personCenter/address/add", r -> saveAddress(s, r, null));
        s.on("personCenter/address/update", r -> saveAddress(s, r, r.need("id", "地址不存在")));
        s.on("common/area/addressList", r -> s.config.getAsJsonArray("areas"));
        s.on("common/area/list", r -> s.config.getAsJsonArray("areas"));

        // ---- coupons, uploads
        s.on("personCenter/coupon/list", r -> {
            JsonObject out = o("couponActivationList", new JsonArray(), "couponUseList", new JsonArray(),
                    "couponFailureList", new JsonArray());
            for (JsonObject c : list(r.user().getAsJsonArray("coupons"))) {
                // "use" is a usable coupon (未使用), "used" a spent one
                String key = "failure".equals(str(c, "state")) ? "couponFailureList"
                        : "used".equals(str(c, "state")) ? "couponUseList" : "couponActivationList";
                out.getAsJsonArray(key).add(c);
            }
            return out;
        });
        s.on("common/file/uploadFiles", r -> {
            List<JsonObject> urls = new ArrayList<>();
            for (int i = 0; i < r.files.size(); i++) {
                String path = "upload/" + s.nextId() + "_" + r.files.get(i);
                s.uploads.put("files/" + path, r.fileBytes.get(i));
                urls.add(o("type", r.s("type"), "content", path));
            }
            return o("imgSrc", s.baseUrl() + "files", "imgUrls", urls);
        });
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject login(StandInServer s, String phone, String password) {
        JsonObject user = knownPhone(s, phone);
        // the app sends the password as PasswordEncoder made it (MD5); seeded ones are kept as text
        if (password == null || !(password.equals(str(user, "password"))
                || password.equalsIgnoreCase(StandInServer.md5(str(user, "password"))))) {
            throw new Fail("sc100005", "账号或密码错误");
        }
        return user;
    }

    static JsonObject knownPhone(StandInServer s, String phone) {
        JsonObject user = s.userByPhone(phone);
        if (user == null) {
            throw new Fail("sc100002", "用户不存在");
        }
        return user;
    }

    /** The LoginResponse shape: the session token (a new one when asked), ids, profile, counters. */
    static JsonObject profile(StandInServer s, JsonObject u, boolean newSession) {
        String token = null;
        if (newSession) {
            token = UUID.randomUUID().toString().replace("-", "");
            s.sessions.put(token, str(u, "userId"));
        } else {
            for (Map.Entry<String, String> session : s.sessions.entrySet()) {
                token = session.getValue().equals(str(u, "userId")) ? session.getKey() : token;
            }
        }
        JsonObject credit = u.getAsJsonObject("credit");
        int waitingPay = 0;
        int downPayment = 0;
        int waitingReceive = 0;
        // 待付款, 待付首付 and 待收货 (shipped, status 4) among the user's orders
        for (JsonObject order : list(s.orders)) {
            if (str(order, "userId").equals(str(u, "userId"))) {
                waitingPay += num(order, "status") == 1 ? 1 : 0;
                downPayment += num(order, "status") == 2 ? 1 : 0;
                waitingReceive += num(order, "status") == 4 ? 1 : 0;
            }
        }
        int coupons = 0;
        for (JsonObject c : list(u.getAsJsonArray("coupons"))) {
            coupons += "use".equals(str(c, "state")) ? 1 : 0;
        }
        int unread = 0;
        for (JsonObject m : list(u.getAsJsonArray("messages"))) {
            unread += m.get("isRead").getAsBoolean() ? 0 : 1;
        }
        JsonObject p = pick(u, "userId", "idPerson", "ucAccountId", "mobile", "name", "idCard", "nickName",
                "avatarUrl", "realNameAuthed", "vip", "balance");
        p.addProperty("token", token);
        p.addProperty("userName", str(u, "mobile"));
        p.addProperty("channelCode", CreditArea.channelCode(credit));
        p.addProperty("payPwdSet", !str(u, "payPassword").isEmpty());
        p.addProperty("active", num(credit, "activeStatus") == 1400);
        // the cash limit, which the 爱还 screens read (UserManager.getCashAmount)
        p.addProperty("availableQuota", StandInServer.money(num(credit, "cashLimit")));
        p.addProperty("couponCount", coupons);
        p.addProperty("collectionCount", u.getAsJsonArray("favourites").size());
        p.addProperty("bankCardCount", u.getAsJsonArray("cards").size());
        p.addProperty("waitingPayCount", waitingPay);
        p.addProperty("waitingReceiveCount", waitingReceive);
        p.addProperty("downPaymentCount", downPayment);
        p.addProperty("unreadMessageCount", unread);
        return p;
    }

    private static JsonObject newUser(StandInServer s, String phone, String password) {
        if (phone == null || phone.isEmpty()) {
            throw new Fail("sc100010", "请输入手机号");
        }
        if (s.userByPhone(phone) != null) {
            throw new Fail("sc100006", "该手机号已注册");
        }
        String id = s.nextId();
        JsonObject user = o("userId", id, "idPerson", "2" + id, "ucAccountId", Long.parseLong("3" + id), "mobile", phone,
                "password", password, "payPassword", "", "name", "", "idCard", "",
                "nickName", "熊猫用户" + phone.substring(Math.max(0, phone.length() - 4)), "avatarUrl", "",
                "vip", false, "realNameAuthed", false, "balance", "0.00",
                "credit", o("activeStatus", 0, "auditStatus", -1, "funding", "熊猫消费金融", "totalLimit", 0, "usableLimit", 0,
                        "cashLimit", 0, "minAmount", 500, "channelSingleList", s.config.get("channelSingleList"),
                        "limitHistory", new JsonArray()),
                "personInfo", new JsonObject(), "addresses", new JsonArray(), "cards", new JsonArray(),
                "coupons", new JsonArray(), "messages", new JsonArray(), "favourites", new JsonArray(),
                "travellers", new JsonArray(), "certificates", new JsonArray(), "feedbacks", new JsonArray());
        s.users.add(user);
        return user;
    }

    /** The RegisterResponse shape, with a new session. */
    private static JsonObject registered(StandInServer s, JsonObject user) {
        JsonObject p = profile(s, user, true);
        return o("accessToken", str(p, "token"), "userId", str(user, "userId"), "userName", str(user, "mobile"),
                "userPic", str(user, "avatarUrl"), "mobile", str(user, "mobile"), "nickName", str(user, "nickName"));
    }

    /** The user's cards in the BankCardListResponse.BankInfoListBean shape. */
    static List<JsonObject> cards(StandInServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(user.getAsJsonArray("cards"))) {
            JsonObject b = bank(s, str(c, "bankNo"));
            JsonObject item = pick(c, "id", "bankName", "bankCode", "bankNo", "bankPhone", "bankPerson", "bankType", "payType", "isDefault");
            item.addProperty("bankIconUrl", str(b, "bankIconUrl"));
            item.addProperty("backgroundNewUrl", str(b, "backgroundUrl"));
            item.add("bankProductList", c.get("products"));
            out.add(item);
        }
        return out;
    }

    /** The bank a card number belongs to, by its first digits; an unknown card is refused. */
    static JsonObject bank(StandInServer s, String cardNo) {
        if (cardNo != null) {
            for (JsonObject b : list(s.config.getAsJsonArray("banks"))) {
                for (JsonElement bin : b.getAsJsonArray("bins")) {
                    if (cardNo.startsWith(bin.getAsString())) {
                        return b;
                    }
                }
            }
        }
        throw new Fail("sc300003", "暂不支持该银行卡");
    }

    static JsonObject bindCard(StandInServer s, JsonObject user, String cardNo, String phone) {
        JsonArray cards = user.getAsJsonArray("cards");
        JsonObject card = find(cards, "bankNo", cardNo);
        if (card != null) {
            return card;
        }
        JsonObject b = bank(s, cardNo);
        card = o("id", Integer.parseInt(s.nextId()), "bankName", str(b, "bankName"), "bankCode", str(b, "bankCode"),
                "bankNo", cardNo, "bankPhone", phone == null ? str(user, "mobile") : phone, "bankPerson", str(user, "name"),
                "bankType", "储蓄卡", "payType", "bank", "isDefault", cards.size() == 0 ? 1 : 0,
                "products", s.config.getAsJsonArray("cardProducts").deepCopy());
        cards.add(card);
        return card;
    }

    private static JsonObject collections(StandInServer s, StandInServer.Req r, String kind) {
        List<JsonObject> favourites = list(r.user().getAsJsonArray("favourites"));
        favourites.sort((a, b) -> Double.compare(num(b, "topTime"), num(a, "topTime")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : favourites) {
            JsonObject g = s.goods(str(f, "skuCode"));
            double drop = g == null ? 0 : num(f, "collectPrice") - num(g, "salePrice");
            if ("price".equals(kind) && drop <= 0 || "promotion".equals(kind) && (g == null || num(g, "isPromotion") != 1)) {
                continue;
            }
            out.add(o("skuCode", str(f, "skuCode"), "name", g == null ? "" : str(g, "name"),
                    "salePrice", g == null ? "" : str(g, "salePrice"), "srcIp", MallArea.srcIp(s),
                    "src", g == null ? "" : str(g, "src"), "countNumber", 100 + Math.abs(str(f, "skuCode").hashCode() % 900),
                    "thePrice", (int) Math.max(0, drop), "coupons", g == null ? new JsonArray() : MallArea.couponNames(s, g),
                    "isInstallments", g == null ? 0 : (int) num(g, "isInstallments"), "isInvalid", g == null ? 1 : 0));
        }
        return o("resultList", page(out, r.i("pageIndex", 1), r.i("pageSize", 10)));
    }

    private static JsonObject traveller(JsonObject user, String id) {
        JsonObject t = find(user.getAsJsonArray("travellers"), "travelId", id);
        if (t == null) {
            throw new Fail("sc400002", "出行人不存在");
        }
        return t;
    }

    private static JsonObject saveAddress(StandInServer s, StandInServer.Req r, String id) {
        JsonArray addresses = r.user().getAsJsonArray("addresses");
        JsonObject a = id == null ? o("id", s.nextId()) : find(addresses, "id", id);
        if (a == null) {
            throw new Fail("sc400003", "地址不存在");
        }
        for (String key : new String[]{"custName", "phone", "province", "city", "region", "street", "address", "isDefault"}) {
            if (r.s(key) != null) {
                a.addProperty(key, r.s(key));
            }
        }
        if (id == null) {
            addresses.add(a);
        }
        if ("1".equals(str(a, "isDefault")) || addresses.size() == 1) {
            for (JsonObject other : list(addresses)) {
                other.addProperty("isDefault", other == a ? "1" : "0");
            }
        }
        return a;
    }

    /** A value sent as a JSON object or as the text of one. */
    static JsonObject object(JsonElement e) {
        JsonElement parsed = e != null && e.isJsonPrimitive() ? new com.google.gson.JsonParser().parse(e.getAsString()) : e;
        if (parsed == null || !parsed.isJsonObject()) {
            throw new Fail("sc100010", "参数缺失");
        }
        return parsed.getAsJsonObject();
    }

    /** A list sent as a JSON array or as comma-separated text. */
    static List<String> values(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsString());
            }
        } else {
            for (String item : e.getAsString().replaceAll("[\\[\\]\"]", "").split(",")) {
                if (!item.trim().isEmpty()) {
                    out.add(item.trim());
                }
            }
        }
        return out;
    }

    /** The older answer shape some paths still use: "status" instead of "result". */
    static Raw status(String message) {
        return new Raw(o("status", "success", "code", "sc000000", "message", message));
    }
}
