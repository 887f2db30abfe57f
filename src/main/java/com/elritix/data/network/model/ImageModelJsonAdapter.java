/*
 * Maps ImageModel to and from a JSON object with the single key "vert" through Moshi. fromJson
 * scans every key, keeps the last "vert" value, skips all other keys and rejects an explicit null
 * with the reader's path. If "vert" is missing, the result holds an empty string. toJson writes
 * exactly {"vert": value} and throws for a null model.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class ImageModelJsonAdapter extends JsonAdapter<ImageModel> {

    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public ImageModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        // The table holds one name, so selectName returns 0 for "vert" and -1 for anything else.
        JsonReader.Options of = JsonReader.Options.of("vert");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"vert\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "vert");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St\u2026tions.emptySet(), \"vert\")");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ImageModel)";
    }

    @Override
    public ImageModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
                throw null;
            }
            jsonReader.beginObject();
            String vert = null;
            // Loops until the object's last key. Each iteration either reads "vert" or skips an
            // unknown name together with its value.
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        // For example, {"vert":"a","vert":"b"} leaves vert as "b", while
                        // {"vert":null} throws a JsonDataException at $.vert.
                        vert = this.stringAdapter.fromJson(jsonReader);
                        if (vert == null) {
                            throw new JsonDataException("Non-null value 'vert' was null at " + jsonReader.getPath());
                        }
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // If "vert" never appeared, the empty default is copied through, so {} parses to an
            // ImageModel whose vert is "".
            ImageModel imageModel = new ImageModel("");
            return imageModel.copy(vert != null ? vert : imageModel.getVert());
        } catch (Throwable thrown) {
            // The same throwable object is thrown again, with no wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ImageModel imageModel) {
        try {
            if (jsonWriter == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            }
            // A non-null model is written as an object with exactly one key.
            if (imageModel != null) {
                jsonWriter.beginObject();
                jsonWriter.name("vert");
                this.stringAdapter.toJson(jsonWriter, imageModel.getVert());
                jsonWriter.endObject();
                return;
            }
            // Thrown before any output, so the writer is left untouched.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast means no conversion or wrapping happens. The return type only lets
        // call sites use "throw".
        throw (T) thrown;
    }
}
