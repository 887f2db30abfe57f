/*
 * Converts AnswerModel to and from a JSON object keyed "name", "type", "TTL" and "data", using a
 * String adapter and an int adapter fetched from Moshi once in the constructor. Reading accepts
 * keys in any order, skips unknown keys, refuses an explicit null for a known key and fills keys
 * that are absent from the all-defaults AnswerModel. Writing emits all four keys in a fixed order.
 * Both directions rely only on the options and adapters set in the constructor, so an instance
 * needs no further setup.
 */
package com.elritix.data.httpdns.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class AnswerModelJsonAdapter extends JsonAdapter<AnswerModel> {
    /**
     * The position of each key in this table is the case number returned to fromJson, so
     * reordering the keys requires the same change to the switch.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Serves both type and TTL, since both are ints.
     */
    public final JsonAdapter<Integer> intAdapter;

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnswerModel)";
    }

    public AnswerModelJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"name", "type", "TTL", "data"});
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"n\u2026\", \"type\", \"TTL\", \"data\")");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter<String>(St\u2026tions.emptySet(), \"name\")");
        this.stringAdapter = adapter;
        adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "type");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter<Int>(Int::\u2026tions.emptySet(), \"type\")");
        this.intAdapter = adapter;
    }

    @Override
    public AnswerModel fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");

        reader.beginObject();
        String name = null;
        // Boxed locals stay null until their key is read, which lets the end of the method tell an
        // absent key from a value of 0.
        Integer type = null;
        Integer ttl = null;
        String data = null;

        while (reader.hasNext()) {
            // selectName gives the index of a known key or -1 for any other; if a key repeats, the
            // later value overwrites the earlier one.
            switch(reader.selectName(this.options)) {
                case -1:
                    // Unknown name: skip it together with its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    name = (String)this.stringAdapter.fromJson(reader);
                    // Only a null read is refused here; an empty string is accepted as a name.
                    if (name == null) {
                        throw new JsonDataException("Non-null value 'name' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    Integer typeValue = (Integer)this.intAdapter.fromJson(reader);
                    if (typeValue == null) {
                        throw new JsonDataException("Non-null value 'type' was null at " + reader.getPath());
                    }

                    type = typeValue.intValue();
                    break;
                case 2:
                    Integer ttlValue = (Integer)this.intAdapter.fromJson(reader);
                    if (ttlValue == null) {
                        throw new JsonDataException("Non-null value 'TTL' was null at " + reader.getPath());
                    }

                    ttl = ttlValue.intValue();
                    break;
                case 3:
                    data = (String)this.stringAdapter.fromJson(reader);
                    if (data == null) {
                        throw new JsonDataException("Non-null value 'data' was null at " + reader.getPath());
                    }
            }
        }

        reader.endObject();
        // Mask 15 yields name "", type -1, ttl 0 and data "", and each key missing from the input
        // takes that value; for example {"name":"a","TTL":30} produces AnswerModel(name=a,
        // type=-1, TTL=30, data=).
        AnswerModel defaultValue = new AnswerModel(null, 0, 0, null,15);
        return defaultValue.copy(name == null ? defaultValue.getName() : name, type != null ? type.intValue() : defaultValue.getType(), ttl != null ? ttl.intValue() : defaultValue.getTtl(), data == null ? defaultValue.getData() : data);
    }

    @Override
    public void toJson(JsonWriter writer, AnswerModel value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");

        // A null model is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() is what allows null.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("name");
            this.stringAdapter.toJson(writer, value.getName());
            writer.name("type");
            this.intAdapter.toJson(writer, value.getType());
            writer.name("TTL");
            this.intAdapter.toJson(writer, value.getTtl());
            writer.name("data");
            this.stringAdapter.toJson(writer, value.getData());
            writer.endObject();
        }
    }
}
