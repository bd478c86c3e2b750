package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend: the makes, models and styles: BrandLIST, CAR_MODLE.
 * From makes.json: each make (id, name, initial letter) with its models, each model with its styles.
 */
class CarModelApi {

    static void register(StubBackend backend) {
        final JsonArray makes = StubBackend.data("/stub/makes.json").getAsJsonArray();
        backend.route("car/brandList", (body, call) -> {
            if (!"Make".equals(StubBackend.text(body, "operate"))) {
                throw new StubBackend.Refused("不支持的操作");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : makes) {
                JsonObject make = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Name", make.get("name").getAsString());
                row.put("Letter", make.get("letter").getAsString());
                list.add(row);
            }
            list.sort((a, b) -> ((String) a.get("Letter")).compareTo((String) b.get("Letter")));
            return list;
        });
        backend.route("car/model", (body, call) -> {
            String operate = StubBackend.text(body, "operate");
            String text = StubBackend.text(body, "body");
            JsonObject ids = text == null ? new JsonObject() : StubBackend.parse(text).getAsJsonObject();
            if ("Model".equals(operate)) {
                return rows(find(makes, StubBackend.text(ids, "MakeId"), "品牌"), "models");
            }
            if ("Style".equals(operate)) {
                JsonArray models = new JsonArray();
                for (JsonElement make : makes) {
                    models.addAll(make.getAsJsonObject().getAsJsonArray("models"));
                }
                return rows(find(models, StubBackend.text(ids, "ModelId"), "车型"), "styles");
            }
            throw new StubBackend.Refused("不支持的操作");
        });
    }

    private static JsonObject find(JsonArray items, String id, String what) throws StubBackend.Refused {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubBackend.Refused(what + "不存在");
    }

    /** The items under key, as BeanCarStyle JSON (Name, Id) */
    private static List<Map<String, String>> rows(JsonObject parent, String key) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : parent.getAsJsonArray(key)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("Name", e.getAsJsonObject().get("name").getAsString());
            row.put("Id", e.getAsJsonObject().get("id").getAsString());
            list.add(row);
        }
        return list;
    }
}
