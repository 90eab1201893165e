/*
 * Converts objects to JSON text and back through one Gson instance that callers can also reach
 * directly.
 */
package json;

import com.google.gson.Gson;

/**
 * JSON for the messages exchanged with the game and its pages.
 */
public class JsonCodec {
    public final Gson gson = new Gson();

    public String toJson(Object data) {
        return gson.toJson(data);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
