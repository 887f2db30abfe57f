/*
 * Converts between JSON objects and GiftPackModel values for Moshi, reading seven snake_case keys
 * into camelCase fields and writing them back in the same order. The constructor resolves one int
 * adapter and one String adapter from the given Moshi instance, and both fromJson and toJson hand
 * every field to them. fromJson keeps each field in a nullable local so that an absent key can be
 * told apart from a present one, then fills absent fields from a freshly built GiftPackModel
 * through copy. toJson writes every key, so its output carries all seven fields even when the
 * parsed input lacked some.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class GiftPackModelJsonAdapter extends JsonAdapter<GiftPackModel> {
    /**
     * The position of each name is the case label fromJson switches on, from 0 for start_time to 6
     * for badge_color, so reordering these names requires renumbering the cases.
     */
    public final JsonReader.Options options;

    /**
     * Shared by the three int fields start_time, expiry_time and status, for both reading and
     * writing.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by the four String fields title, desc, icon and badge_color, for both reading and
     * writing.
     */
    public final JsonAdapter<String> stringAdapter;

    public GiftPackModelJsonAdapter(Moshi moshi) {
        // The Intrinsics check throws at once on a null Moshi instance, before any adapter lookup
        // is attempted.
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("start_time", "expiry_time", "status", "title", "desc", "icon", "badge_color");
        Intrinsics.checkExpressionValueIsNotNull(names, "JsonReader.Options.of(\"s…\", \"icon\", \"badge_color\")");
        this.options = names;
        Class intType = Integer.TYPE;
        EmptySet emptySet = EmptySet.INSTANCE;
        // The empty annotation set asks Moshi for the plain, unqualified adapter for the primitive
        // int type.
        JsonAdapter adapter = moshi.adapter(intType, emptySet, "startTime");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int>(Int::….emptySet(), \"startTime\")");
        this.intAdapter = adapter;
        Class stringType = String.class;
        emptySet = EmptySet.INSTANCE;
        adapter = moshi.adapter(stringType, emptySet, "title");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ions.emptySet(), \"title\")");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GiftPackModel)";
    }

    @Override
    public GiftPackModel fromJson(JsonReader jsonReader) throws IOException {
        // The Intrinsics call raises the exception for a null reader; the throw after it only
        // closes the branch.
        if (jsonReader == null) {
            Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
            throw null;
        }
        jsonReader.beginObject();
        // Every local starts null, meaning its key has not been seen yet; the merge after the loop
        // uses that null to choose between the parsed value and the fallback.
        Integer startTime = null;
        Integer expiryTime = startTime;
        Integer status = expiryTime;
        String title = null;
        String desc = title;
        String icon = desc;
        String badgeColor = icon;
        // Keys may come in any order, and a key repeated within the object overwrites the earlier
        // value, since each case only reassigns its local.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // selectName returns -1 for a name not in options; the name and its whole value,
                // nested objects or arrays included, are skipped, so unknown keys never fail the
                // parse.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                // An explicit JSON null for a known key is rejected with the reader path; for
                // example {"start_time":null} fails at $.start_time, whereas leaving the key out
                // falls back to the default.
                case 0:
                    Integer parsedInt = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (parsedInt != null) {
                        startTime = parsedInt;
                        break;
                    }
                    throw new JsonDataException("Non-null value 'startTime' was null at " + jsonReader.getPath());
                case 1:
                    parsedInt = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (parsedInt == null) {
                        throw new JsonDataException("Non-null value 'expiryTime' was null at " + jsonReader.getPath());
                    } else {
                        expiryTime = parsedInt;
                        break;
                    }
                case 2:
                    parsedInt = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (parsedInt == null) {
                        throw new JsonDataException("Non-null value 'status' was null at " + jsonReader.getPath());
                    }
                    status = parsedInt;
                    break;
                case 3:
                    String parsedString = (String) this.stringAdapter.fromJson(jsonReader);
                    if (parsedString == null) {
                        throw new JsonDataException("Non-null value 'title' was null at " + jsonReader.getPath());
                    }
                    title = parsedString;
                    break;
                case 4:
                    parsedString = (String) this.stringAdapter.fromJson(jsonReader);
                    if (parsedString == null) {
                        throw new JsonDataException("Non-null value 'desc' was null at " + jsonReader.getPath());
                    }
                    desc = parsedString;
                    break;
                case 5:
                    parsedString = (String) this.stringAdapter.fromJson(jsonReader);
                    if (parsedString == null) {
                        throw new JsonDataException("Non-null value 'icon' was null at " + jsonReader.getPath());
                    }
                    icon = parsedString;
                    break;
                case 6:
                    parsedString = (String) this.stringAdapter.fromJson(jsonReader);
                    if (parsedString == null) {
                        throw new JsonDataException("Non-null value 'badgeColor' was null at " + jsonReader.getPath());
                    }
                    badgeColor = parsedString;
                    break;
                default:
                    break;
            }
        }
        // endObject must follow the loop so the reader ends up positioned after this object for
        // whatever value the caller reads next.
        jsonReader.endObject();
        // 127 sets the seven low mask bits, one per field of the model; the instance built here
        // only supplies fallback values for keys the JSON lacked.
        GiftPackModel giftPackModel = new GiftPackModel(0, 0, 0, null, null, null, null, 127);
        // copy takes the parsed value where the key was present and this instance's getter value
        // otherwise; for example {"status":2,"title":"Gift"} yields status 2 and title Gift, with
        // the other five fields taken from the instance above.
        return giftPackModel.copy(startTime != null ? startTime.intValue() : giftPackModel.getStartTime(), expiryTime != null ? expiryTime.intValue() : giftPackModel.getExpiryTime(), status != null ? status.intValue() : giftPackModel.getStatus(), title == null ? giftPackModel.getTitle() : title, desc == null ? giftPackModel.getDesc() : desc, icon == null ? giftPackModel.getIcon() : icon, badgeColor == null ? giftPackModel.getBadgeColor() : badgeColor);
    }

    /**
     * Writes the keys in the same order as options, boxing each int through Integer.valueOf for
     * the shared int adapter; a null model is refused rather than written as JSON null.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, GiftPackModel giftPackModel) throws IOException {
        if (jsonWriter == null) {
            Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
            throw null;
        } else if (giftPackModel == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("start_time");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackModel.getStartTime()));
            jsonWriter.name("expiry_time");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackModel.getExpiryTime()));
            jsonWriter.name("status");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackModel.getStatus()));
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, giftPackModel.getTitle());
            jsonWriter.name("desc");
            this.stringAdapter.toJson(jsonWriter, giftPackModel.getDesc());
            jsonWriter.name("icon");
            this.stringAdapter.toJson(jsonWriter, giftPackModel.getIcon());
            jsonWriter.name("badge_color");
            this.stringAdapter.toJson(jsonWriter, giftPackModel.getBadgeColor());
            jsonWriter.endObject();
        }
    }
}
