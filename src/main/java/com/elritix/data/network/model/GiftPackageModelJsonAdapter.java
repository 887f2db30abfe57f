/*
 * Moshi adapter that maps GiftPackageModel to a JSON object with data, header and welfare_list
 * keys. The constructor resolves parameterized List adapters for the data and welfare element
 * types and a plain adapter for the header, so nested values go through whatever adapters Moshi
 * supplies for those classes. fromJson accepts keys in any order, rejects JSON null for either
 * list and accepts null for the header. Absent keys are filled from a default model through copy,
 * and toJson always emits all three keys.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class GiftPackageModelJsonAdapter extends JsonAdapter<GiftPackageModel> {
    /**
     * Indices 0, 1 and 2 stand for data, header and welfare_list, and they pick the branch taken
     * in fromJson.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<List<GiftPackageDataModel>> listOfGiftPackageDataModelAdapter;
    /**
     * The result of this adapter may be null and is stored as is, unlike the two list adapters.
     */
    public final JsonAdapter<GiftPackageHeaderModel> nullableGiftPackageHeaderModelAdapter;
    public final JsonAdapter<List<GiftPackageWelfareModel>> listOfGiftPackageWelfareModelAdapter;

    public GiftPackageModelJsonAdapter(Moshi moshi) {
        super();
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        JsonReader.Options of = JsonReader.Options.of("data", "header", "welfare_list");
        Intrinsics.areEqual(of, "JsonReader.Options.of(\"d\u2026\"header\", \"welfare_list\")");
        this.options = of;
        // Types.newParameterizedType builds the List-of-element type at runtime, because a class
        // literal cannot carry a type argument.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{GiftPackageDataModel.class}), EmptySet.INSTANCE, "list");
        Intrinsics.areEqual(adapter, "moshi.adapter<List<GiftP\u2026tions.emptySet(), \"list\")");
        this.listOfGiftPackageDataModelAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(GiftPackageHeaderModel.class, EmptySet.INSTANCE, "headerData");
        Intrinsics.areEqual(adapter2, "moshi.adapter<GiftPackag\u2026emptySet(), \"headerData\")");
        this.nullableGiftPackageHeaderModelAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{GiftPackageWelfareModel.class}), EmptySet.INSTANCE, "welfareData");
        Intrinsics.areEqual(adapter3, "moshi.adapter<List<GiftP\u2026mptySet(), \"welfareData\")");
        this.listOfGiftPackageWelfareModelAdapter = adapter3;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public GiftPackageModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
                throw null;
            }
            jsonReader.beginObject();
            List<GiftPackageDataModel> list = null;
            GiftPackageHeaderModel giftPackageHeaderModel = null;
            List<GiftPackageWelfareModel> welfareData = null;
            // Tracks whether "header" was present, since it may legitimately be null.
            boolean headerDataSet = false;
            // Example: {"header":null,"data":[]} first sets the header to null with headerDataSet
            // true, then sets list to an empty list, and welfareData stays null because
            // welfare_list never appears.
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        list = this.listOfGiftPackageDataModelAdapter.fromJson(jsonReader);
                        // A data key that is present but null throws, while an absent key is
                        // covered by the default further down.
                        if (list == null) {
                            throw new JsonDataException("Non-null value 'list' was null at " + jsonReader.getPath());
                        }
                    } else if (selectName == 1) {
                        // There is no null check here, because null is a valid header and
                        // headerDataSet already records that the key appeared.
                        giftPackageHeaderModel = this.nullableGiftPackageHeaderModelAdapter.fromJson(jsonReader);
                        headerDataSet = true;
                    } else if (selectName == 2) {
                        welfareData = this.listOfGiftPackageWelfareModelAdapter.fromJson(jsonReader);
                        if (welfareData == null) {
                            throw new JsonDataException("Non-null value 'welfareData' was null at " + jsonReader.getPath());
                        }
                    }
                } else {
                    // An unknown key is skipped along with its value so parsing continues at the
                    // next member.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Mask 7 gives empty lists and a null header as fallbacks.
            GiftPackageModel giftPackageModel = new GiftPackageModel(null, null, null, 7);
            // The lists fall back when their local is null, since a null can never be stored in
            // them, while the header falls back on the flag instead. In the example this yields
            // data [], a null header and an empty welfare list from the default.
            return giftPackageModel.copy(list != null ? list : giftPackageModel.getList(), headerDataSet ? giftPackageHeaderModel : giftPackageModel.getHeaderData(), welfareData != null ? welfareData : giftPackageModel.getWelfareData());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Writes the keys in options order and hands the header to its adapter as returned, even when
     * it is null.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, GiftPackageModel giftPackageModel) {
        try {
            if (jsonWriter == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            } else if (giftPackageModel != null) {
                jsonWriter.beginObject();
                jsonWriter.name("data");
                this.listOfGiftPackageDataModelAdapter.toJson(jsonWriter, giftPackageModel.getList());
                jsonWriter.name("header");
                this.nullableGiftPackageHeaderModelAdapter.toJson(jsonWriter, giftPackageModel.getHeaderData());
                jsonWriter.name("welfare_list");
                this.listOfGiftPackageWelfareModelAdapter.toJson(jsonWriter, giftPackageModel.getWelfareData());
                jsonWriter.endObject();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String toString() {
        return "GeneratedJsonAdapter(GiftPackageModel)";
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
