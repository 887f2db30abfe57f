/*
 * Reads and writes BookCatalogModel as a JSON object holding a data array of chapters and an int
 * total. The constructor resolves a List<ChapterModel> adapter and an int adapter from Moshi, and
 * fromJson and toJson delegate each value to them. fromJson leaves absent keys to the defaults of
 * a fresh BookCatalogModel and merges parsed values in through copy. toJson always writes both
 * keys.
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

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class BookCatalogModelJsonAdapter extends JsonAdapter<BookCatalogModel> {
    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The key order here fixes the selectName indices: 0 is data and 1 is total.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<List<ChapterModel>> listOfChapterModelAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public BookCatalogModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        JsonReader.Options keys = JsonReader.Options.of("data", "total");
        Intrinsics.checkNotNullExpressionValue(keys, "JsonReader.Options.of(\"data\", \"total\")");
        this.options = keys;
        // Types.newParameterizedType builds the List<ChapterModel> type, so Moshi returns a list
        // adapter that reads each element with its ChapterModel adapter.
        JsonAdapter listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{ChapterModel.class}), EmptySet.INSTANCE, "data");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter<List<Chapt…tions.emptySet(), \"data\")");
        this.listOfChapterModelAdapter = listJsonAdapter;
        JsonAdapter intJsonAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "total");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter<Int>(Int::…ions.emptySet(), \"total\")");
        this.intAdapter = intJsonAdapter;
    }

    @Override
    public BookCatalogModel fromJson(JsonReader jsonReader) {
        try {
            List<ChapterModel> list;
            // A null reader skips to checkNotNullParameter(null, "reader") and `throw null` below.
            if (jsonReader != null) {
                Integer totalValue = null;
                jsonReader.beginObject();
                // list stays null until a data key is read; without a data key the result keeps
                // the empty default list.
                list = null;
                while (jsonReader.hasNext()) {
                    int index = jsonReader.selectName(this.options);
                    if (index != -1) {
                        if (index == 0) {
                            list = this.listOfChapterModelAdapter.fromJson(jsonReader);
                            // An explicit null for data is rejected, whereas a missing data key is
                            // allowed and defaulted.
                            if (list == null) {
                                throw new JsonDataException("Non-null value 'data' was null at " + jsonReader.getPath());
                            }
                        } else if (index == 1) {
                            Integer totalRead = this.intAdapter.fromJson(jsonReader);
                            if (totalRead != null) {
                                totalValue = Integer.valueOf(totalRead.intValue());
                            } else {
                                throw new JsonDataException("Non-null value 'total' was null at " + jsonReader.getPath());
                            }
                        }
                    } else {
                        // Unknown keys are skipped name and value together so that the loop stays
                        // aligned with the next key.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                BookCatalogModel bookCatalogModel = new BookCatalogModel(EmptyList.INSTANCE, 0);
                // Example: {"total":12} alone yields an empty chapter list and total 12, and {}
                // yields an empty list and 0.
                return bookCatalogModel.copy(list != null ? list : bookCatalogModel.getChapters(), totalValue != null ? totalValue.intValue() : bookCatalogModel.getTotal());
            }
            Intrinsics.checkNotNullParameter(null, "reader");
            throw null;
        } catch (Throwable throwable) {
            // JsonDataException and reader failures pass through with their original type.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(BookCatalogModel)";
    }

    @Override
    public void toJson(JsonWriter writer, BookCatalogModel bookCatalogModel) {
        try {
            if (writer == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            } else if (bookCatalogModel != null) {
                writer.beginObject();
                writer.name("data");
                this.listOfChapterModelAdapter.toJson(writer, bookCatalogModel.getChapters());
                writer.name("total");
                this.intAdapter.toJson(writer, Integer.valueOf(bookCatalogModel.getTotal()));
                writer.endObject();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
}
