// Stand-in for the app's backend, which can't be had here (stubs/server: credit and bill handlers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.StandInServer.Fail;
import static server.StandInServer.find;
import static server.StandInServer.list;
import static server.StandInServer.money;
import static server.StandInServer.num;
import static server.StandInServer.o;
import static server.StandInServer.page;
import static server.StandInServer.pick;
import static server.StandInServer.round2;
import static server.StandInServer.str;

/**
 * Stand-in backend, credit: verification steps and audit, the credit account and its limits,
 * bills (each month's bill is the installments of the user's loans due that month), repayments,
 * refunds, installment contracts, cash loans and limit increase. Outside repayment channels answer
 * unpaid. See StandInServer.
 */
class CreditArea {

    static void register(final StandInServer s) {
        // ---- credit status
        StandInServer.Handler banner = r -> banner(r.user());
        for (String path : new String[]{"auth/banner/login", "auth/banner/loginQuery", "auth/banner/loginStatus",
                "auth/status/query", "auth/status/amf", "auth/status/amft", "auth/status/active"}) {
            s.on(path, banner);
        }
        // 爱满分 at an order: its extra-info step (4) until the order's application is submitted
        s.on("auth/status/amf", r -> {
            JsonObject b = banner(r.user());
            if (!s.order(r.user(), r.s("orderNo")).has("amfApplied")) {
                b.addProperty("amfCreditStatus", "4");
            }
            return b;
        });
        StandInServer.Handler audit = r -> audit(s, r.user());
        s.on("auth/status/audit", audit);
        s.on("auth/status/productAudit", audit);
        // the 借款 screen shows and checks the answer's totalLimit: the cash limit
        s.on("loan/cash/auditStatus", r -> {
            JsonObject answer = audit(s, r.user());
            answer.addProperty("totalLimit", money(num(credit(r.user()), "cashLimit")));
            return answer;
        });
        // the audit passed, the credit is active once completed: on the status-4 screen or at the
        // wallet activation's end (its emergency contact, auth/personInfo/uploadContacts)
        StandInServer.Handler complete = r -> {
            JsonObject credit = credit(r.user());
            if (num(credit, "auditStatus") == 1) {
                credit.addProperty("activeStatus", 1400);
            }
            return null;
        };
        s.on("auth/status/complete", complete);
        s.on("auth/orgType", r -> o("orgType", s.config.get("orgType")));
        s.on("auth/agreements", r -> s.config.get("agreements"));

        // ---- verification steps: real name, personal info, bank card; then the audit
        // 实名认证: "获取验证码" sends the details here and the code to the bank phone
        s.on("auth/identity/realName", r -> {
            r.user();
            r.need("realName", "请输入姓名");
            r.need("idCard", "请输入身份证号");
            AccountArea.bank(s, r.need("bankCard", "请输入银行卡号"));
            s.sendSms(r.need("phone", "请输入银行预留手机号"));
            return null;
        });
        // ...then "提交" here. AuthNameActivity fills the keys one place on from their names:
        // "mobile" carries the card number, "bankCard" the name, "city" the bank phone and
        // "idAddress" the SMS code
        s.on("auth/identity/submit", r -> {
            JsonObject user = r.user();
            s.checkSms(r.s("city"), r.s("idAddress"));
            AccountArea.bindCard(s, user, r.need("mobile", "请输入银行卡号"), r.s("city"));
            realName(user, r.need("bankCard", "请输入姓名"), r.need("idCard", "请输入身份证号"));
            return o("idPerson", str(user, "idPerson"), "isCredit", num(credit(user), "activeStatus") == 1400 ? 1 : 0);
        });
        s.on("auth/personInfo/submit", r -> {
            JsonObject user = r.user();
            JsonObject p = user.getAsJsonObject("personInfo");
            String[][] fields = {{"companyName", "companyName"}, {"companyPhone", "companyMobile"}, {"email", "email"},
                    {"province", "companyProvince"}, {"city", "companyCity"}, {"region", "companyRegion"},
                    {"homeContactsName", "familyName"}, {"homeContactsPhone", "familyPhone"}, {"homeRelationName", "familyRelation"},
                    {"homePersonType", "familyRelationCode"}, {"contactsName", "otherName"}, {"contactsPhone", "otherPhone"},
                    {"otherRelationName", "otherRelation"}, {"otherPersonType", "otherRelationCode"},
                    {"vocationName", "profession"}, {"vocationCode", "professionCode"}, {"address", "companyAddress"}};
            for (String[] f : fields) {
                if (r.s(f[0]) != null) {
                    p.addProperty(f[1], r.s(f[0]));
                }
            }
            step(user, 60);
            return authResult(s, user);
        });
        s.on("auth/bank/init", r -> bankInit(s, r.user()));
        s.on("auth/bank/fundingInit", r -> bankInit(s, r.user()));
        // AuthBankFragment fills the keys of the bank step one place on from their names: for the
        // code "phone" carries the card number and "idCard" the bank phone; for the submits
        // "smsCode" carries the bank phone and "bankCode" the SMS code
        s.on("auth/bank/sendSms", r -> {
            AccountArea.bank(s, r.need("phone", "请输入银行卡号"));
            s.sendSms(r.need("idCard", "请输入银行预留手机号"));
            return o("smsNo", "SMS" + s.nextId());
        });
        StandInServer.Handler bankAuth = r -> {
            JsonObject user = r.user();
            s.checkSms(r.s("smsCode"), r.s("bankCode"));
            AccountArea.bindCard(s, user, r.need("bankCardNo", "请输入银行卡号"), r.s("smsCode"));
            if (num(credit(user), "activeStatus") < 70) {
                credit(user).addProperty("activeStatus", 70);
                credit(user).addProperty("auditStatus", 0);
            }
            return authResult(s, user);
        };
        s.on("auth/bank/submitCard", bankAuth);
        s.on("auth/bank/submitAuth", bankAuth);
        s.on("auth/bank/submitService", bankAuth);

        // ---- ID card and personal info of the verification steps
        s.on("auth/identity/idCard", r -> {
            JsonObject user = r.user();
            String idNumber = r.s("idNumber") != null && !r.s("idNumber").isEmpty() ? r.s("idNumber") : r.need("idNumberInput", "请输入身份证号");
            String name = r.s("name") != null && !r.s("name").isEmpty() ? r.s("name") : str(user, "name");
            // the card read must be that of the real-name step
            if (user.get("realNameAuthed").getAsBoolean() && !(name.equals(str(user, "name")) && idNumber.equals(str(user, "idCard")))) {
                throw new Fail("sc100007", "身份证信息与实名认证信息不一致");
            }
            realName(user, name, idNumber);
            step(user, 50);
            return o("type", 1, "idPerson", str(user, "idPerson"), "idCredit", idNumber, "jumpUrl", "",
                    "activeStatus", String.valueOf((int) num(credit(user), "activeStatus")), "tips", "");
        });
        s.on("auth/personInfo/query", r -> {
            JsonObject p = r.user().getAsJsonObject("personInfo");
            JsonObject out = pick(p, "companyProvince", "companyCity", "companyRegion", "companyName", "companyMobile",
                    "email", "familyName", "familyPhone", "familyRelation", "otherName", "otherPhone", "otherRelation");
            out.addProperty("vocationName", str(p, "profession"));
            out.addProperty("companyAddress", str(p, "companyAddress"));
            out.addProperty("liveAddress", str(p, "liveAddress"));
            return out;
        });
        s.on("auth/personInfo/cashLoan", r -> r.user().getAsJsonObject("personInfo"));
        s.on("auth/personInfo/options", r -> {
            String type = String.valueOf(r.i("type", 0));
            if ("4".equals(type)) {
                JsonArray out = new JsonArray();
                for (JsonObject v : list(s.config.getAsJsonArray("vocations"))) {
                    out.add(o("personType", str(v, "vocationCode"), "typeName", str(v, "vocationName")));
                }
                return out;
            }
            if ("8".equals(type) || "9".equals(type)) {
                return s.config.get("relations");
            }
            JsonElement options = s.config.getAsJsonObject("personOptions").get(type);
            return options != null ? options : new JsonArray();
        });
        s.on("auth/personInfo/submitCashLoan", r -> {
            JsonObject user = r.user();
            JsonObject p = user.getAsJsonObject("personInfo");
            for (String key : new String[]{"companyAddress", "companyCity", "companyMobile", "companyName", "companyProvince",
                    "companyRegion", "familyName", "familyPhone", "familyRelation", "income", "incomeSource", "industry",
                    "liveAddress", "liveCity", "liveProvince", "liveRegion", "liveType", "loanUse", "otherName", "otherPhone",
                    "otherRelation", "profession", "salaryOffDay", "familyRelationCode", "incomeCode", "industryCode",
                    "liveTypeCode", "loanUseCode", "otherRelationCode", "professionCode", "companyProviceCode",
                    "companyCityCode", "companyRegionCode", "liveProviceCode", "liveCityCode", "liveRegionCode", "email"}) {
                if (r.s(key) != null) {
                    p.addProperty(key, r.s(key));
                }
            }
            step(user, 60);
            return authResult(s, user);
        });
        s.on("auth/personInfo/uploadContacts", r -> {
            JsonObject user = r.user();
            for (String key : new String[]{"contacts", "callRecords"}) {
                if (!user.has(key)) {
                    user.add(key, new JsonArray());
                }
                if (r.e(key) != null && r.e(key).isJsonArray()) {
                    user.getAsJsonArray(key).addAll(r.e(key).getAsJsonArray());
                }
            }
            return complete.handle(r);
        });
        // what the personal-info step suggests while typing: the company names and addresses the
        // users have given, like the typed text (addresses within the chosen area)
        s.on("auth/personInfo/companyName", r -> {
            String typed = r.need("companyName", "请输入公司名称");
            JsonArray out = new JsonArray();
            for (JsonObject u : list(s.users)) {
                String name = str(u.getAsJsonObject("personInfo"), "companyName");
                if (name.contains(typed) && find(out, "companyName", name) == null) {
                    out.add(o("companyName", name));
                }
            }
            return out;
        });
        s.on("auth/personInfo/companyAddress", r -> {
            String area = r.s("area") == null ? "" : r.s("area");
            String typed = r.need("keyword", "请输入公司地址");
            JsonArray out = new JsonArray();
            for (JsonObject u : list(s.users)) {
                JsonObject p = u.getAsJsonObject("personInfo");
                String address = str(p, "companyAddress");
                String place = str(p, "companyProvince") + str(p, "companyCity") + str(p, "companyRegion");
                if (address.contains(typed) && area.startsWith(place) && find(out, "companyAddress", address) == null) {
                    out.add(o("companyAddress", address));
                }
            }
            return out;
        });

        // ---- credit account, limits, cash loans
        s.on("loan/detail/list", r -> {
            JsonObject credit = credit(r.user());
            List<JsonObject> items = list(credit.getAsJsonArray("limitHistory"));
            for (Instalment i : instalments(s, r.user())) {
                if (i.k == 1) {
                    items.add(o("applyTime", i.tranDate() + " 12:00:00", "content", str(i.loan, "goodsName"),
                            "dealType", "消费", "dealMoney", "-" + money(num(i.loan, "principal"))));
                }
            }
            items.sort((a, b) -> str(b, "applyTime").compareTo(str(a, "applyTime")));
            return o("totalLimit", num(credit, "totalLimit"), "usableLimit", num(credit, "usableLimit"),
                    "leftLimit", num(credit, "usableLimit"), "limitStatus", num(credit, "activeStatus") == 1400 ? "1" : "0",
                    "items", page(items, r.i("page", 1), r.i("pageSize", 20)));
        });
        StandInServer.Handler loveCost = r -> {
            JsonObject user = r.user();
            JsonObject credit = credit(user);
            YearMonth now = YearMonth.now();
            double unpaid = 0;
            for (Instalment i : instalments(s, user)) {
                if (i.due.equals(now)) {
                    unpaid += i.paid ? 0 : i.amount;
                }
            }
            // 本期最低还款 (repayAmt): what is left of this month's bill
            return o("billDate", now.atDay(1).toString(), "repayDay", String.valueOf(repayDay(s)), "repayMoney", round2(unpaid),
                    "repayAmt", round2(unpaid), "usablePostLimit", num(credit, "usableLimit"), "totalPostLimit", num(credit, "totalLimit"),
                    "status", unpaid > 0 ? "1" : "2", "upAmtSwitch", num(credit, "activeStatus") == 1400, "createStatus",
                    num(credit, "activeStatus") == 1400 ? 1 : 0, "billUrl", "", "upAmtRule", MallArea.j("按时还款可提升额度", "完善资料可提升额度"));
        };
        s.on("loan/aihua/loveCost", loveCost);
        s.on("loan/aihua/loveCostDetail", loveCost);
        StandInServer.Handler active = r -> {
            JsonObject user = r.user();
            JsonObject credit = credit(user);
            return o("activeStatus", (int) num(credit, "activeStatus"), "authenticationStatus", user.get("realNameAuthed").getAsBoolean() ? 1 : 0,
                    "idCredit", str(user, "idCard"), "idPerson", str(user, "idPerson"), "totalLimit", num(credit, "cashLimit"));
        };
        s.on("loan/cash/active", active);
        s.on("loan/aiyouqian/active", active);
        s.on("loan/cash/amountList", r -> {
            List<String> out = new ArrayList<>();
            for (JsonElement a : s.config.getAsJsonArray("cashAmounts")) {
                if (a.getAsDouble() <= num(credit(r.user()), "cashLimit")) {
                    out.add(a.getAsString());
                }
            }
            return out;
        });
        // the monthly payments of a cash loan of that amount and term, due as loan/cash/borrow makes them
        s.on("loan/cash/repayPlan", r -> {
            r.user();
            int term = r.i("term", 0);
            List<JsonObject> plan = new ArrayList<>();
            for (int k = 1; k <= term; k++) {
                plan.add(o("repayNum", k, "monthPay", MallArea.monthly(s, r.d("amount", 0), term), "repayDate", dueDate(s, k)));
            }
            return plan;
        });
        s.on("loan/cash/borrow", r -> {
            JsonObject user = r.user();
            JsonObject credit = credit(user);
            double amount = r.d("amount", 0);
            int phase = r.i("borrowTerm", 0);
            if (amount <= 0 || phase <= 0) {
                throw new Fail("sc100010", "请输入借款金额和期数");
            }
            if (amount > num(credit, "cashLimit")) {
                throw new Fail("sc600001", "可用额度不足");
            }
            credit.addProperty("cashLimit", round2(num(credit, "cashLimit") - amount));
            String id = s.nextId();
            s.bills.getAsJsonArray("loans").add(o("originOrderId", Long.parseLong("9" + id), "contractNo", "XJ" + id,
                    "userId", str(user, "userId"), "goodsName", "现金借款", "principal", amount, "loanNumbers", phase,
                    "firstDueOffset", 1, "creditType", "CASH", "source", "借款"));
            return null;
        });

        // ---- limit increase
        s.on("loan/increase/info", r -> {
            JsonObject user = r.user();
            JsonObject p = user.getAsJsonObject("personInfo");
            List<JsonObject> cards = list(user.getAsJsonArray("cards"));
            return o("name", str(user, "name"), "funding", str(credit(user), "funding"), "companyMobile", str(p, "companyMobile"),
                    "email", str(p, "email"), "bankName", cards.isEmpty() ? "" : str(cards.get(0), "bankName"),
                    "bankNo", cards.isEmpty() ? "" : str(cards.get(0), "bankNo"), "serviceList", s.config.get("bankServices"));
        });
        s.on("loan/increase/sendSms", r -> {
            // no bankNo: the card on file, which the form shows unedited
            List<JsonObject> cards = list(r.user().getAsJsonArray("cards"));
            String bankNo = r.s("bankNo") == null && !cards.isEmpty() ? str(cards.get(0), "bankNo") : r.s("bankNo");
            AccountArea.bank(s, bankNo);
            s.sendSms(r.need("mobile", "请输入银行预留手机号"));
            return o("smsNo", "SMS" + s.nextId());
        });
        s.on("loan/increase/submit", r -> {
            // IncreaseInfoActivity fills the keys one place on from their names: "name" carries the
            // email, "email" the new card number (absent when the card on file stays), "bankNo" the
            // bank phone and "idCardNo" the SMS code
            JsonObject user = r.user();
            s.checkSms(r.s("bankNo"), r.s("idCardNo"));
            JsonObject p = user.getAsJsonObject("personInfo");
            if (r.s("companyMobile") != null) {
                p.addProperty("companyMobile", r.s("companyMobile"));
            }
            if (r.s("name") != null) {
                p.addProperty("email", r.s("name"));
            }
            if (r.s("email") != null && !r.s("email").isEmpty()) {
                AccountArea.bindCard(s, user, r.s("email"), r.s("bankNo"));
            }
            credit(user).addProperty("increase", "0");
            return o("protocols", s.config.get("authProtocols"));
        });
        StandInServer.Handler increase = r -> {
            JsonObject credit = credit(r.user());
            if (num(credit, "activeStatus") != 1400) {
                return o("status", "4", "errorMsg", "请先激活额度", "posLimit", 0);
            }
            if (!credit.has("increase")) {
                return o("status", "3", "posLimit", num(credit, "totalLimit"));
            }
            if ("0".equals(str(credit, "increase"))) {
                // the audit of an application finishes by the time its result is asked for again
                double raise = num(s.config, "increaseAmount");
                credit.addProperty("totalLimit", num(credit, "totalLimit") + raise);
                credit.addProperty("usableLimit", num(credit, "usableLimit") + raise);
                credit.getAsJsonArray("limitHistory").add(o("applyTime", MallArea.now(), "content", "提额成功",
                        "dealType", "提额", "dealMoney", "+" + money(raise)));
                credit.addProperty("increase", "1");
                return o("status", "0", "posLimit", num(credit, "totalLimit") - raise);
            }
            return o("status", "1", "posLimit", num(credit, "totalLimit"));
        };
        s.on("loan/increase/result", increase);
        // applying only starts it; the result call that follows routes by the status
        s.on("loan/aihua/applyIncrease", r -> {
            r.user();
            return null;
        });

        // ---- bills
        s.on("loan/bill/year", r -> {
            JsonObject user = r.user();
            int year = r.i("year", YearMonth.now().getYear());
            Map<YearMonth, List<Instalment>> months = byMonth(s, user);
            List<JsonObject> out = new ArrayList<>();
            boolean hasNext = false;
            for (Map.Entry<YearMonth, List<Instalment>> e : months.entrySet()) {
                hasNext |= e.getKey().getYear() > year;
                if (e.getKey().getYear() == year) {
                    Bill b = new Bill(s, user, e.getKey(), e.getValue());
                    out.add(o("repayDate", e.getKey().toString(), "totalAmt", b.total, "actualAmt", b.actual,
                            "repayAmt", b.unpaid, "status", String.valueOf(b.status()), "currentSeq", e.getKey().equals(YearMonth.now())));
                }
            }
            return o("hasNext", hasNext, "billList", out);
        });
        s.on("loan/bill/month", r -> {
            JsonObject user = r.user();
            YearMonth month = asked(r);
            List<Instalment> items = byMonth(s, user).get(month);
            if (items == null) {
                return new JsonObject();
            }
            Bill b = new Bill(s, user, month, items);
            List<JsonObject> ids = new ArrayList<>();
            for (Instalment i : items) {
                ids.add(o("originOrderId", i.loan.get("originOrderId")));
            }
            return o("totalAmt", b.total, "actualAmt", b.actual, "repayAmt", b.unpaid, "refundAmt", b.refund,
                    "itemNum", items.size(), "items", ids, "status", b.status(), "billDate", month.atDay(1).toString(),
                    "repayDate", dueDay(s, month), "deadLine", dueDay(s, month));
        });
        s.on("loan/bill/detail", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<Instalment> items = byMonth(s, r.user()).get(asked(r));
            for (Instalment i : items == null ? new ArrayList<Instalment>() : items) {
                out.add(o("originOrderId", String.valueOf(i.loan.get("originOrderId")), "goodsName", str(i.loan, "goodsName"),
                        "loanNumbers", i.n, "repayNumber", String.valueOf(i.k), "repayAmt", i.amount, "tranDate", i.tranDate()));
            }
            return out;
        });
        s.on("loan/bill/repayStatus", r -> {
            String billDate = r.need("billDate", "账单日期缺失");
            YearMonth month = YearMonth.parse(billDate.substring(0, 7));
            List<Instalment> items = byMonth(s, r.user()).get(month);
            if (items == null || new Bill(s, r.user(), month, items).unpaid <= 0) {
                return o("status", "20000", "msg", "该账单已结清，无需还款");
            }
            return o("status", "10000", "msg", "");
        });
        s.on("loan/funding/bill", r -> {
            JsonObject user = r.user();
            JsonObject credit = credit(user);
            YearMonth now = YearMonth.now();
            List<Instalment> items = byMonth(s, user).get(now);
            Bill b = new Bill(s, user, now, items == null ? new ArrayList<Instalment>() : items);
            // 1 is overdue here: an unpaid bill is due (0) up to its due day
            int status = b.status() == 1 && !LocalDate.now().isAfter(now.atDay(repayDay(s))) ? 0 : b.status();
            // a settled month keeps its amount, which the app shows as needing no repayment (status 2)
            return o("billTime", now.atDay(1).toString(), "totalQuota", num(credit, "totalLimit"), "availableQuota", num(credit, "usableLimit"),
                    "amount", status == 2 ? b.total : b.unpaid, "overduceDays", 0, "repayBillDate", dueDay(s, now), "status", status);
        });
        s.on("loan/funding/history", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<YearMonth, List<Instalment>> e : byMonth(s, r.user()).entrySet()) {
                if (!e.getKey().isAfter(YearMonth.now())) {
                    Bill b = new Bill(s, r.user(), e.getKey(), e.getValue());
                    out.add(0, o("billStatus", b.status() == 2 ? "已还清" : "待还款", "repayBillDate", dueDay(s, e.getKey()),
                            "amount", money(b.total)));
                }
            }
            return out;
        });

        // ---- loans (consumption records), installments, refunds, repayments
        s.on("loan/consume/records", r -> {
            int year = r.i("year", YearMonth.now().getYear());
            List<JsonObject> out = new ArrayList<>();
            for (Instalment i : instalments(s, r.user())) {
                if (i.k == 1 && i.due.minusMonths(1).getYear() == year) {
                    out.add(o("originOrderId", String.valueOf(i.loan.get("originOrderId")), "goodsName", str(i.loan, "goodsName"),
                            "tranDate", i.tranDate(), "loanNumbers", String.valueOf(i.n), "repayNumber", String.valueOf(paidCount(s, r.user(), i.loan)),
                            "payAmt", money(num(i.loan, "principal"))));
                }
            }
            return page(out, r.i("page", 1), r.i("pageSize", 20));
        });
        s.on("loan/consume/brief", r -> {
            JsonObject user = r.user();
            JsonObject loan = loan(s, user, r.s("orderId"));
            Instalment next = nextUnpaid(s, user, loan);
            return o("showOrderInfo", 1, "contractNo", Long.parseLong(str(loan, "contractNo").replaceAll("\\D", "")),
                    "createTime", first(s, user, loan).tranDate(), "status", next == null ? "已结清" : "还款中", "payType", "分期",
                    "loanNumbers", (int) num(loan, "loanNumbers"), "repayDate", next == null ? "" : next.dueDate(s),
                    "originOrderId", String.valueOf(loan.get("originOrderId")), "payAmt", num(loan, "principal"),
                    "goodsName", str(loan, "goodsName"), "source", str(loan, "source"));
        });
        s.on("loan/installment/list", r -> {
            JsonObject user = r.user();
            JsonObject loan = loan(s, user, r.s("orderId"));
            List<JsonObject> plan = new ArrayList<>();
            double total = 0;
            for (Instalment i : instalments(s, user)) {
                if (i.loan == loan) {
                    total += i.amount;
                    plan.add(o("repayDate", i.dueDate(s), "loanNumber", i.k, "repayTotalAmount", i.amount, "status", i.paid ? 1 : 0));
                }
            }
            return o("totalAmt", round2(total), "loanNumbers", (int) num(loan, "loanNumbers"), "principal", num(loan, "principal"),
                    "serviceAmt", money(total - num(loan, "principal")), "tranDate", first(s, user, loan).tranDate(),
                    "originOrderId", loan.get("originOrderId"), "goodsName", str(loan, "goodsName"), "repayList", plan);
        });
        s.on("loan/refund/records", r -> {
            int year = r.i("year", YearMonth.now().getYear());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : refunds(s, r.user())) {
                if (refundDate(f).getYear() == year) {
                    out.add(o("goodsName", str(f, "goodsName"), "refundDate", refundDate(f).toString(), "originOrderId", f.get("originOrderId"),
                            "refundAmt", num(f, "refundAmt"), "refundId", f.get("refundId")));
                }
            }
            return page(out, r.i("page", 1), r.i("pageSize", 20));
        });
        s.on("loan/refund/detail", r -> {
            JsonObject f = find(s.bills.getAsJsonArray("refunds"), "refundId", r.s("refundId"));
            if (f == null || !str(f, "userId").equals(str(r.user(), "userId"))) {
                throw new Fail("sc600004", "退款记录不存在");
            }
            JsonObject out = pick(f, "refundAmt", "refundId", "originOrderId", "refundType", "status", "refundInfo");
            out.addProperty("refundDate", refundDate(f).toString());
            return out;
        });
        s.on("loan/repayment/records", r -> {
            int year = r.i("year", YearMonth.now().getYear());
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<YearMonth, List<Instalment>> e : byMonth(s, r.user()).entrySet()) {
                Bill b = new Bill(s, r.user(), e.getKey(), e.getValue());
                if (e.getKey().getYear() == year && b.paid > 0) {
                    out.add(0, o("repayFlowId", "R" + e.getKey().toString().replace("-", ""), "status", "还款成功", "repayType", "主动还款",
                            "repayTime", e.getKey().atDay(repayDay(s) - 2) + " 10:00:00", "repayAmt", b.paid));
                }
            }
            return page(out, r.i("page", 1), r.i("pageSize", 20));
        });
        s.on("loan/repayment/detail", r -> {
            String flow = r.need("orderNo", "还款记录不存在");
            if (!flow.matches("R\\d{6}")) {
                throw new Fail("sc600005", "还款记录不存在");
            }
            YearMonth month = YearMonth.parse(flow.substring(1, 5) + "-" + flow.substring(5, 7));
            List<JsonObject> details = new ArrayList<>();
            double total = 0;
            List<Instalment> items = byMonth(s, r.user()).get(month);
            for (Instalment i : items == null ? new ArrayList<Instalment>() : items) {
                if (i.paid) {
                    total += i.amount;
                    details.add(o("originOrderId", String.valueOf(i.loan.get("originOrderId")), "repayAmt", i.amount, "goodsName", str(i.loan, "goodsName")));
                }
            }
            if (details.isEmpty()) {
                throw new Fail("sc600005", "还款记录不存在");
            }
            return o("repayType", "主动还款", "payType", "银行卡", "repayTotalAmt", round2(total),
                    "repayTime", month.atDay(repayDay(s) - 2) + " 10:00:00", "repayDetails", details);
        });

        // ---- installment contracts (personal centre)
        s.on("personCenter/contract/list", r -> {
            JsonObject user = r.user();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject loan : loans(s, user)) {
                Instalment next = nextUnpaid(s, user, loan);
                all.add(o("contractNo", str(loan, "contractNo"), "creditAmount", money(num(loan, "principal")),
                        "creditStatus", next == null ? "100" : "040", "creditType", creditTypeCode(loan),
                        "idCredit", str(user, "idCard"), "loanDate", first(s, user, loan).tranDate(),
                        "paymentNum", String.valueOf((int) num(loan, "loanNumbers")), "currentInstalment", paidCount(s, user, loan)));
            }
            int size = r.i("pageSize", 10);
            return o("page", r.i("pageNum", 1), "pageSize", size, "dataCount", all.size(),
                    "pageCount", Math.max(1, (all.size() + size - 1) / size), "list", page(all, r.i("pageNum", 1), size));
        });
        s.on("personCenter/contract/check", r -> {
            contract(s, r.user(), r.s("contractNo"));
            return o("info", s.config.get("contractText").getAsString());
        });
        s.on("personCenter/instalment/list", r -> {
            JsonObject user = r.user();
            JsonObject loan = contract(s, user, r.s("contractNo"));
            List<JsonObject> out = new ArrayList<>();
            for (Instalment i : instalments(s, user)) {
                if (i.loan == loan) {
                    out.add(o("num", i.k, "amount", money(i.amount), "dueDate", i.dueDate(s), "payStatus", i.paid ? "已还款" : "待还款"));
                }
            }
            return o("instalmentList", out);
        });
        s.on("personCenter/instalment/detail", r -> {
            JsonObject user = r.user();
            JsonObject loan = contract(s, user, r.s("contractNo"));
            Instalment next = nextUnpaid(s, user, loan);
            double principal = num(loan, "principal");
            double total = MallArea.monthly(s, principal, (int) num(loan, "loanNumbers")) * num(loan, "loanNumbers");
            return o("contractNo", str(loan, "contractNo"), "creditAmount", money(principal), "goodsName", str(loan, "goodsName"),
                    "instalmentAmount", next == null ? "0.00" : money(next.amount), "interestAmount", money(total - principal),
                    "loanDate", first(s, user, loan).tranDate(), "loanDays", String.valueOf((int) num(loan, "loanNumbers") * 30),
                    "overAmount", "0.00", "overDays", 0, "payAmount", money(paidCount(s, user, loan) * MallArea.monthly(s, principal, (int) num(loan, "loanNumbers"))),
                    "repayAmount", next == null ? "0.00" : money(next.amount), "repayDate", next == null ? "" : next.dueDate(s));
        });
        s.on("personCenter/instalment/confirmPayment", r -> {
            contract(s, r.user(), r.s("contractNo"));
            return null;
        });
        s.on("personCenter/instalment/downPayment", r -> {
            s.order(r.user(), r.s("shoppingOrderNo"));
            return null;
        });
        s.on("personCenter/instalment/payResult", r -> {
            r.user();
            return o("paySuccess", false, "orderAmt", "", "payId", r.s("orderId"));
        });
        s.on("personCenter/instalment/repaymentAction", r -> {
            contract(s, r.user(), r.s("contractNo"));
            return repayChannel(s, r.s("payChannel"), r.s("contractNo"));
        });
        s.on("personCenter/repayment/list", r -> repaymentList(s, r.user()));
        s.on("personCenter/transaction/detail", r -> {
            JsonObject user = r.user();
            JsonObject loan = loan(s, user, r.s("orderId"));
            Instalment next = nextUnpaid(s, user, loan);
            return o("contractNo", str(loan, "contractNo"), "creditAmount", money(num(loan, "principal")), "goodsName", str(loan, "goodsName"),
                    "idCredit", str(user, "idCard"), "paymentNum", (int) num(loan, "loanNumbers"), "creditStatus", next == null ? "已结清" : "还款中",
                    "lastAmount", next == null ? "0.00" : money(next.amount), "dueDate", next == null ? "" : next.dueDate(s));
        });

        // ---- repaying: the outside channels start but never report paid; the bound card settles
        s.on("loan/repay/payTypes", r -> o("repaymentTypeList", s.config.get("loanPayTypes")));
        StandInServer.Handler fundingCard = r -> {
            JsonObject user = r.user();
            List<JsonObject> cards = AccountArea.cards(s, user);
            if (cards.isEmpty()) {
                throw new Fail("sc300004", "请先绑定银行卡");
            }
            JsonObject card = cards.get(0);
            for (JsonObject c : cards) {
                if (num(c, "isDefault") == 1) {
                    card = c;
                }
            }
            JsonObject out = pick(card, "id", "bankCode", "bankName", "bankNo", "bankPerson", "bankPhone", "bankType", "isDefault", "payType", "bankIconUrl");
            out.addProperty("idPerson", Integer.parseInt(str(user, "idPerson")));
            return out;
        };
        s.on("loan/repay/fundingBankcard", fundingCard);
        s.on("loan/repay/fundingBankcardLoad", fundingCard);
        s.on("loan/repay/fundingBankcardQuery", fundingCard);
        // the bound card through the app's own backend: the bill of billDate (this month's when none) is settled
        StandInServer.Handler apply = r -> {
            JsonObject user = r.user();
            ownCard(user, r.s("bankNo"));
            String billDate = r.s("billDate");
            YearMonth month = billDate != null && billDate.matches("\\d{4}-\\d{2}.*") ? YearMonth.parse(billDate.substring(0, 7)) : YearMonth.now();
            settle(s, user, i -> !i.due.isAfter(month));
            JsonObject repay = o("id", "RP" + s.nextId(), "userId", str(user, "userId"), "amount", money(r.d("amount", 0) / 100));
            s.bills.getAsJsonArray("repays").add(repay);
            return o("id", str(repay, "id"), "withholdStatus", "p");
        };
        s.on("loan/repay/applyBank", apply);
        s.on("loan/repay/applyFunding", apply);
        s.on("loan/repay/request", r -> {
            r.user();
            return repayChannel(s, r.s("payChannel"), r.s("loanId"));
        });
        // the code sent to the card's phone settles the loan's installments up to the term (or the
        // bill due now), paid at once as with applyBank: "1" is being paid, its result then paid
        StandInServer.Handler smsRepay = r -> {
            JsonObject user = r.user();
            JsonObject card = ownCard(user, r.s("bankNo"));
            s.checkSms(str(card, "bankPhone"), r.s("smsCode"));
            JsonObject loan = r.s("orderId") == null || r.s("orderId").isEmpty() ? null : loan(s, user, r.s("orderId"));
            int term = r.i("term", 0);
            settle(s, user, i -> (loan == null || i.loan == loan) && (loan != null && term > 0 ? i.k <= term : !i.due.isAfter(YearMonth.now())));
            JsonObject repay = o("id", "WH" + s.nextId(), "userId", str(user, "userId"), "amount", money(r.d("amount", 0)));
            s.bills.getAsJsonArray("repays").add(repay);
            return o("bankName", str(card, "bankName"), "bankNo", str(card, "bankNo"), "status", "1", "withhoId", str(repay, "id"));
        };
        s.on("loan/repay/withSms", smsRepay);
        s.on("loan/repay/submit", smsRepay);
        StandInServer.Handler repaySms = r -> {
            JsonObject card = ownCard(r.user(), r.s("bankNo"));
            s.sendSms(str(card, "bankPhone"));
            return o("bankName", str(card, "bankName"), "bankNo", str(card, "bankNo"), "status", "1", "message", "验证码已发送");
        };
        s.on("loan/repay/pintecSms", repaySms);
        s.on("loan/repay/sendSms", repaySms);
        // the funding party's code settles the bill due now
        s.on("loan/repay/verifySms", r -> {
            s.checkSms(str(r.user(), "mobile"), r.s("smsCode"));
            settle(s, r.user(), i -> !i.due.isAfter(YearMonth.now()));
            return null;
        });
        s.on("loan/repay/bindCardSms", r -> {
            JsonObject user = r.user();
            AccountArea.bank(s, r.s("bankNo"));
            user.addProperty("pendingCard", r.s("bankNo"));
            s.sendSms(str(user, "mobile"));
            return null;
        });
        s.on("loan/repay/bindCardVerify", r -> {
            JsonObject user = r.user();
            s.checkSms(str(user, "mobile"), r.s("verifyCode"));
            if (!user.has("pendingCard")) {
                throw new Fail("sc300005", "请先获取验证码");
            }
            AccountArea.bindCard(s, user, str(user, "pendingCard"), null);
            user.remove("pendingCard");
            return null;
        });

        // ---- 爱买分 (pay-later at checkout)
        s.on("checkout/amf/creditInfo", r -> {
            JsonObject p = r.user().getAsJsonObject("personInfo");
            JsonObject out = pick(p, "companyMobile", "companyName", "companyProvince", "companyCity", "companyRegion", "profession");
            out.addProperty("companyAddress", str(p, "companyProvince") + str(p, "companyCity") + str(p, "companyRegion"));
            return out;
        });
        s.on("checkout/amf/vocations", r -> s.config.get("vocations"));
        // type 11: the 学历 list; else the relations
        s.on("checkout/amf/contacts", r -> s.config.get(r.i("type", 0) == 11 ? "educations" : "relations"));
        s.on("checkout/amf/submit", r -> {
            JsonObject user = r.user();
            JsonObject order = s.order(user, r.s("orderNo"));
            order.addProperty("amfApplied", true);
            return o("contractNo", "AMF" + str(order, "orderNo").replaceAll("\\D", ""));
        });
        s.on("checkout/amf/result", r -> {
            JsonObject user = r.user();
            JsonObject order = s.order(user, r.s("orderNo"));
            JsonObject credit = credit(user);
            boolean applied = order.has("amfApplied");
            return o("auditStatus", applied ? 1 : 0, "amfCreditStatus", applied ? 1 : 0, "cyLimit", num(credit, "cashLimit"),
                    "totalLimit", num(credit, "totalLimit"), "posLimit", num(credit, "usableLimit"));
        });
        s.on("checkout/amf/status2", r -> {
            JsonObject credit = credit(r.user());
            return o("title", "先享后付", "content", "享六大权益", "availableCreditAmount", money(num(credit, "usableLimit")),
                    "highestCreditAmount", money(num(credit, "totalLimit")), "url", "", "activeStatus", (int) num(credit, "activeStatus"));
        });
    }

    // ---------------------------------------------------------------- credit state

    /** The credit's channel: a funding party's code, the own one (QKKJ) when none. */
    static String channelCode(JsonObject credit) {
        return credit.has("channelCode") ? str(credit, "channelCode") : "QKKJ";
    }

    static JsonObject credit(JsonObject user) {
        return user.getAsJsonObject("credit");
    }

    private static void realName(JsonObject user, String name, String idCard) {
        user.addProperty("name", name);
        user.addProperty("idCard", idCard);
        user.addProperty("realNameAuthed", true);
        step(user, 10);
    }

    /** Moves the verification on to at least this step (10 real name, 50 ID card, 60 personal info, 70 audit, 1400 active). */
    private static void step(JsonObject user, int status) {
        if (num(credit(user), "activeStatus") < status) {
            credit(user).addProperty("activeStatus", status);
        }
    }

    private static JsonObject banner(JsonObject user) {
        JsonObject credit = credit(user);
        return o("activeStatus", (int) num(credit, "activeStatus"), "livingStatus", user.has("faceVerified") ? "1" : "0",
                "amfCreditStatus", num(credit, "auditStatus") == 1 ? "1" : "0", "skipUrl", "", "operatorCreditUrl", "",
                "idPerson", str(user, "idPerson"), "idCredit", str(user, "idCard"));
    }

    /** The audit result; a submitted application (status 0) is decided by the time it is asked for. */
    private static JsonObject audit(StandInServer s, JsonObject user) {
        JsonObject credit = credit(user);
        if (num(credit, "auditStatus") == 0) {
            double limit = num(s.config, "newCreditLimit");
            credit.addProperty("auditStatus", 1);
            credit.addProperty("activeStatus", 1000);
            credit.addProperty("totalLimit", limit);
            credit.addProperty("usableLimit", limit);
            credit.addProperty("cashLimit", num(s.config, "newCashLimit"));
            credit.getAsJsonArray("limitHistory").add(o("applyTime", MallArea.now(), "content", "授信成功",
                    "dealType", "授信", "dealMoney", money(limit)));
            return auditAnswer(s, user, 0);
        }
        return auditAnswer(s, user, (int) num(credit, "auditStatus"));
    }

    private static JsonObject auditAnswer(StandInServer s, JsonObject user, int status) {
        JsonObject credit = credit(user);
        boolean unpaid = false;
        for (JsonObject order : list(s.orders)) {
            unpaid |= str(order, "userId").equals(str(user, "userId")) && num(order, "status") == 1;
        }
        return o("auditStatus", status, "posLimit", money(num(credit, "usableLimit")), "totalLimit", money(num(credit, "totalLimit")),
                "existsUnPay", unpaid, "minAmount", (int) num(credit, "minAmount"), "channelSingleList", credit.get("channelSingleList"),
                "protocols", status == 4 ? s.config.get("authProtocols") : new JsonArray());
    }

    private static JsonObject authResult(StandInServer s, JsonObject user) {
        return o("activeStatus", String.valueOf((int) num(credit(user), "activeStatus")), "url", "", "urlType", 0,
                "operatorCreditUrl", "", "protocols", s.config.get("authProtocols"), "isPpmOpen", "1");
    }

    private static JsonObject bankInit(StandInServer s, JsonObject user) {
        // the funding party's code (the bank step's product type)
        return o("funding", channelCode(credit(user)), "name", str(user, "name"), "smsVerifySwitch", true,
                "bankList", AccountArea.cards(s, user), "serviceList", s.config.get("bankServices"),
                "agreementList", s.config.get("bankAgreements"));
    }

    private static JsonObject ownCard(JsonObject user, String bankNo) {
        JsonObject card = find(user.getAsJsonArray("cards"), "bankNo", bankNo);
        if (card == null) {
            throw new Fail("sc300002", "银行卡不存在");
        }
        return card;
    }

    private static JsonObject repayChannel(StandInServer s, String channel, String orderId) {
        // what a pay channel needs to start; the channel itself (a stand-in) then answers unpaid
        return o("payId", "PAY" + s.nextId(), "channelType", channel, "sign", "STANDIN-SIGN", "merchant", "STANDIN", "orderId", orderId,
                "wechatresponse", new JsonObject(), "jdappResponse", o("orderId", orderId, "sign", "STANDIN-SIGN"));
    }

    // ---------------------------------------------------------------- loans and bills

    static int repayDay(StandInServer s) {
        return (int) num(s.bills, "repayDay");
    }

    static String dueDay(StandInServer s, YearMonth month) {
        return month.atDay(repayDay(s)).toString();
    }

    /** The repay date k months from now. */
    static String dueDate(StandInServer s, int k) {
        return dueDay(s, YearMonth.now().plusMonths(k));
    }

    /** One installment of a loan: its number k of n, the month it is due, its amount, whether repaid. */
    static class Instalment {
        JsonObject loan;
        int k;
        int n;
        YearMonth due;
        double amount;
        boolean paid;

        String dueDate(StandInServer s) {
            return dueDay(s, due);
        }

        String tranDate() {
            return due.minusMonths(k).atDay(15).toString();
        }
    }

    static List<JsonObject> loans(StandInServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject loan : list(s.bills.getAsJsonArray("loans"))) {
            if (str(loan, "userId").equals(str(user, "userId"))) {
                out.add(loan);
            }
        }
        return out;
    }

    /** Every installment of the user's loans; those due up to paidThroughOffset months from now are repaid. */
    static List<Instalment> instalments(StandInServer s, JsonObject user) {
        List<Instalment> out = new ArrayList<>();
        YearMonth now = YearMonth.now();
        int paidThrough = (int) num(s.bills, "paidThroughOffset");
        for (JsonObject loan : loans(s, user)) {
            int n = (int) num(loan, "loanNumbers");
            for (int k = 1; k <= n; k++) {
                Instalment i = new Instalment();
                i.loan = loan;
                i.k = k;
                i.n = n;
                i.due = now.plusMonths((long) num(loan, "firstDueOffset") + k - 1);
                i.amount = round2(MallArea.monthly(s, num(loan, "principal"), n) + num(loan, "monthlyFee"));
                i.paid = !i.due.isAfter(now.plusMonths(paidThrough)) || k <= num(loan, "paidTerms");
                out.add(i);
            }
        }
        return out;
    }

    private static Map<YearMonth, List<Instalment>> byMonth(StandInServer s, JsonObject user) {
        List<Instalment> all = instalments(s, user);
        all.sort((a, b) -> a.due.compareTo(b.due));
        Map<YearMonth, List<Instalment>> out = new LinkedHashMap<>();
        for (Instalment i : all) {
            if (!out.containsKey(i.due)) {
                out.put(i.due, new ArrayList<Instalment>());
            }
            out.get(i.due).add(i);
        }
        return out;
    }

    /** A month's bill: its total, repaid and unpaid sums and the refunds made that month. */
    static class Bill {
        final YearMonth month;
        final double total;
        final double paid;
        final double unpaid;
        final double refund;
        final double actual;

        Bill(StandInServer s, JsonObject user, YearMonth month, List<Instalment> items) {
            this.month = month;
            double t = 0;
            double p = 0;
            for (Instalment i : items) {
                t += i.amount;
                p += i.paid ? i.amount : 0;
            }
            double f = 0;
            for (JsonObject r : refunds(s, user)) {
                f += YearMonth.from(refundDate(r)).equals(month) ? num(r, "refundAmt") : 0;
            }
            total = round2(t);
            paid = round2(p);
            unpaid = round2(t - p);
            refund = round2(f);
            actual = round2(t - f);
        }

        /** 2 settled, 1 to repay now, 0 not yet due. */
        int status() {
            return unpaid <= 0 ? 2 : month.isAfter(YearMonth.now()) ? 0 : 1;
        }
    }

    private static YearMonth asked(StandInServer.Req r) {
        return YearMonth.of(r.i("year", YearMonth.now().getYear()), r.i("month", YearMonth.now().getMonthValue()));
    }

    private static List<JsonObject> refunds(StandInServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : list(s.bills.getAsJsonArray("refunds"))) {
            if (str(f, "userId").equals(str(user, "userId"))) {
                out.add(f);
            }
        }
        return out;
    }

    private static LocalDate refundDate(JsonObject refund) {
        return LocalDate.now().minusDays((long) num(refund, "refundDaysAgo"));
    }

    /** The user's loan of that origin order id. */
    private static JsonObject loan(StandInServer s, JsonObject user, String originOrderId) {
        for (JsonObject loan : loans(s, user)) {
            // The transaction list and bill rows know a loan by its contract number.
            if (String.valueOf(loan.get("originOrderId")).equals(originOrderId) || str(loan, "contractNo").equals(originOrderId)) {
                return loan;
            }
        }
        throw new Fail("sc600006", "借款记录不存在");
    }

    private static JsonObject contract(StandInServer s, JsonObject user, String contractNo) {
        for (JsonObject loan : loans(s, user)) {
            if (str(loan, "contractNo").equals(contractNo)) {
                return loan;
            }
        }
        throw new Fail("sc600007", "合同不存在");
    }

    private static Instalment first(StandInServer s, JsonObject user, JsonObject loan) {
        for (Instalment i : instalments(s, user)) {
            if (i.loan == loan && i.k == 1) {
                return i;
            }
        }
        throw new Fail("sc600006", "借款记录不存在");
    }

    private static Instalment nextUnpaid(StandInServer s, JsonObject user, JsonObject loan) {
        for (Instalment i : instalments(s, user)) {
            if (i.loan == loan && !i.paid) {
                return i;
            }
        }
        return null;
    }

    /**
     * Settles the user's unpaid installments that match and gives what was repaid back to the limit
     * it was lent from (cash loans their principal's share to the cash limit), the usable limit's
     * part in the limit history.
     */
    private static void settle(StandInServer s, JsonObject user, Predicate<Instalment> which) {
        JsonObject credit = credit(user);
        double usable = 0;
        for (Instalment i : instalments(s, user)) {
            if (!i.paid && which.test(i)) {
                i.loan.addProperty("paidTerms", Math.max(i.k, (int) num(i.loan, "paidTerms")));
                if ("CASH".equals(str(i.loan, "creditType"))) {
                    credit.addProperty("cashLimit", round2(num(credit, "cashLimit") + num(i.loan, "principal") / i.n));
                } else {
                    usable += i.amount;
                }
            }
        }
        if (usable > 0) {
            credit.addProperty("usableLimit", Math.min(num(credit, "totalLimit"), round2(num(credit, "usableLimit") + usable)));
            credit.getAsJsonArray("limitHistory").add(o("applyTime", MallArea.now(), "content", "还款",
                    "dealType", "2", "dealMoney", money(usable)));
        }
    }

    /** The contract type code the app names (InstalmentStatusUtils): 2 a cash loan, 1 a purchase. */
    private static String creditTypeCode(JsonObject loan) {
        return "CASH".equals(str(loan, "creditType")) ? "2" : "1";
    }

    private static int paidCount(StandInServer s, JsonObject user, JsonObject loan) {
        int n = 0;
        for (Instalment i : instalments(s, user)) {
            n += i.loan == loan && i.paid ? 1 : 0;
        }
        return n;
    }

    /** The repayment page: this month's and next month's bills by contract, and the cash loans due now. */
    private static JsonObject repaymentList(StandInServer s, JsonObject user) {
        YearMonth now = YearMonth.now();
        List<JsonObject> bills = new ArrayList<>();
        List<JsonObject> cash = new ArrayList<>();
        double cashDue = 0;
        JsonObject[] headers = new JsonObject[2];
        for (int m = 0; m < 2; m++) {
            YearMonth month = now.plusMonths(m);
            List<JsonObject> contracts = new ArrayList<>();
            double sum = 0;
            for (Instalment i : instalments(s, user)) {
                if (!i.due.equals(month) || i.paid) {
                    continue;
                }
                JsonObject c = o("contractId", str(i.loan, "contractNo"), "contractNo", str(i.loan, "contractNo"),
                        "appDate", i.tranDate(), "loanDate", i.tranDate(), "creditType", creditTypeCode(i.loan),
                        "paymentNum", String.valueOf(i.n), "numInstalment", String.valueOf(i.k), "repayAmount", money(i.amount),
                        "repayDate", i.dueDate(s), "isOverduce", false, "isWithholding", false);
                if ("CASH".equals(str(i.loan, "creditType"))) {
                    if (m == 0) {
                        cash.add(c);
                        cashDue += i.amount;
                    }
                } else {
                    contracts.add(c);
                    sum += i.amount;
                }
            }
            bills.add(o("repayBillDate", dueDay(s, month), "repayAmount", money(sum), "isCurrent", m == 0,
                    "isOverduce", false, "isWithholding", false, "contractList", contracts));
            headers[m] = o("title", m == 0 ? "本月待还" : "下月待还", "repayAmount", money(sum));
        }
        return o("curHeader", headers[0], "nextHeader", headers[1], "redPacketList", new JsonArray(),
                "product", o("billList", bills, "cycleMoney", o("productType", "CASH", "repayAmount", money(cashDue),
                        "isOverduce", false, "isWithholding", false, "contractList", cash)));
    }
}
