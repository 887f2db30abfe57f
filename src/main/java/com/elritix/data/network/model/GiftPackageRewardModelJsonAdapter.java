/*
 * Moshi adapter that maps GiftPackageRewardModel to a JSON object with type, name, count and icon
 * keys. The constructor resolves one Int adapter and one String adapter, which fromJson and toJson
 * both reuse for the matching fields. fromJson collects each known key into a nullable local,
 * skips unknown keys and throws on an explicit JSON null. It then builds a default reward and
 * copies the parsed values over it, so missing keys fall back to 0 or an empty string. toJson
 * writes all four keys in table order and rejects a null model.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class GiftPackageRewardModelJsonAdapter extends JsonAdapter<GiftPackageRewardModel> {
    /**
     * Indices 0 to 3 stand for type, name, count and icon, the order the nested branches in
     * fromJson test.
     */
    public final JsonReader.Options options;
    /**
     * Shared by the type and count keys.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by the name and icon keys.
     */
    public final JsonAdapter<String> stringAdapter;

    public GiftPackageRewardModelJsonAdapter(Moshi moshi) {
        super();
        // A null Moshi fails immediately with an exception naming the parameter.
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        JsonReader.Options of = JsonReader.Options.of("type", "name", "count", "icon");
        Intrinsics.areEqual(of, "JsonReader.Options.of(\"t\u2026 \"name\", \"count\", \"icon\")");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "type");
        Intrinsics.areEqual(adapter, "moshi.adapter<Int>(Int::\u2026tions.emptySet(), \"type\")");
        this.intAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        Intrinsics.areEqual(adapter2, "moshi.adapter<String>(St\u2026tions.emptySet(), \"name\")");
        this.stringAdapter = adapter2;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public GiftPackageRewardModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
                throw null;
            }
            // beginObject fails on anything but a JSON object before any field is read.
            jsonReader.beginObject();
            Integer type = null;
            String name = null;
            Integer count = null;
            String icon = null;
            // Example: {"count":3,"name":"a","x":true} sets count to 3 and name to "a", skips x,
            // and leaves type and icon null.
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                // The nested ifs come down to index 0 for type, 1 for name, 2 for count and 3 for
                // icon, with -1 handled by the else branch at the bottom.
                if (selectName != -1) {
                    if (selectName != 0) {
                        if (selectName != 1) {
                            if (selectName != 2) {
                                if (selectName == 3) {
                                    icon = this.stringAdapter.fromJson(jsonReader);
                                    // The icon is assigned before the check, so a JSON null stops
                                    // the parse with the reader path in the message.
                                    if (icon == null) {
                                        throw new JsonDataException("Non-null value 'icon' was null at " + jsonReader.getPath());
                                    }
                                }
                            } else {
                                Integer fromJson = this.intAdapter.fromJson(jsonReader);
                                // A JSON null count throws, and only an absent count falls back to
                                // the default.
                                if (fromJson != null) {
                                    count = Integer.valueOf(fromJson.intValue());
                                } else {
                                    throw new JsonDataException("Non-null value 'count' was null at " + jsonReader.getPath());
                                }
                            }
                        } else {
                            name = this.stringAdapter.fromJson(jsonReader);
                            if (name == null) {
                                throw new JsonDataException("Non-null value 'name' was null at " + jsonReader.getPath());
                            }
                        }
                    } else {
                        Integer fromJson2 = this.intAdapter.fromJson(jsonReader);
                        if (fromJson2 != null) {
                            type = Integer.valueOf(fromJson2.intValue());
                        } else {
                            throw new JsonDataException("Non-null value 'type' was null at " + jsonReader.getPath());
                        }
                    }
                } else {
                    // Consumes an unknown key and its value so the next iteration starts on a key.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Mask 15 builds the all-default reward whose getters supply any missing field.
            GiftPackageRewardModel giftPackageRewardModel = new GiftPackageRewardModel(0, null, 0, null, 15);
            // In the example the result has type 0 and an empty icon from the default, with count
            // 3 and name "a" from the input.
            return giftPackageRewardModel.copy(type != null ? type.intValue() : giftPackageRewardModel.getType(), name != null ? name : giftPackageRewardModel.getName(), count != null ? count.intValue() : giftPackageRewardModel.getCount(), icon != null ? icon : giftPackageRewardModel.getIcon());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Writes all four keys every time, in options order.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, GiftPackageRewardModel giftPackageRewardModel) {
        try {
            if (jsonWriter == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            } else if (giftPackageRewardModel != null) {
                jsonWriter.beginObject();
                jsonWriter.name("type");
                this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageRewardModel.getType()));
                jsonWriter.name("name");
                this.stringAdapter.toJson(jsonWriter, giftPackageRewardModel.getName());
                jsonWriter.name("count");
                this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageRewardModel.getCount()));
                jsonWriter.name("icon");
                this.stringAdapter.toJson(jsonWriter, giftPackageRewardModel.getIcon());
                jsonWriter.endObject();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String toString() {
        return "GeneratedJsonAdapter(GiftPackageRewardModel)";
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
