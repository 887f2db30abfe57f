/*
 * Converts ChapterInfoModel to and from a JSON object with the keys id, name, vip, prev_id and
 * next_id. One int adapter from Moshi serves the four numeric fields and one string adapter serves
 * the name. fromJson records each key it meets, then starts from an all-default ChapterInfoModel
 * and produces the result through copy, so missing keys become 0 or an empty name. toJson writes
 * all five keys in the same order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterInfoModelJsonAdapter extends JsonAdapter<ChapterInfoModel> {

    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ChapterInfoModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        // The option order fixes the selectName indices: 0 id, 1 name, 2 vip, 3 prev_id, 4
        // next_id.
        JsonReader.Options keys = JsonReader.Options.of("id", "name", "vip", "prev_id", "next_id");
        Intrinsics.checkNotNullExpressionValue(keys, "JsonReader.Options.of(\"i…p\", \"prev_id\", \"next_id\")");
        this.options = keys;
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public ChapterInfoModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader != null) {
                // Each holder stays null until its key is read, which is how missing keys are told
                // apart from keys with a value; a repeated key keeps its last value.
                Integer idValue = null;
                jsonReader.beginObject();
                String name = null;
                Integer vipValue = null;
                Integer prevIdValue = null;
                Integer nextIdValue = null;
                while (true) {
                    boolean hasNext = jsonReader.hasNext();
                    if (!hasNext) {
                        break;
                    }
                    // selectName gives -1 for a key outside the table, which leads to the skip
                    // branch.
                    int index = jsonReader.selectName(this.options);
                    if (index != -1) {
                        if (index == 0) {
                            Integer value = this.intAdapter.fromJson(jsonReader);
                            if (value != null) {
                                idValue = value;
                            } else {
                                // An explicit JSON null is rejected with the reader path, unlike
                                // an absent key, which is defaulted.
                                throw new JsonDataException("Non-null value 'id' was null at " + jsonReader.getPath());
                            }
                        } else if (index == 1) {
                            String nameRead = this.stringAdapter.fromJson(jsonReader);
                            if (nameRead != null) {
                                name = nameRead;
                            } else {
                                throw new JsonDataException("Non-null value 'name' was null at " + jsonReader.getPath());
                            }
                        } else if (index == 2) {
                            Integer value = this.intAdapter.fromJson(jsonReader);
                            if (value != null) {
                                vipValue = value;
                            } else {
                                throw new JsonDataException("Non-null value 'vip' was null at " + jsonReader.getPath());
                            }
                        } else if (index == 3) {
                            // The error messages for these two keys name the model fields prevId
                            // and nextId rather than the JSON keys prev_id and next_id.
                            Integer value = this.intAdapter.fromJson(jsonReader);
                            if (value != null) {
                                prevIdValue = value;
                            } else {
                                throw new JsonDataException("Non-null value 'prevId' was null at " + jsonReader.getPath());
                            }
                        } else if (index == 4) {
                            Integer value = this.intAdapter.fromJson(jsonReader);
                            if (value != null) {
                                nextIdValue = value;
                            } else {
                                throw new JsonDataException("Non-null value 'nextId' was null at " + jsonReader.getPath());
                            }
                        }
                    } else {
                        // An unknown key is consumed name and value together, so parsing continues
                        // at the next key.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Mask 31 makes every field of this instance its default, so it supplies 0 or ""
                // for each missing key.
                ChapterInfoModel chapterInfoModel = new ChapterInfoModel(0, null, 0, 0, 0, 31);
                int chapterId = idValue != null ? idValue.intValue() : chapterInfoModel.getChapterId();
                if (name == null) {
                    name = chapterInfoModel.getChapterName();
                }
                // Example: {"id":9,"next_id":10,"extra":1} skips extra and yields id 9, name "",
                // vip 0, prevId 0 and nextId 10.
                return chapterInfoModel.copy(chapterId, name, vipValue != null ? vipValue.intValue() : chapterInfoModel.getVip(), prevIdValue != null ? prevIdValue.intValue() : chapterInfoModel.getPrevId(), nextIdValue != null ? nextIdValue.intValue() : chapterInfoModel.getNextId());
            } else {
                Intrinsics.checkNotNullParameter(null, "reader");
                throw null;
            }
        } catch (Throwable throwable) {
            // Parsing errors leave with their original type.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ChapterInfoModel)";
    }

    @Override
    public void toJson(JsonWriter writer, ChapterInfoModel chapterInfoModel) {
        try {
            if (writer == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            } else if (chapterInfoModel != null) {
                writer.beginObject();
                writer.name("id");
                // The int fields are boxed because the shared adapter works on Integer.
                this.intAdapter.toJson(writer, Integer.valueOf(chapterInfoModel.getChapterId()));
                writer.name("name");
                this.stringAdapter.toJson(writer, chapterInfoModel.getChapterName());
                writer.name("vip");
                this.intAdapter.toJson(writer, Integer.valueOf(chapterInfoModel.getVip()));
                writer.name("prev_id");
                this.intAdapter.toJson(writer, Integer.valueOf(chapterInfoModel.getPrevId()));
                writer.name("next_id");
                this.intAdapter.toJson(writer, Integer.valueOf(chapterInfoModel.getNextId()));
                writer.endObject();
            } else {
                // A null model is refused; the message points callers to nullSafe for writing
                // nulls.
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, and the declared return type is
        // never produced.
        throw (T) thrown;
    }
}
