package app.media.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonParser {

    private static final Gson gson = new Gson();

    /**
     * The object that the JSON text describes, or null when the text is null or is not JSON of
     * that shape.
     */
    public static <T> T parse(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
