// Stand-in for the app's HTTP API server, not served: pay endpoints (products, VIP privileges, orders, help pages, coins).
package apiserver;

import apiserver.State.Product;
import apiserver.State.User;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Orders are created unpaid and stay so: the pay page is outside (pages.pay) and nothing served
 * here pays an order. Only a test marks one paid (test apiserver.ServerData.markPaid).
 */
final class PayApi {

    static final class Order {
        String number;
        long userId;
        int productId;
        String payType;
        int count;
        String amount;
        boolean paid;
        /** Millis. */
        long time;
    }

    private PayApi() {
    }

    static void install(ApiServer server) {
        State st = server.state;
        // The app draws the last tile as a fixed "more offers" card, so a placeholder ends the list.
        server.on("pay/products", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Product p : st.products) {
                list.add(Res.map("id", p.id, "title", p.title, "amount", p.amount, "icon", p.icon,
                        "isSelected", list.isEmpty() ? 1 : 2, "payTypeEntityList", st.payTypes));
            }
            list.add(Res.map("id", 0, "isSelected", 2));
            return list;
        });
        server.on("pay/vipPrivilege", r -> Res.map("vipHelp", page(st, "vipHelp")));
        // payWayId = the product id, temp = the pay type id.
        server.on("pay/payWay", r -> Res.map("payUrl", order(st, r.user(), r.num("payWayId", 0), r.str("temp"), 1)));
        // temp1 = the product id, temp2 = the pay type's place in the list, count = how many.
        server.on("pay/pay", r -> {
            int type = r.num("temp2", -1);
            String payType = type >= 0 && type < st.payTypes.size() ? st.payTypes.get(type).getAsJsonObject().get("id").getAsString() : null;
            return order(st, r.user(), r.num("temp1", 0), payType, Math.max(1, r.num("count", 1)));
        });
        server.on("pay/rechangeHelp", r -> {
            r.user();
            return Res.map("h5domin", page(st, "h5domin"), "kefuChat", page(st, "kefuChat"));
        });
        // The user's orders, newest first, 10 a page.
        server.on("pay/orders", r -> {
            User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Order o = st.orders.get(i);
                if (o.userId == u.id) {
                    list.add(Res.map("orderNumber", o.number, "orderState", o.paid ? "已支付" : "待支付",
                            "orderAddTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.time)), "orderCash", o.amount));
                }
            }
            return Res.more(list, r.num("page", 1));
        });
    }

    /** Creates an unpaid order and returns the URL of the outside page that takes its payment. */
    private static String order(State st, User u, int productId, String payType, int count) {
        Product product = product(st, productId);
        if (product == null) {
            throw Res.fail("请选择一个套餐");
        }
        boolean known = false;
        for (JsonElement type : st.payTypes) {
            known |= type.getAsJsonObject().get("id").getAsString().equals(payType);
        }
        if (!known) {
            throw Res.fail("请选择支付方式");
        }
        Order o = new Order();
        o.time = System.currentTimeMillis();
        o.number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.time)) + (1000 + st.orders.size());
        o.userId = u.id;
        o.productId = productId;
        o.payType = payType;
        o.count = count;
        o.amount = new BigDecimal(product.amount).multiply(BigDecimal.valueOf(count)).toPlainString();
        st.orders.add(o);
        return page(st, "pay") + "?order=" + o.number;
    }

    static Product product(State st, int id) {
        for (Product p : st.products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private static String page(State st, String name) {
        return st.pages.get(name).getAsString();
    }
}
