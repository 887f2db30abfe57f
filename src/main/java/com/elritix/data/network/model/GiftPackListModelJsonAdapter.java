/*
 * Reads and writes GiftPackListModel as a JSON object with the keys data and next_id through
 * Moshi, delegating the list to a List<GiftPackModel> adapter and the number to an int adapter.
 * fromJson tolerates missing keys by filling them from a default instance, but it throws
 * JsonDataException on an explicit JSON null for either key.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public final class GiftPackListModelJsonAdapter extends JsonAdapter<GiftPackListModel> {
    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<List<GiftPackModel>> listOfGiftPackModelAdapter;

    public GiftPackListModelJsonAdapter(Moshi moshi) {
        // Index 0 is data and index 1 is next_id; the branches in fromJson depend on this order.
        JsonReader.Options options = JsonReader.Options.of(new String[]{"data", "next_id"});
        this.options = options;
        JsonAdapter<List<GiftPackModel>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{GiftPackModel.class}), EmptySet.INSTANCE, "list");
        this.listOfGiftPackModelAdapter = listAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "nextId");
        this.intAdapter = intAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, GiftPackListModel giftPackListModel) throws IOException {
        if (giftPackListModel == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("data");
        this.listOfGiftPackModelAdapter.toJson(writer, giftPackListModel.getList());
        writer.name("next_id");
        this.intAdapter.toJson(writer, Integer.valueOf(giftPackListModel.getNextId()));
        writer.endObject();
    }

    @Override
    public GiftPackListModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        List<GiftPackModel> list = null;
        Integer nextId = null;
        while (jsonReader.hasNext()) {
            // selectName returns -1 for an unknown name without consuming it, which is why
            // skipName runs before skipValue. Any other result is the key's position in the
            // options table.
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else {
                // With a two-entry table, the only other index is 0, so the else branch reads the
                // data list.
                if (index != 0) {
                    if (index == 1) {
                        nextId = this.intAdapter.fromJson(jsonReader);
                        if (nextId == null) {
                            throw new JsonDataException("Non-null value 'nextId' was null at " + jsonReader.getPath());
                        }
                    }
                } else {
                    list = this.listOfGiftPackModelAdapter.fromJson(jsonReader);
                    if (list == null) {
                        throw new JsonDataException("Non-null value 'list' was null at " + jsonReader.getPath());
                    }
                }
            }
        }
        jsonReader.endObject();
        // Missing keys take this instance's values, an empty list and 0. For example, {"next_id":
        // 5} gives an empty list with nextId 5, while {"data": null} has already thrown before
        // this point.
        GiftPackListModel defaults = new GiftPackListModel(EmptyList.INSTANCE, 0);
        List<GiftPackModel> resultList = list;
        if (resultList == null) {
            resultList = defaults.getList();
        }
        int resultNextId = defaults.getNextId();
        if (nextId != null) {
            resultNextId = nextId.intValue();
        }
        // copy builds a new object from the chosen values; the defaults instance only supplies
        // fallbacks.
        return defaults.copy(resultList, resultNextId);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GiftPackListModel)";
    }
}
