package consent.config;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for an interface type of the config and vendor-list models (Vendor,
 * VendorListData): reads the JSON into the concrete class given, and writes an object as its own
 * class.
 */
public final class GSONInterfaceAdapter<T> implements JsonDeserializer<T>, JsonSerializer<T> {
    private final Class<? extends T> implementation;

    public GSONInterfaceAdapter(Class<? extends T> implementation) {
        this.implementation = implementation;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, implementation);
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src, src.getClass());
    }
}
