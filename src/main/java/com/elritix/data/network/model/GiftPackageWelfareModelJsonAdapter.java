/*
 * Converts GiftPackageWelfareModel to and from JSON using Moshi's streaming JsonReader and
 * JsonWriter. The constructor resolves one int adapter, one string adapter and an options table of
 * the nine JSON keys once; fromJson and toJson only read these fields on every call. fromJson
 * walks the object key by key, keeps the last value seen for each key, rejects explicit nulls,
 * skips unknown keys and fills absent keys from the model's defaults. toJson always writes all
 * nine keys in a fixed order and refuses a null model. Any throwable from either direction is
 * thrown again as the same object.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class GiftPackageWelfareModelJsonAdapter extends JsonAdapter<GiftPackageWelfareModel> {

    /**
     * The position of each name in this table is the number selectName returns and fromJson
     * switches on: 0 is "id" and 8 is "action". Reordering the names here means renumbering those
     * cases.
     */
    public final JsonReader.Options options;

    /**
     * Serves both "id" and "reward_value". It is requested for Integer.TYPE, the primitive int
     * class, rather than the boxed Integer class.
     */
    public final JsonAdapter<Integer> intAdapter;

    /**
     * A single adapter shared by all seven string keys.
     */
    public final JsonAdapter<String> stringAdapter;

    public GiftPackageWelfareModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        JsonReader.Options of = JsonReader.Options.of("id", "unit", "reward_value", "status_code", "task_name", "desc", "icon", "action_name", "action");
        // Throws if Options.of returned null. The string argument only labels the expression in
        // that error.
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"i\u2026 \"action_name\", \"action\")");
        this.options = of;
        // The empty set asks for no qualifier annotations. The trailing name is the field name
        // Moshi uses in error messages.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int>(Int::\u2026ections.emptySet(), \"id\")");
        this.intAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, EmptySet.INSTANCE, "unit");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<String>(St\u2026tions.emptySet(), \"unit\")");
        this.stringAdapter = adapter2;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GiftPackageWelfareModel)";
    }

    @Override
    public GiftPackageWelfareModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
                throw null;
            }
            // beginObject requires the reader to be at the start of a JSON object and throws
            // otherwise. endObject after the loop consumes the closing brace.
            jsonReader.beginObject();
            // The locals start as null to mean "key not seen yet". That is why the two ints are
            // boxed Integers: an unseen key has to be told apart from a real 0.
            Integer id = null;
            String unit = null;
            Integer rewardValue = null;
            String statusCode = null;
            String taskName = null;
            String desc = null;
            String icon = null;
            String actionName = null;
            String action = null;
            // When a key appears twice, its later value overwrites the earlier one, so the last
            // occurrence wins.
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // selectName returns -1 for any name not in options. Both the name and its
                    // whole value, including nested objects or arrays, are skipped, so extra keys
                    // do not stop parsing.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // A JSON null comes back as a null result and is turned into a
                        // JsonDataException carrying the reader's path, such as $.id for a
                        // top-level object. Only a missing key falls back to a default; an
                        // explicit null never does.
                        Integer parsedId = this.intAdapter.fromJson(jsonReader);
                        if (parsedId != null) {
                            id = Integer.valueOf(parsedId.intValue());
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'id' was null at " + jsonReader.getPath());
                        }
                    case 1:
                        String parsedUnit = this.stringAdapter.fromJson(jsonReader);
                        if (parsedUnit != null) {
                            unit = parsedUnit;
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'unit' was null at " + jsonReader.getPath());
                        }
                    case 2:
                        Integer parsedRewardValue = this.intAdapter.fromJson(jsonReader);
                        if (parsedRewardValue != null) {
                            rewardValue = Integer.valueOf(parsedRewardValue.intValue());
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'rewardValue' was null at " + jsonReader.getPath());
                        }
                    case 3:
                        String parsedStatusCode = this.stringAdapter.fromJson(jsonReader);
                        if (parsedStatusCode != null) {
                            statusCode = parsedStatusCode;
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'statusCode' was null at " + jsonReader.getPath());
                        }
                    case 4:
                        String parsedTaskName = this.stringAdapter.fromJson(jsonReader);
                        if (parsedTaskName != null) {
                            taskName = parsedTaskName;
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'taskName' was null at " + jsonReader.getPath());
                        }
                    case 5:
                        String parsedDesc = this.stringAdapter.fromJson(jsonReader);
                        if (parsedDesc != null) {
                            desc = parsedDesc;
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'desc' was null at " + jsonReader.getPath());
                        }
                    case 6:
                        String parsedIcon = this.stringAdapter.fromJson(jsonReader);
                        if (parsedIcon != null) {
                            icon = parsedIcon;
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'icon' was null at " + jsonReader.getPath());
                        }
                    case 7:
                        String parsedActionName = this.stringAdapter.fromJson(jsonReader);
                        if (parsedActionName != null) {
                            actionName = parsedActionName;
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'actionName' was null at " + jsonReader.getPath());
                        }
                    case 8:
                        String parsedAction = this.stringAdapter.fromJson(jsonReader);
                        if (parsedAction != null) {
                            action = parsedAction;
                            break;
                        } else {
                            throw new JsonDataException("Non-null value 'action' was null at " + jsonReader.getPath());
                        }
                }
            }
            jsonReader.endObject();
            // This all-defaults instance supplies the value for each key the JSON did not contain.
            GiftPackageWelfareModel giftPackageWelfareModel = new GiftPackageWelfareModel(0, null, 0, null, null, null, null, null, null, 511);
            // Each argument takes the parsed value if its key was seen and the default's getter
            // otherwise. For example, {"id":5,"unit":"x"} yields id 5, unit "x", rewardValue 0 and
            // six empty strings.
            return giftPackageWelfareModel.copy(id != null ? id.intValue() : giftPackageWelfareModel.getId(), unit != null ? unit : giftPackageWelfareModel.getUnit(), rewardValue != null ? rewardValue.intValue() : giftPackageWelfareModel.getRewardValue(), statusCode != null ? statusCode : giftPackageWelfareModel.getStatusCode(), taskName != null ? taskName : giftPackageWelfareModel.getTaskName(), desc != null ? desc : giftPackageWelfareModel.getDesc(), icon != null ? icon : giftPackageWelfareModel.getIcon(), actionName != null ? actionName : giftPackageWelfareModel.getActionName(), action != null ? action : giftPackageWelfareModel.getAction());
        } catch (Throwable thrown) {
            // The caught throwable is thrown again unchanged, so callers see the original
            // JsonDataException or IOException rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, GiftPackageWelfareModel giftPackageWelfareModel) {
        try {
            if (jsonWriter == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            }
            // The key names and their order are written out here, separately from the options
            // table. Renaming a JSON key therefore means changing both places, as well as the
            // @Json annotations.
            if (giftPackageWelfareModel != null) {
                jsonWriter.beginObject();
                jsonWriter.name("id");
                this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageWelfareModel.getId()));
                jsonWriter.name("unit");
                this.stringAdapter.toJson(jsonWriter, giftPackageWelfareModel.getUnit());
                jsonWriter.name("reward_value");
                this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageWelfareModel.getRewardValue()));
                jsonWriter.name("status_code");
                this.stringAdapter.toJson(jsonWriter, giftPackageWelfareModel.getStatusCode());
                jsonWriter.name("task_name");
                this.stringAdapter.toJson(jsonWriter, giftPackageWelfareModel.getTaskName());
                jsonWriter.name("desc");
                this.stringAdapter.toJson(jsonWriter, giftPackageWelfareModel.getDesc());
                jsonWriter.name("icon");
                this.stringAdapter.toJson(jsonWriter, giftPackageWelfareModel.getIcon());
                jsonWriter.name("action_name");
                this.stringAdapter.toJson(jsonWriter, giftPackageWelfareModel.getActionName());
                jsonWriter.name("action");
                this.stringAdapter.toJson(jsonWriter, giftPackageWelfareModel.getAction());
                jsonWriter.endObject();
                return;
            }
            // A null model makes no call on the writer before this exception is thrown. The
            // message points to wrapping the adapter with nullSafe().
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause, and at
        // run time the same object is thrown. The declared RuntimeException return type only lets
        // call sites write "throw rethrow(...)" so the compiler sees that branch end; the method
        // never returns.
        throw (T) thrown;
    }
}
