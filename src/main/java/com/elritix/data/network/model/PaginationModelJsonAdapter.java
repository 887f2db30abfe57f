/*
 * Reads and writes PaginationModel for one element type, given as types[0] when Moshi builds the
 * adapter, under the JSON keys data, total, next and next_id. fromJson rejects a null data or
 * total, accepts null next and next_id, skips unknown keys and starts from the all-default page
 * for anything absent. toJson writes all four keys in order and refuses a null page.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptySet;

public final class PaginationModelJsonAdapter<T> extends JsonAdapter<PaginationModel<? extends T>> {

    public final JsonReader.Options options;

    public final JsonAdapter<List<T>> listOfTNullableAnyAdapter;

    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<Integer> nullableIntAdapter;

    public final JsonAdapter<String> nullableStringAdapter;

    public PaginationModelJsonAdapter(Moshi moshi, Type[] types) {
        JsonReader.Options selectOptions = JsonReader.Options.of("data", "total", "next", "next_id");
        this.options = selectOptions;
        // Only the first type argument is used, as the element type of a List adapter, so an empty
        // types array fails here with an index error.
        JsonAdapter<List<T>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{types[0]}), EmptySet.INSTANCE, "data");
        this.listOfTNullableAnyAdapter = listAdapter;
        JsonAdapter<Integer> totalAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "total");
        this.intAdapter = totalAdapter;
        // Integer.class rather than Integer.TYPE asks Moshi for the boxed adapter, which next
        // needs so that it can hold null.
        JsonAdapter<Integer> nextAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "next");
        this.nullableIntAdapter = nextAdapter;
        JsonAdapter<String> nextTokenAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "nextToken");
        this.nullableStringAdapter = nextTokenAdapter;
    }

    @Override
    public PaginationModel<T> fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        List<T> list = null;
        Integer num = null;
        String str = null;
        // These flags tell a key present with null apart from an absent key: only an absent key
        // takes the default, so "next": null yields null, not the default 0.
        boolean nextTokenSet = false;
        Integer next = null;
        boolean nextSet = false;
        while (reader.hasNext()) {
            // Indexes follow the option order: 0 is data, 1 total, 2 next and 3 next_id; -1 is an
            // unlisted key, skipped along with its value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    list = this.listOfTNullableAnyAdapter.fromJson(reader);
                    // A present null data list fails, while an absent one falls back to the empty
                    // default list.
                    if (list == null) {
                        throw new JsonDataException("Non-null value 'data' was null at " + reader.getPath());
                    }
                } else if (index == 1) {
                    Integer totalValue = this.intAdapter.fromJson(reader);
                    if (totalValue != null) {
                        num = Integer.valueOf(totalValue.intValue());
                    } else {
                        throw new JsonDataException("Non-null value 'total' was null at " + reader.getPath());
                    }
                } else if (index == 2) {
                    next = this.nullableIntAdapter.fromJson(reader);
                    nextSet = true;
                } else if (index == 3) {
                    str = this.nullableStringAdapter.fromJson(reader);
                    nextTokenSet = true;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Instance holding the default values for properties absent from the JSON.
        PaginationModel<T> paginationModel = new PaginationModel<>(null, 0, null, null, 15);
        // For example {"data":[],"next":null} gives data [], total 0 from the defaults, next null
        // because the key was present, and nextToken null.
        PaginationModel<T> copy = paginationModel.copy(list != null ? list : paginationModel.getData(), num != null ? num.intValue() : paginationModel.getTotal(), !nextSet ? paginationModel.getNext() : next, !nextTokenSet ? paginationModel.getNextToken() : str);
        return copy;
    }

    @Override
    public void toJson(JsonWriter writer, PaginationModel<? extends T> paginationModel) throws IOException {
        if (paginationModel != null) {
            writer.beginObject();
            writer.name("data");
            // The cast only changes the static element type for the list adapter; no elements are
            // converted.
            this.listOfTNullableAnyAdapter.toJson(writer, (List<T>) paginationModel.getData());
            writer.name("total");
            this.intAdapter.toJson(writer, Integer.valueOf(paginationModel.getTotal()));
            writer.name("next");
            this.nullableIntAdapter.toJson(writer, paginationModel.getNext());
            writer.name("next_id");
            this.nullableStringAdapter.toJson(writer, paginationModel.getNextToken());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PaginationModel)";
    }
}
