package com.lorrevel.remay.ui.user;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import remay.backend.BackendServer;

/** Reads or changes a table of the backend replacement's state, which has no endpoint for it. */
public final class BackendRows {

    private BackendRows() {
    }

    /** A copy of the table's rows. */
    static List<JsonObject> table(BackendServer server, String name) {
        List<JsonObject> out = new ArrayList<>();
        change(server, name, rows -> {
            for (JsonObject row : rows) out.add(new JsonParser().parse(row.toString()).getAsJsonObject());
        });
        return out;
    }

    /** Runs the change on the table's live rows while the server holds its state lock. */
    @SuppressWarnings("unchecked")
    public static void change(BackendServer server, String name, Consumer<List<JsonObject>> change) {
        try {
            Field field = BackendServer.class.getDeclaredField("db");
            field.setAccessible(true);
            Object db = field.get(server);
            Method table = db.getClass().getDeclaredMethod("t", String.class);
            table.setAccessible(true);
            synchronized (db) {
                change.accept((List<JsonObject>) table.invoke(db, name));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
