/*
 * Reads and writes GiftRewardsModel as a JSON object with the keys title, icon and desc through
 * Moshi. The constructor obtains one string adapter for all three keys and an options table that
 * lets the reader match names by index. fromJson skips unknown keys, fills absent ones with empty
 * strings and throws on an explicit null; if a key repeats, the last value wins. toJson always
 * emits all three keys and throws for a null model.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class GiftRewardsModelJsonAdapter extends JsonAdapter<GiftRewardsModel> {

    /**
     * Indices 0, 1 and 2 here are title, icon and desc, matching the selectName tests in fromJson.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public GiftRewardsModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        JsonReader.Options of = JsonReader.Options.of("title", "icon", "desc");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"title\", \"icon\", \"desc\")");
        this.options = of;
        // Qualifier-free String adapter. The "title" argument only names the field in Moshi
        // errors, yet this adapter is used for all three keys.
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St\u2026ions.emptySet(), \"title\")");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GiftRewardsModel)";
    }

    @Override
    public GiftRewardsModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
                throw null;
            }
            // The reader must be at the start of an object, or beginObject throws.
            jsonReader.beginObject();
            String title = null;
            String icon = null;
            String desc = null;
            while (jsonReader.hasNext()) {
                // The result is -1 for an unknown name and otherwise the name's index in options.
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        // The value is stored before it is checked, which is harmless because a
                        // null throws at once. A repeated key simply overwrites the earlier value.
                        title = this.stringAdapter.fromJson(jsonReader);
                        if (title == null) {
                            throw new JsonDataException("Non-null value 'title' was null at " + jsonReader.getPath());
                        }
                    } else if (selectName == 1) {
                        icon = this.stringAdapter.fromJson(jsonReader);
                        if (icon == null) {
                            throw new JsonDataException("Non-null value 'icon' was null at " + jsonReader.getPath());
                        }
                    } else if (selectName == 2) {
                        desc = this.stringAdapter.fromJson(jsonReader);
                        if (desc == null) {
                            throw new JsonDataException("Non-null value 'desc' was null at " + jsonReader.getPath());
                        }
                    }
                } else {
                    // An unknown name is skipped together with its whole value, whether that value
                    // is a scalar, an array or an object.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The all-empty default instance stands in for any key that was never read. For
            // example, {"title":"A"} yields title "A", icon "" and desc "".
            GiftRewardsModel giftRewardsModel = new GiftRewardsModel(null, null, null, 7);
            if (title == null) {
                title = giftRewardsModel.title;
            }
            if (icon == null) {
                icon = giftRewardsModel.icon;
            }
            if (desc == null) {
                desc = giftRewardsModel.desc;
            }
            // At this point every local is non-null, either parsed or taken from the defaults, so
            // the constructor's null checks pass.
            return new GiftRewardsModel(title, icon, desc);
        } catch (Throwable thrown) {
            // Thrown again as the same object, so callers see the original exception type.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, GiftRewardsModel giftRewardsModel) {
        try {
            if (jsonWriter == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            }
            // The three keys are written in a fixed order, independent of the order they were read
            // in.
            if (giftRewardsModel != null) {
                jsonWriter.beginObject();
                jsonWriter.name("title");
                this.stringAdapter.toJson(jsonWriter, giftRewardsModel.title);
                jsonWriter.name("icon");
                this.stringAdapter.toJson(jsonWriter, giftRewardsModel.icon);
                jsonWriter.name("desc");
                this.stringAdapter.toJson(jsonWriter, giftRewardsModel.desc);
                jsonWriter.endObject();
                return;
            }
            // Reached only for a null model, and nothing has been written yet at that point.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This method never returns normally. Its RuntimeException return type exists only so
        // "throw rethrow(...)" compiles at the call sites.
        throw (T) thrown;
    }
}
