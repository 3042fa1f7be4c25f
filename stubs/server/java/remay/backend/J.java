// Backend replacement (stand-in for the app's server, which cannot be had here): JSON helpers.
package remay.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Small helpers over Gson's tree model; a missing or null field reads as 0, "" or empty. */
final class J {
    private J() {
    }

    /** A failed call: the server answers {"code":code,"msg":msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    /** Throws a 400 failure with msg unless ok. */
    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(400, msg);
    }

    static <T> T found(T value, String msg) {
        if (value == null) throw new Fail(404, msg);
        return value;
    }

    private static JsonElement el(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static double d(JsonObject o, String k) {
        JsonElement e = el(o, k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try {
            return Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** The string value, or null when absent. */
    static String s(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** The trimmed string value, or "" when absent. */
    static String str(JsonObject o, String k) {
        String v = s(o, k);
        return v == null ? "" : v.trim();
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<Integer> ints(JsonArray arr) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : arr) {
            if (e.isJsonPrimitive()) {
                try {
                    out.add((int) Double.parseDouble(e.getAsString()));
                } catch (NumberFormatException ignored) {
                    // skip non-numbers
                }
            }
        }
        return out;
    }

    static List<String> strs(JsonArray arr) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr) {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    static void put(JsonObject o, String k, Object v) {
        JsonElement e = json(v);
        if (e == null) o.remove(k);
        else o.add(k, e);
    }

    /** Builds an object from key/value pairs; null values are left out (Gson then reads null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) {
            JsonElement e = json(kv[n + 1]);
            if (e != null) o.add((String) kv[n], e);
        }
        return o;
    }

    /** Always an array, possibly empty. */
    static JsonArray arr(Collection<?> items) {
        JsonArray out = new JsonArray();
        for (Object x : items) {
            JsonElement e = json(x);
            if (e != null) out.add(e);
        }
        return out;
    }

    /** An array, or null (left out) when there are no items: screens test lists for null. */
    static JsonArray opt(Collection<?> items) {
        return items == null || items.isEmpty() ? null : arr(items);
    }

    static JsonElement json(Object v) {
        if (v == null) return null;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive(clean((Number) v));
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        if (v instanceof Object[]) return arr(java.util.Arrays.asList((Object[]) v));
        throw new IllegalArgumentException("not JSON: " + v.getClass());
    }

    /** Money is kept to cents; whole doubles are written as integers. */
    private static Number clean(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double x = r2(n.doubleValue());
            if (x == Math.rint(x) && Math.abs(x) < 1e15) return (long) x;
            return x;
        }
        return n;
    }

    static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    /** A deep copy (Gson 2.3.1 has no public deepCopy). */
    static JsonObject copy(JsonObject o) {
        return new com.google.gson.JsonParser().parse(o.toString()).getAsJsonObject();
    }
}
