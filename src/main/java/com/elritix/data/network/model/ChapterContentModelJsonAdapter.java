package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import h.b.b.a.a;
import h.o.a.l;
import h.o.a.m;

import kotlin.collections.EmptySet;

import y0.q.b.p;

/**
 * Reads and writes ChapterContentModel under the keys chapter_id, chapter_note and
 * chapter_content. Absent keys fall back to 0 or "", and JSON null fails.
 */
public final class ChapterContentModelJsonAdapter extends JsonAdapter<ChapterContentModel> {

    public final JsonReader.a options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ChapterContentModelJsonAdapter(m moshi) {
        if (moshi == null) {
            p.a("moshi");
            throw null;
        }
        // The key order sets the branch indexes: chapter_id is 0, chapter_note is 1,
        // chapter_content is 2.
        JsonReader.a keys = JsonReader.a.a("chapter_id", "chapter_note", "chapter_content");
        p.a(keys, "JsonReader.Options.of(\"c…note\", \"chapter_content\")");
        this.options = keys;
        // The names passed here, and the names in the null messages below, are 'id', 'note' and
        // 'content'. They are not the chapter_ JSON keys.
        JsonAdapter<Integer> intJsonAdapter = moshi.a(Integer.TYPE, EmptySet.INSTANCE, "id");
        p.a(intJsonAdapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.a(String.class, EmptySet.INSTANCE, "note");
        p.a(stringJsonAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"note\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public ChapterContentModel a(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                p.a("reader");
                throw null;
            }
            Integer idValue = null;
            jsonReader.h();
            String note = null;
            String content = null;

            while (true) {
                boolean hasNext = jsonReader.o();
                if (hasNext) {
                    int index = jsonReader.a(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    continue;
                                } else {
                                    String contentRead = this.stringAdapter.a(jsonReader);
                                    // A present but null content fails here rather than taking the
                                    // "" default.
                                    if (contentRead == null) {
                                        throw new JsonDataException(a.a(jsonReader, a.a("Non-null value 'content' was null at ")));
                                    }
                                    content = contentRead;
                                }
                            } else {
                                String noteRead = this.stringAdapter.a(jsonReader);
                                if (noteRead != null) {
                                    note = noteRead;
                                } else {
                                    throw new JsonDataException(a.a(jsonReader, a.a("Non-null value 'note' was null at ")));
                                }
                            }
                        } else {
                            Integer idRead = this.intAdapter.a(jsonReader);
                            if (idRead != null) {
                                idValue = Integer.valueOf(idRead.intValue());
                            } else {
                                throw new JsonDataException(a.a(jsonReader, a.a("Non-null value 'id' was null at ")));
                            }
                        }
                    } else {
                        jsonReader.v();
                        jsonReader.w();
                    }
                } else {
                    jsonReader.j();
                    // Mask 7 defaults every field (0, "", ""), so note and content are never null
                    // when they reach the constructor below. Example: {"chapter_id":12} gives id
                    // 12 with an empty note and empty content.
                    ChapterContentModel chapterContentModel = new ChapterContentModel(0, null, null, 7);
                    int chapterId = idValue != null ? idValue.intValue() : chapterContentModel.getChapterId();
                    if (note == null) {
                        note = chapterContentModel.getNote();
                    }
                    if (content == null) {
                        content = chapterContentModel.getContent();
                    }
                    return new ChapterContentModel(chapterId, note, content);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ChapterContentModel)";
    }

    @Override
    public void a(l writer, ChapterContentModel chapterContentModel) {
        try {
            if (writer == null) {
                p.a("writer");
                throw null;
            } else if (chapterContentModel != null) {
                // All three keys are written in a fixed order, chapter_id first. A null model is
                // refused instead of being written as JSON null.
                writer.h();
                writer.b("chapter_id");
                this.intAdapter.a(writer, Integer.valueOf(chapterContentModel.getChapterId()));
                writer.b("chapter_note");
                this.stringAdapter.a(writer, chapterContentModel.getNote());
                writer.b("chapter_content");
                this.stringAdapter.a(writer, chapterContentModel.getContent());
                writer.n();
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
