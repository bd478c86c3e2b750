package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.StubBackend.text;

/**
 * Part of the stub backend: the cars, collections, messages and business offers: CARLIST,
 * COLLECTION, ADDCOLLECTION, CANCLECOLLECTION, MESS, BUSINESSLIST, SIGN, REFUSESIGN. The cars, and
 * the messages and offers that each user is given on first use, come from cars.json.
 */
public class ListApi {
    /** A user's lists: collected car ids, the contract number of each signed offer by bid */
    public static class Lists {
        public final List<JsonObject> messages = objects("messages");
        public final List<JsonObject> offers = objects("offers");
        public final List<String> collected = new ArrayList<>();
        public final Map<String, String> contracts = new HashMap<>();
        public final Set<String> refused = new HashSet<>();
    }

    private static JsonObject data;
    static final List<JsonObject> CARS = objects("cars");
    private static final Map<StubBackend.User, Lists> LISTS = new HashMap<>();

    private static synchronized List<JsonObject> objects(String name) {
        if (data == null) {
            data = StubBackend.data("/stub/cars.json").getAsJsonObject();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public static synchronized Lists of(StubBackend.User user) {
        return LISTS.computeIfAbsent(user, u -> new Lists());
    }

    static JsonObject car(String carid) throws StubBackend.Refused {
        for (JsonObject car : CARS) {
            if (text(car, "carid").equals(carid)) {
                return car;
            }
        }
        throw new StubBackend.Refused("车辆不存在");
    }

    static <T> List<T> page(List<T> all, JsonObject body) {
        String no = text(body, "pageNo"), size = text(body, "pageSize");
        int n = size == null ? 10 : Integer.parseInt(size);
        int from = Math.min(all.size(), Math.max(0, (no == null ? 0 : Integer.parseInt(no) - 1) * n));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    /** The user's offers not yet signed or refused */
    static List<JsonObject> open(Lists lists) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject offer : lists.offers) {
            if (!lists.contracts.containsKey(text(offer, "bid")) && !lists.refused.contains(text(offer, "bid"))) {
                open.add(offer);
            }
        }
        return open;
    }

    static String waiting(Lists lists, String bid) throws StubBackend.Refused {
        for (JsonObject offer : open(lists)) {
            if (text(offer, "bid").equals(bid)) {
                return bid;
            }
        }
        throw new StubBackend.Refused("该签约不存在或已处理");
    }

    static void register(final StubBackend backend) {
        backend.route("car/list", (body, call) -> {
            String brand = text(body, "carBrand"), begin = text(body, "beginPrice"), end = text(body, "endPrice");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject car : CARS) {
                double price = Double.parseDouble(text(car, "carSellPrice"));
                if ((brand == null || brand.isEmpty() || brand.equals(text(car, "carBrand")))
                        && (end == null || end.isEmpty() || price >= (begin == null ? 0 : Double.parseDouble(begin))
                        && price <= Double.parseDouble(end))) {
                    found.add(car);
                }
            }
            return page(found, body);
        });
        backend.route("collection/list", (body, call) -> {
            List<JsonObject> cars = new ArrayList<>();
            for (String carid : of(backend.user(text(body, "uid"))).collected) {
                cars.add(car(carid));
            }
            return page(cars, body);
        });
        backend.route("collection/add", (body, call) -> {
            List<String> collected = of(backend.user(text(body, "uid"))).collected;
            String carid = text(car(text(body, "carid")), "carid");
            if (collected.contains(carid)) {
                throw new StubBackend.Refused("已收藏过该车辆");
            }
            collected.add(carid);
            return null;
        });
        backend.route("collection/cancel", (body, call) -> {
            if (!of(backend.user(text(body, "uid"))).collected.remove(text(body, "carid"))) {
                throw new StubBackend.Refused("未收藏该车辆");
            }
            return null;
        });
        backend.route("message/list", (body, call) -> page(of(backend.user(text(body, "uid"))).messages, body));
        backend.route("business/list", (body, call) -> open(of(backend.user(text(body, "uid")))));
        backend.route("business/sign", (body, call) -> {
            Lists lists = of(backend.user(text(body, "uid")));
            String bid = waiting(lists, text(body, "bid"));
            lists.contracts.put(bid, "HT" + System.currentTimeMillis() + bid);
            return lists.contracts.get(bid);
        });
        backend.route("business/refuse", (body, call) -> {
            Lists lists = of(backend.user(text(body, "uid")));
            lists.refused.add(waiting(lists, text(body, "bid")));
            return null;
        });
    }
}
