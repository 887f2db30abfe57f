/*
 * Converts a ChapterModel to and from a JSON object with nine keys, all holding ints except
 * chapter_title, which holds a string. The constructor resolves a key table and two delegate
 * adapters from the given Moshi, and both toJson and fromJson send every field through them.
 * Reading takes keys in any order, skips unknown ones, rejects a null for any known key and fills
 * keys that never appear from a defaults instance. Every exception, checked or not, leaves through
 * the private rethrow helper unchanged.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

/**
 * JsonAdapter for {@link ChapterModel}.
 */
public final class ChapterModelJsonAdapter extends JsonAdapter<ChapterModel> {

    /**
     * Key names matched by selectName in fromJson; a name's position here is the switch case that
     * handles it, so inserting or reordering a name means renumbering those cases (chapter_id is
     * 0, chapter_price is 8).
     */
    public final JsonReader.Options options;
    /**
     * Shared by the eight int-valued keys; it is requested for the primitive int type with an
     * empty set of qualifier annotations.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Used only for chapter_title.
     */
    public final JsonAdapter<String> stringAdapter;

    public ChapterModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("chapter_id", "book_id",
                "chapter_title", "chapter_vip", "chapter_code", "chapter_sequence",
                "chapter_words", "chapter_pubtime", "chapter_price");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
    }

    @Override
    public void toJson(JsonWriter writer, ChapterModel value) {
        try {
            if (value == null) {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            } else {
                writer.beginObject();
                writer.name("chapter_id");
                this.intAdapter.toJson(writer, value.getChapterId());
                writer.name("book_id");
                this.intAdapter.toJson(writer, value.getBookId());
                writer.name("chapter_title");
                this.stringAdapter.toJson(writer, value.getTitle());
                writer.name("chapter_vip");
                this.intAdapter.toJson(writer, value.getVip());
                writer.name("chapter_code");
                this.intAdapter.toJson(writer, value.getChapterCode());
                writer.name("chapter_sequence");
                this.intAdapter.toJson(writer, value.getSequence());
                writer.name("chapter_words");
                this.intAdapter.toJson(writer, value.getWords());
                writer.name("chapter_pubtime");
                this.intAdapter.toJson(writer, value.getPubtime());
                writer.name("chapter_price");
                this.intAdapter.toJson(writer, value.getPrice());
                writer.endObject();
            }
        } catch (Throwable caught) {
            // Catches IOException from the writer as well as runtime failures and rethrows the
            // same object, so callers see the original exception type rather than a wrapper.
            throw rethrow(caught);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("ChapterModel");
        sb.append(')');
        return sb.toString();
    }


    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unused")
    private  static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable is thrown as is. At
        // each call site T is inferred as RuntimeException, which lets checked exceptions escape
        // without a throws clause. The RuntimeException return value is never produced; it exists
        // so callers can write throw rethrow(...) and the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Reads one JSON object into a ChapterModel. Each known key's value is held in a nullable
     * local, so null there means the key never appeared; after endObject, every still-null local
     * takes the matching getter of a defaults instance. Example: {"chapter_id": 5,
     * "chapter_title": "One"} yields chapter id 5 and title "One", with the other seven fields
     * taken from the defaults.
     */
    @Override
    public ChapterModel fromJson(JsonReader reader) {
        Throwable error;
        try {
            reader.beginObject();
            Integer id__ = null;
            Integer bookId__ = null;
            String title_ = null;
            Integer vip__ = null;
            Integer chapterCode__ = null;
            Integer sequence__ = null;
            Integer wordCount__ = null;
            Integer pubTime__ = null;
            Integer price__ = null;

            // The outer loop body runs once: the inner loop consumes every name/value pair, then
            // the code after it returns.
            while(true) {
                while(reader.hasNext()) {
                    switch(reader.selectName(this.options)) {
                        // -1 means the name is not in options; both the name and its whole value,
                        // nested objects or arrays included, are skipped so the reader stays
                        // aligned on the next pair.
                        case -1:
                            reader.skipName();
                            reader.skipValue();
                            continue;
                        case 0:
                            Integer id = this.intAdapter.fromJson(reader);
                            // A null from the delegate is rejected with a JsonDataException
                            // carrying the reader's current path; the same check guards each of
                            // the nine keys.
                            if (id == null) {
                                throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                            }

                            // If a key repeats in the object, the later value overwrites the
                            // earlier one here.
                            id__ = (Integer)id;
                            break;
                        case 1:
                            Integer bookId = this.intAdapter.fromJson(reader);
                            if (bookId == null) {
                                throw new JsonDataException("Non-null value 'bookId' was null at " + reader.getPath());
                            }

                            bookId__ = (Integer)bookId;
                            break;
                        case 2:
                            String title = this.stringAdapter.fromJson(reader);
                            if (title == null) {
                                throw new JsonDataException("Non-null value 'title' was null at " + reader.getPath());
                            }

                            title_ = (String)title;
                            break;
                        case 3:
                            Integer vip = this.intAdapter.fromJson(reader);
                            if (vip == null) {
                                throw new JsonDataException("Non-null value 'vip' was null at " + reader.getPath());
                            }

                            vip__ = (Integer)vip;
                            break;
                        case 4:
                            Integer chapterCode = this.intAdapter.fromJson(reader);
                            if (chapterCode == null) {
                                throw new JsonDataException("Non-null value 'code' was null at " + reader.getPath());
                            }

                            chapterCode__ = (Integer)chapterCode;
                            break;
                        case 5:
                            Integer sequence = this.intAdapter.fromJson(reader);
                            if (sequence == null) {
                                throw new JsonDataException("Non-null value 'sequence' was null at " + reader.getPath());
                            }

                            sequence__ = (Integer)sequence;
                            break;
                        case 6:
                            Integer wordCount = this.intAdapter.fromJson(reader);
                            if (wordCount == null) {
                                throw new JsonDataException("Non-null value 'wordCount' was null at " + reader.getPath());
                            }

                            wordCount__ = (Integer)wordCount;
                            break;
                        case 7:
                            Integer pubTime = this.intAdapter.fromJson(reader);
                            if (pubTime == null) {
                                throw new JsonDataException("Non-null value 'pubTime' was null at " + reader.getPath());
                            }

                            pubTime__ = (Integer)pubTime;
                            break;
                        case 8:
                            Integer price = this.intAdapter.fromJson(reader);
                            if (price == null) {
                                throw new JsonDataException("Non-null value 'price' was null at " + reader.getPath());
                            }

                            price__ = (Integer)price;
                    }
                }

                // Consuming the closing brace before building the result means a malformed or
                // truncated object fails before any ChapterModel is created.
                reader.endObject();
                // Built anew on every call, even when all nine keys were read; 511 has its low
                // nine bits set, matching the nine fields, and only this instance's getters are
                // used, as the fallback for each missing key.
                ChapterModel defaults = new ChapterModel(0, 0, (String)null, 0, 0, 0, 0, 0, 0, 511);
                // Arguments follow the constructor order id, book id, title, vip, code, sequence,
                // words, pubtime, price; each takes the parsed value when present and the defaults
                // getter otherwise.
                ChapterModel result = new ChapterModel(id__ != null ? (int)id__ : defaults.getChapterId(), bookId__ != null ? (int)bookId__ : defaults.getBookId(), title_ != null ? (String)title_ : defaults.getTitle(), vip__ != null ? (int)vip__ : defaults.getVip(), chapterCode__ != null ? (int)chapterCode__ : defaults.getChapterCode(), sequence__ != null ? (int)sequence__ : defaults.getSequence(), wordCount__ != null ? (int)wordCount__ : defaults.getWords(), pubTime__ != null ? (int)pubTime__ : defaults.getPubtime(), price__ != null ? (int)price__ : defaults.getPrice());
                return result;
            }
        } catch (Throwable caught) {
            error = caught;
            throw rethrow((Throwable)error);
        }

    }
}
