/*
 * Converts ActCenterHeaderModel to and from a JSON object through Moshi. The constructor takes a
 * String adapter and a long adapter from the given Moshi and builds a key table whose positions 0
 * to 4 match id, name, start_time, end_time and background. fromJson branches on those positions,
 * so the table order and the branch indexes must change together. Reading collects each field into
 * a local, rejects explicit nulls, skips unknown keys and then fills absent fields from an
 * all-defaults instance. Writing emits all five keys in a fixed order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * After construction the adapter keeps no per-call data, so one instance can serve repeated reads
 * and writes.
 */
public final class ActCenterHeaderModelJsonAdapter extends JsonAdapter<ActCenterHeaderModel> {
    /**
     * Holds the pre-encoded key names for selectName; the index a key maps to is its position in
     * this table.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Obtained for Long.TYPE, so it handles the primitive long values of startTime and endTime.
     */
    public final JsonAdapter<Long> longAdapter;

    public ActCenterHeaderModelJsonAdapter(Moshi moshi) {
        // A null Moshi falls through to the Intrinsics check below and throws, so an adapter is
        // never left without its sub-adapters.
        if (moshi != null) {
            JsonReader.Options readerOptions = JsonReader.Options.of("id", "name", "start_time", "end_time", "background");
            Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"i\u2026\"end_time\", \"background\")");
            this.options = readerOptions;
            JsonAdapter stringJsonAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
            Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter<String>(St\u2026ections.emptySet(), \"id\")");
            this.stringAdapter = stringJsonAdapter;
            JsonAdapter longJsonAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "startTime");
            Intrinsics.checkNotNullExpressionValue(longJsonAdapter, "moshi.adapter<Long>(Long\u2026.emptySet(), \"startTime\")");
            this.longAdapter = longJsonAdapter;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "moshi");
        throw null;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ActCenterHeaderModel)";
    }

    @Override
    public ActCenterHeaderModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader != null) {
                jsonReader.beginObject();
                // Each local stays null until its key is seen; that is how an absent key is told
                // apart from a present one after the loop.
                String id = null;
                String name = null;
                Long startTime = null;
                Long endTime = null;
                String background = null;
                // If a key appears twice, it is read twice and the later value overwrites the
                // earlier one.
                while (jsonReader.hasNext()) {
                    // selectName returns the key's position in options, or -1 for a key not in the
                    // table.
                    int index = jsonReader.selectName(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        if (index == 4) {
                                            String backgroundValue = this.stringAdapter.fromJson(jsonReader);
                                            if (backgroundValue != null) {
                                                background = backgroundValue;
                                            } else {
                                                // An explicit JSON null is an error, unlike an
                                                // absent key, and the message carries the reader
                                                // path of the offending value.
                                                throw new JsonDataException("Non-null value 'background' was null at " + jsonReader.getPath());
                                            }
                                        }
                                    } else {
                                        Long endTimeValue = this.longAdapter.fromJson(jsonReader);
                                        if (endTimeValue != null) {
                                            // Re-boxing keeps the local a Long, so null can still
                                            // mean the key was never seen.
                                            endTime = Long.valueOf(endTimeValue.longValue());
                                        } else {
                                            throw new JsonDataException("Non-null value 'endTime' was null at " + jsonReader.getPath());
                                        }
                                    }
                                } else {
                                    Long startTimeValue = this.longAdapter.fromJson(jsonReader);
                                    if (startTimeValue != null) {
                                        startTime = Long.valueOf(startTimeValue.longValue());
                                    } else {
                                        throw new JsonDataException("Non-null value 'startTime' was null at " + jsonReader.getPath());
                                    }
                                }
                            } else {
                                String nameValue = this.stringAdapter.fromJson(jsonReader);
                                if (nameValue != null) {
                                    name = nameValue;
                                } else {
                                    throw new JsonDataException("Non-null value 'name' was null at " + jsonReader.getPath());
                                }
                            }
                        } else {
                            String idValue = this.stringAdapter.fromJson(jsonReader);
                            if (idValue != null) {
                                id = idValue;
                            } else {
                                throw new JsonDataException("Non-null value 'id' was null at " + jsonReader.getPath());
                            }
                        }
                    } else {
                        // Both the unknown name and its whole value, nested objects or arrays
                        // included, are consumed, so the next hasNext starts at the following key.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Mask 31 builds an instance whose fields are all "" or 0; it serves only as the
                // source of defaults. For example, input {"id":"a","start_time":5} yields id "a",
                // name "", startTime 5, endTime 0 and background "".
                ActCenterHeaderModel actCenterHeaderModel = new ActCenterHeaderModel(null, null, 0, 0, null, 31);
                if (id == null) {
                    id = actCenterHeaderModel.getId();
                }
                if (name == null) {
                    name = actCenterHeaderModel.getName();
                }
                // copy returns a new object, so the defaults instance is dropped after this call.
                return actCenterHeaderModel.copy(
                        id, name, startTime != null ? startTime.longValue() : actCenterHeaderModel.getStartTime(), endTime != null ? endTime.longValue() : actCenterHeaderModel.getEndTime(), background != null ? background : actCenterHeaderModel.getBackground());
            }
            Intrinsics.checkNotNullParameter(null, "reader");
            throw null;
        } catch (Throwable error) {
            // Any Throwable, IOException from the reader included, is rethrown with its type
            // unchanged.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ActCenterHeaderModel actCenterHeaderModel) {
        try {
            if (writer != null) {
                // A null model is rejected here rather than written as a JSON null.
                if (actCenterHeaderModel != null) {
                    writer.beginObject();
                    // Keys are written in the same order as the options table and all five are
                    // always present, so a value written here is read back without falling to a
                    // default.
                    writer.name("id");
                    this.stringAdapter.toJson(writer, actCenterHeaderModel.getId());
                    writer.name("name");
                    this.stringAdapter.toJson(writer, actCenterHeaderModel.getName());
                    writer.name("start_time");
                    this.longAdapter.toJson(writer, Long.valueOf(actCenterHeaderModel.getStartTime()));
                    writer.name("end_time");
                    this.longAdapter.toJson(writer, Long.valueOf(actCenterHeaderModel.getEndTime()));
                    writer.name("background");
                    this.stringAdapter.toJson(writer, actCenterHeaderModel.getBackground());
                    writer.endObject();
                    return;
                }
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
            Intrinsics.checkNotNullParameter(null, "writer");
            throw null;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
