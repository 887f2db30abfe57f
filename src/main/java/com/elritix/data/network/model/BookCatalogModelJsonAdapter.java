package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import h.b.b.a.a;
import h.j.a.c.e.l.x.c;
import h.o.a.l;
import h.o.a.m;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import y0.q.b.p;

/**
 * Reads and writes BookCatalogModel under the keys data and total. Missing keys take the
 * no-argument defaults (empty list, 0), and JSON null for either key fails.
 */
public final class BookCatalogModelJsonAdapter extends JsonAdapter<BookCatalogModel> {
    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final JsonReader.a options;
    public final JsonAdapter<List<ChapterModel>> listOfChapterModelAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public BookCatalogModelJsonAdapter(m moshi) {
        if (moshi == null) {
            p.a("moshi");
            throw null;
        }
        // The key order sets the branch indexes: data is 0 and total is 1.
        JsonReader.a keys = JsonReader.a.a("data", "total");
        p.a(keys, "JsonReader.Options.of(\"data\", \"total\")");
        this.options = keys;
        // This adapter is requested for a List with ChapterModel as its element type.
        JsonAdapter listJsonAdapter = moshi.a(c.a(List.class, new Type[]{ChapterModel.class}), EmptySet.INSTANCE, "data");
        p.a(listJsonAdapter, "moshi.adapter<List<Chapt…tions.emptySet(), \"data\")");
        this.listOfChapterModelAdapter = listJsonAdapter;
        JsonAdapter intJsonAdapter = moshi.a(Integer.TYPE, EmptySet.INSTANCE, "total");
        p.a(intJsonAdapter, "moshi.adapter<Int>(Int::…ions.emptySet(), \"total\")");
        this.intAdapter = intJsonAdapter;
    }

    @Override
    public BookCatalogModel a(JsonReader jsonReader) {
        try {
            List<ChapterModel> list;
            // A null reader skips to p.a("reader") and `throw null` below.
            if (jsonReader != null) {
                Integer totalValue = null;
                jsonReader.h();
                list = null;
                while (jsonReader.o()) {
                    int index = jsonReader.a(this.options);
                    if (index != -1) {
                        if (index == 0) {
                            list = this.listOfChapterModelAdapter.a(jsonReader);
                            // JSON null for data fails here, so chapters never becomes null
                            // through this path.
                            if (list == null) {
                                throw new JsonDataException(a.a(jsonReader, a.a("Non-null value 'data' was null at ")));
                            }
                        } else if (index == 1) {
                            Integer totalRead = this.intAdapter.a(jsonReader);
                            if (totalRead != null) {
                                totalValue = Integer.valueOf(totalRead.intValue());
                            } else {
                                throw new JsonDataException(a.a(jsonReader, a.a("Non-null value 'total' was null at ")));
                            }
                        }
                    } else {
                        jsonReader.v();
                        jsonReader.w();
                    }
                }
                jsonReader.j();
                // A default instance is adjusted with copy. Example: {"total":5} gives an empty
                // chapter list and total 5, and {} gives the empty list and total 0.
                BookCatalogModel bookCatalogModel = new BookCatalogModel(EmptyList.INSTANCE, 0);
                return bookCatalogModel.copy(list != null ? list : bookCatalogModel.getChapters(), totalValue != null ? totalValue.intValue() : bookCatalogModel.getTotal());
            }
            p.a("reader");
            throw null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(BookCatalogModel)";
    }

    @Override
    public void a(l writer, BookCatalogModel bookCatalogModel) {
        try {
            if (writer == null) {
                p.a("writer");
                throw null;
            } else if (bookCatalogModel != null) {
                // Both keys are always written, data first. A null model is refused instead of
                // being written as JSON null.
                writer.h();
                writer.b("data");
                this.listOfChapterModelAdapter.a(writer, bookCatalogModel.getChapters());
                writer.b("total");
                this.intAdapter.a(writer, Integer.valueOf(bookCatalogModel.getTotal()));
                writer.n();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
}
