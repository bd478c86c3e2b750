package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend: the bills: BILLLIST. Each user is given the bills of bills.json on
 * first use, due dates being day offsets from the day the user was made. BILLLIST {uid, operate}
 * answers the user's unpaid bills: "overdue" those whose due date is past, "unpaid" the others.
 */
class BillApi {
    private static final long DAY = 24L * 60 * 60 * 1000;

    static class Bill {
        String period;
        String amount;
        long dueDate;
        String purpose;
        transient boolean paid;
    }

    static void register(StubBackend backend) {
        Map<String, List<Bill>> bills = new HashMap<>();
        backend.route("bill/list", (body, call) -> {
            StubBackend.User user = backend.user(StubBackend.text(body, "uid"));
            String operate = StubBackend.text(body, "operate");
            boolean overdue = "overdue".equals(operate);
            if (!overdue && !"unpaid".equals(operate)) {
                throw new StubBackend.Refused("未知的账单类型：" + operate);
            }
            long now = System.currentTimeMillis();
            List<Bill> answer = new ArrayList<>();
            for (Bill bill : bills.computeIfAbsent(user.id, id -> given(user))) {
                if (!bill.paid && bill.dueDate < now == overdue) {
                    answer.add(bill);
                }
            }
            return answer;
        });
    }

    private static List<Bill> given(StubBackend.User user) {
        List<Bill> list = new ArrayList<>();
        for (JsonElement e : StubBackend.data("/stub/bills.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Bill bill = new Bill();
            bill.period = o.get("period").getAsString();
            bill.amount = o.get("amount").getAsString();
            bill.dueDate = user.created + o.get("dueDays").getAsLong() * DAY;
            bill.purpose = o.get("purpose").getAsString();
            bill.paid = o.get("paid").getAsBoolean();
            list.add(bill);
        }
        return list;
    }
}
