/*
 * Converts ErrorModel to and from JSON for Moshi. The constructor builds the key table and the
 * per-field adapters once from the given Moshi, and both directions reuse them. toJson writes code
 * and then desc. fromJson accepts the keys in any order, stores nothing for other keys, rejects an
 * explicit null, and takes ErrorModel's defaults for a key that never appears.
 */
package com.elritix.data.exception;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorModelJsonAdapter extends JsonAdapter<ErrorModel> {

  public final JsonAdapter<Integer> intAdapter;
  public final JsonReader.Options options;
  public final JsonAdapter<String> stringAdapter;

  public ErrorModelJsonAdapter(Moshi moshi) {
    if (moshi == null) {
      Intrinsics.a("moshi");
      throw null;
    }
    // The order of these names fixes the switch cases in fromJson: 0 is "code" and 1 is "desc".
    JsonReader.Options names = JsonReader.Options.of("code", "desc");
    Intrinsics.a(names, "JsonReader.Options.of(\"code\", \"desc\")");
    options = names;

    JsonAdapter<Integer> codeAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "code");
    Intrinsics.a(codeAdapter, "moshi.adapter<Int>(Int::…tions.emptySet(), \"code\")");
    intAdapter = codeAdapter;

    JsonAdapter<String> descAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "desc");
    Intrinsics.a(descAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"desc\")");
    stringAdapter = descAdapter;
  }

  @Override
  public void toJson(JsonWriter writer, ErrorModel value) throws IOException {
    if (writer == null) {
      Intrinsics.a("writer");
      throw null;
    }
    if (value == null) {
      throw new NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.h();
    writer.b("code");
    intAdapter.toJson(writer, Integer.valueOf(value.getCode()));
    writer.b("desc");
    stringAdapter.toJson(writer, value.getDesc());
    writer.n();
  }

  @Override
  public ErrorModel fromJson(JsonReader reader) throws IOException {
    if (reader == null) {
      Intrinsics.a("reader");
      throw null;
    }
    reader.h();
    Integer code = null;
    String desc = null;
    while (reader.o()) {
      // Any result other than 0 or 1 leaves code and desc untouched, so values under other keys
      // are never stored.
      switch (reader.a(options)) {
        case 0:
          code = intAdapter.fromJson(reader);
          // A key present with a null value fails here with the reader's path, while a missing key
          // falls through to the default below.
          if (code == null) {
            throw new JsonDataException("Non-null value 'code' was null at " + reader.getPath());
          }
          break;
        case 1:
          desc = stringAdapter.fromJson(reader);
          if (desc == null) {
            throw new JsonDataException("Non-null value 'desc' was null at " + reader.getPath());
          }
          break;
        case -1:
          reader.v();
          reader.w();
      }
    }
    reader.j();
    // Missing keys keep the default values. For example, {"code":5} yields ErrorModel(code=5,
    // desc=), and {} yields code -2 with an empty desc.
    ErrorModel result = new ErrorModel(-2, "");
    return result.copy(
        code != null ? code.intValue() : result.getCode(),
        desc != null ? desc : result.getDesc());
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(ErrorModel)";
  }
}
