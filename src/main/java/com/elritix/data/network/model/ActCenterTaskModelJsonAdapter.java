/*
 * Converts ActCenterTaskModel to and from a JSON object with the keys "header" (index 0) and
 * "data" (index 1). The constructor takes a header adapter and a List-of-task-entry adapter from
 * Moshi. fromJson accepts a null or absent header but throws on an explicit null data, and an
 * absent data key becomes an empty list. toJson always writes both keys.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class ActCenterTaskModelJsonAdapter extends JsonAdapter<ActCenterTaskModel> {
    public final JsonReader.Options options;
    /**
     * Its result is stored without any null check, so a header read as null stays null in the
     * model.
     */
    public final JsonAdapter<ActCenterHeaderModel> nullableActCenterHeaderModelAdapter;
    public final JsonAdapter<List<ActCenterTaskDataModel>> listOfActCenterTaskDataModelAdapter;

    public ActCenterTaskModelJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            // The branch tests in fromJson assume header at position 0 and data at position 1.
            JsonReader.Options readerOptions = JsonReader.Options.of("header", "data");
            Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"header\", \"data\")");
            this.options = readerOptions;
            JsonAdapter headerJsonAdapter = moshi.adapter(ActCenterHeaderModel.class, EmptySet.INSTANCE, "header");
            Intrinsics.checkNotNullExpressionValue(headerJsonAdapter, "moshi.adapter<ActCenterH\u2026ons.emptySet(), \"header\")");
            this.nullableActCenterHeaderModelAdapter = headerJsonAdapter;
            JsonAdapter listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{ActCenterTaskDataModel.class}), EmptySet.INSTANCE, "data");
            Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter<List<ActCe\u2026tions.emptySet(), \"data\")");
            this.listOfActCenterTaskDataModelAdapter = listJsonAdapter;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "moshi");
        throw null;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ActCenterTaskModel)";
    }

    @Override
    public ActCenterTaskModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader != null) {
                jsonReader.beginObject();
                ActCenterHeaderModel actCenterHeaderModel = null;
                List<ActCenterTaskDataModel> list = null;
                while (jsonReader.hasNext()) {
                    int index = jsonReader.selectName(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index == 1) {
                                List<ActCenterTaskDataModel> dataValue = this.listOfActCenterTaskDataModelAdapter.fromJson(jsonReader);
                                if (dataValue != null) {
                                    list = dataValue;
                                } else {
                                    // An explicit null data is an error, while a missing data key
                                    // falls back to an empty list below.
                                    throw new JsonDataException("Non-null value 'data' was null at " + jsonReader.getPath());
                                }
                            }
                        } else {
                            // No null check here: an explicit "header": null and a missing header
                            // both leave the header null.
                            actCenterHeaderModel = this.nullableActCenterHeaderModelAdapter.fromJson(jsonReader);
                        }
                    } else {
                        // Consumes an unknown key together with its whole value before the loop
                        // continues.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Passing EmptyList.INSTANCE supplies the default for data. For example,
                // {"header":null} returns a model with a null header and an empty data list.
                ActCenterTaskModel actCenterTaskModel = new ActCenterTaskModel(actCenterHeaderModel, EmptyList.INSTANCE);
                if (list == null) {
                    list = actCenterTaskModel.data;
                }
                // The placeholder already holds the header that was read, so copying it keeps that
                // header while swapping in the parsed list.
                return actCenterTaskModel.copy(actCenterTaskModel.header, list);
            }
            Intrinsics.checkNotNullParameter(null, "reader");
            throw null;
        } catch (Throwable error) {
            // Rethrows the caught Throwable unchanged, checked exceptions included.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ActCenterTaskModel actCenterTaskModel) {
        try {
            if (writer != null) {
                if (actCenterTaskModel != null) {
                    writer.beginObject();
                    writer.name("header");
                    // The header is passed on as held, even when it is null.
                    this.nullableActCenterHeaderModelAdapter.toJson(writer, actCenterTaskModel.header);
                    writer.name("data");
                    this.listOfActCenterTaskDataModelAdapter.toJson(writer, actCenterTaskModel.data);
                    writer.endObject();
                    return;
                }
                // A null model is rejected rather than written as a JSON null.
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
