/*
 * Converts ChapterContentModel to and from a JSON object keyed chapter_id, chapter_note and
 * chapter_content. The constructor fetches one int adapter and one string adapter from Moshi, and
 * the string adapter handles both text fields. fromJson gathers the keys present, substitutes
 * values from an all-default ChapterContentModel for the missing ones and calls the checked
 * constructor. toJson writes all three keys in that same order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterContentModelJsonAdapter extends JsonAdapter<ChapterContentModel> {

    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ChapterContentModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        // The option order fixes the selectName indices: 0 is chapter_id, 1 is chapter_note and 2
        // is chapter_content.
        JsonReader.Options keys = JsonReader.Options.of("chapter_id", "chapter_note", "chapter_content");
        Intrinsics.checkNotNullExpressionValue(keys, "JsonReader.Options.of(\"c…note\", \"chapter_content\")");
        this.options = keys;
        // The "id" argument only names the field in Moshi's messages; the JSON key is still
        // chapter_id, and the null error for it below also reports 'id'.
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "note");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"note\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public ChapterContentModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
                throw null;
            }
            // A null here means the key was not seen; a repeated key keeps its last value.
            Integer idValue = null;
            jsonReader.beginObject();
            String note = null;
            String content = null;

            while (true) {
                boolean hasNext = jsonReader.hasNext();
                if (hasNext) {
                    int index = jsonReader.selectName(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    continue;
                                } else {
                                    String contentRead = this.stringAdapter.fromJson(jsonReader);
                                    // An explicit JSON null for content is rejected with the
                                    // reader path, while a missing content key is defaulted later.
                                    if (contentRead == null) {
                                        throw new JsonDataException("Non-null value 'content' was null at " + jsonReader.getPath());
                                    }
                                    content = contentRead;
                                }
                            } else {
                                String noteRead = this.stringAdapter.fromJson(jsonReader);
                                if (noteRead != null) {
                                    note = noteRead;
                                } else {
                                    throw new JsonDataException("Non-null value 'note' was null at " + jsonReader.getPath());
                                }
                            }
                        } else {
                            Integer idRead = this.intAdapter.fromJson(jsonReader);
                            if (idRead != null) {
                                idValue = Integer.valueOf(idRead.intValue());
                            } else {
                                throw new JsonDataException("Non-null value 'id' was null at " + jsonReader.getPath());
                            }
                        }
                    } else {
                        // Unknown keys are consumed name and value together.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    }
                } else {
                    jsonReader.endObject();
                    // With mask 7 the default instance has id 0 and an empty note and content, so
                    // a missing key ends as 0 or "".
                    ChapterContentModel chapterContentModel = new ChapterContentModel(0, null, null, 7);
                    // Example: {"chapter_id":5} yields id 5, note "" and content "".
                    int chapterId = idValue != null ? idValue.intValue() : chapterContentModel.getChapterId();
                    if (note == null) {
                        note = chapterContentModel.getNote();
                    }
                    if (content == null) {
                        content = chapterContentModel.getContent();
                    }
                    // Both strings are non-null by this point, so the constructor's null checks
                    // pass.
                    return new ChapterContentModel(chapterId, note, content);
                }
            }
        } catch (Throwable throwable) {
            // Errors from parsing, including JsonDataException, leave with their original type.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ChapterContentModel)";
    }

    @Override
    public void toJson(JsonWriter writer, ChapterContentModel chapterContentModel) {
        try {
            if (writer == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            } else if (chapterContentModel != null) {
                writer.beginObject();
                writer.name("chapter_id");
                this.intAdapter.toJson(writer, Integer.valueOf(chapterContentModel.getChapterId()));
                writer.name("chapter_note");
                this.stringAdapter.toJson(writer, chapterContentModel.getNote());
                writer.name("chapter_content");
                this.stringAdapter.toJson(writer, chapterContentModel.getContent());
                writer.endObject();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
