/*
 * Converts GiftPackageHeaderModel to and from a JSON object with eight snake_case keys. The
 * constructor resolves a name table plus one Int adapter and one String adapter from Moshi, and
 * both directions share these three objects. fromJson matches each key to its index in the table
 * and collects values into nullable locals. It then layers those values onto a default-built model
 * through copy, so absent keys keep the defaults while an explicit JSON null is rejected. toJson
 * writes all eight keys in table order, and every failure in either direction passes through
 * rethrow unchanged.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class GiftPackageHeaderModelJsonAdapter extends JsonAdapter<GiftPackageHeaderModel> {
    /**
     * Key table for selectName, where each name's position is the case number in fromJson, so
     * reordering these names means renumbering every case.
     */
    public final JsonReader.Options options;
    /**
     * One adapter serves all five integer keys (id, start_time, end_time, welfare_total,
     * welfare_finish_total) for both reading and writing.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by name, background and desc for both reading and writing.
     */
    public final JsonAdapter<String> stringAdapter;

    public GiftPackageHeaderModelJsonAdapter(Moshi moshi) {
        super();
        // A null Moshi fails at once with an exception naming the parameter, and the throw after
        // the check is only reached if that check returns.
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        JsonReader.Options of = JsonReader.Options.of("id", "name", "start_time", "end_time", "background", "welfare_total", "welfare_finish_total", "desc");
        Intrinsics.areEqual(of, "JsonReader.Options.of(\"i\u2026re_finish_total\", \"desc\")");
        this.options = of;
        // Integer.TYPE asks Moshi for the primitive int adapter with no qualifier annotations, and
        // its results are handled here as boxed Integer values.
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.areEqual(adapter, "moshi.adapter<Int>(Int::\u2026ections.emptySet(), \"id\")");
        this.intAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        Intrinsics.areEqual(adapter2, "moshi.adapter<String>(St\u2026tions.emptySet(), \"name\")");
        this.stringAdapter = adapter2;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public GiftPackageHeaderModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
                throw null;
            }
            // The input must be a JSON object, because beginObject fails on any other token before
            // a single field is read.
            jsonReader.beginObject();
            // Each local stays null until its key is seen, which lets the end of the method tell a
            // missing key from a present one.
            Integer id = null;
            String name = null;
            Integer startTime = null;
            Integer endTime = null;
            String background = null;
            Integer welfareTotal = null;
            Integer welfareFinishTotal = null;
            String desc = null;
            // Example: {"id":5,"extra":1,"desc":"x"} goes through case 0, then -1 (skipped), then
            // case 7, leaving id 5, desc "x" and the other six locals null.
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // An unknown key is consumed along with its value so the reader stays
                    // positioned on the next key.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        Integer fromJson = this.intAdapter.fromJson(jsonReader);
                        // A JSON null for id throws with the reader's path, and only an absent key
                        // falls back to the default.
                        if (fromJson != null) {
                            id = Integer.valueOf(fromJson.intValue());
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'id' was null at " + jsonReader.getPath());
                        }
                    case 1:
                        // The value is assigned before the check, so a null name aborts the whole
                        // parse instead of being kept.
                        name = this.stringAdapter.fromJson(jsonReader);
                        if (name != null) {
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'name' was null at " + jsonReader.getPath());
                        }
                    case 2:
                        Integer fromJson2 = this.intAdapter.fromJson(jsonReader);
                        if (fromJson2 != null) {
                            startTime = Integer.valueOf(fromJson2.intValue());
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'startTime' was null at " + jsonReader.getPath());
                        }
                    case 3:
                        Integer fromJson3 = this.intAdapter.fromJson(jsonReader);
                        if (fromJson3 != null) {
                            endTime = Integer.valueOf(fromJson3.intValue());
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'endTime' was null at " + jsonReader.getPath());
                        }
                    case 4:
                        background = this.stringAdapter.fromJson(jsonReader);
                        if (background != null) {
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'background' was null at " + jsonReader.getPath());
                        }
                    case 5:
                        Integer fromJson4 = this.intAdapter.fromJson(jsonReader);
                        if (fromJson4 != null) {
                            welfareTotal = Integer.valueOf(fromJson4.intValue());
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'welfareTotal' was null at " + jsonReader.getPath());
                        }
                    case 6:
                        Integer fromJson5 = this.intAdapter.fromJson(jsonReader);
                        if (fromJson5 != null) {
                            welfareFinishTotal = Integer.valueOf(fromJson5.intValue());
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'welfareFinishTotal' was null at " + jsonReader.getPath());
                        }
                    case 7:
                        desc = this.stringAdapter.fromJson(jsonReader);
                        if (desc != null) {
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'desc' was null at " + jsonReader.getPath());
                        }
                }
            }
            // Closing the object only works because every member was consumed, either by a case or
            // by the skip branch.
            jsonReader.endObject();
            // The default-built model exists only so its getters can supply a value for each key
            // that never appeared.
            GiftPackageHeaderModel giftPackageHeaderModel = new GiftPackageHeaderModel(0, null, 0, 0, null, 0, 0, null, 255);
            // Each argument takes the parsed value when its local is non-null and otherwise the
            // default's getter; in the example, id 5 and desc "x" are taken and the other six come
            // from the default.
            return giftPackageHeaderModel.copy(id != null ? id.intValue() : giftPackageHeaderModel.getId(), name != null ? name : giftPackageHeaderModel.getName(), startTime != null ? startTime.intValue() : giftPackageHeaderModel.getStartTime(), endTime != null ? endTime.intValue() : giftPackageHeaderModel.getEndTime(), background != null ? background : giftPackageHeaderModel.getBackground(), welfareTotal != null ? welfareTotal.intValue() : giftPackageHeaderModel.getWelfareTotal(), welfareFinishTotal != null ? welfareFinishTotal.intValue() : giftPackageHeaderModel.getWelfareFinishTotal(), desc != null ? desc : giftPackageHeaderModel.getDesc());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Every key is written each time, in the same order as the options table, so unlike fromJson
     * no key is ever omitted.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, GiftPackageHeaderModel giftPackageHeaderModel) {
        try {
            if (jsonWriter == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            } else if (giftPackageHeaderModel != null) {
                jsonWriter.beginObject();
                jsonWriter.name("id");
                // Integer.valueOf boxes the primitive getter result to suit the Integer adapter's
                // signature.
                this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageHeaderModel.getId()));
                jsonWriter.name("name");
                this.stringAdapter.toJson(jsonWriter, giftPackageHeaderModel.getName());
                jsonWriter.name("start_time");
                this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageHeaderModel.getStartTime()));
                jsonWriter.name("end_time");
                this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageHeaderModel.getEndTime()));
                jsonWriter.name("background");
                this.stringAdapter.toJson(jsonWriter, giftPackageHeaderModel.getBackground());
                jsonWriter.name("welfare_total");
                this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageHeaderModel.getWelfareTotal()));
                jsonWriter.name("welfare_finish_total");
                this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageHeaderModel.getWelfareFinishTotal()));
                jsonWriter.name("desc");
                this.stringAdapter.toJson(jsonWriter, giftPackageHeaderModel.getDesc());
                jsonWriter.endObject();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String toString() {
        return "GeneratedJsonAdapter(GiftPackageHeaderModel)";
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
