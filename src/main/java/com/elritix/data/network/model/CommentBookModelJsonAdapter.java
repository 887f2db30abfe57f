/*
 * Converts a CommentBookModel to and from a JSON object with six keys. The constructor resolves
 * the key table and three delegates from Moshi: one for the three int fields, one for the two
 * strings and one for the cover. toJson writes all six keys in table order; fromJson accepts them
 * in any order, skips unknown keys, rejects null for the int and string fields but accepts it for
 * book_cover, and fills keys that never appear from a defaults instance built with mask 63.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

/**
 * JsonAdapter for {@link CommentBookModel}.
 */
public final class CommentBookModelJsonAdapter extends JsonAdapter<CommentBookModel> {
    /**
     * A name's position here is its switch case in fromJson; book_cover is 5.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * The only delegate whose null result is kept rather than rejected when reading.
     */
    public final JsonAdapter<ImageModel> nullableImageModelAdapter;

    public CommentBookModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("book_id", "book_name", "book_status", "class_name", "book_words", "book_cover");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "bookId");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "bookName");
        this.nullableImageModelAdapter = moshi.adapter(ImageModel.class, EmptySet.INSTANCE, "cover");

    }
    @Override
    public void toJson(JsonWriter writer, CommentBookModel value) {
        try {
            if (value == null) {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            } else {
                writer.beginObject();
                writer.name("book_id");
                this.intAdapter.toJson(writer, value.getBookId());
                writer.name("book_name");
                this.stringAdapter.toJson(writer, value.getBookName());
                writer.name("book_status");
                this.intAdapter.toJson(writer, value.getBookStatus());
                writer.name("class_name");
                this.stringAdapter.toJson(writer, value.getClassName());
                writer.name("book_words");
                this.intAdapter.toJson(writer, value.getBookWords());
                writer.name("book_cover");
                this.nullableImageModelAdapter.toJson(writer, value.getCover());
                writer.endObject();
            }
        } catch (Throwable caught) {
            // Rethrows the caught throwable unchanged, including IOException from the writer.
            throw rethrow(caught);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("CommentBookModel");
        sb.append(')');
        return sb.toString();
    }


    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unused")
    private  static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so a checked exception escapes unwrapped and without a
        // throws clause once T is inferred as RuntimeException at the call.
        throw (T) thrown;
    }
    @Override
    public CommentBookModel fromJson(JsonReader reader) {
        Throwable error;
        try {
            reader.beginObject();
            Integer parsedBookId = null;
            String bookName_ = null;
            Integer parsedBookStatus = null;
            String className_ = null;
            Integer parsedBookWords = null;
            ImageModel parsedCover = null;
            // Separates "book_cover appeared, possibly as null" from "book_cover never appeared";
            // with it, an explicit null is kept as null instead of being replaced by the defaults
            // getter.
            int coverSet = 0;
            while (true) {
                while (reader.hasNext()) {
                    switch (reader.selectName(this.options)) {
                        // Unknown key: its name and entire value are skipped so the reader stays
                        // on the next pair.
                        case -1:
                            reader.skipName();
                            reader.skipValue();
                            continue;
                        case 0:
                            Integer bookId = this.intAdapter.fromJson(reader);
                            // Each int and string key is checked this way; a null raises
                            // JsonDataException with the reader's path.
                            if (bookId == null) {
                                throw new JsonDataException("Non-null value 'bookId' was null at " + reader.getPath());
                            }
                            parsedBookId = (Integer)bookId;
                            break;
                        case 1:
                            String bookName = this.stringAdapter.fromJson(reader);
                            if (bookName == null) {
                                throw new JsonDataException("Non-null value 'bookName' was null at " + reader.getPath());
                            }
                            bookName_ = (String) bookName;
                            break;
                        case 2:
                            Integer bookStatus = this.intAdapter.fromJson(reader);
                            if (bookStatus == null) {
                                throw new JsonDataException("Non-null value 'bookStatus' was null at " + reader.getPath());
                            }
                            parsedBookStatus = (Integer)bookStatus;
                            break;
                        case 3:
                            String className = this.stringAdapter.fromJson(reader);
                            if (className == null) {
                                throw new JsonDataException("Non-null value 'className' was null at " + reader.getPath());
                            }
                            className_ = (String)className;
                            break;
                        case 4:
                            Integer bookWords = this.intAdapter.fromJson(reader);
                            if (bookWords == null) {
                                throw new JsonDataException("Non-null value 'bookWords' was null at " + reader.getPath());
                            }
                            parsedBookWords = (Integer)bookWords;
                            break;
                        case 5:
                            // No null check here: a JSON null is stored and coverSet still becomes
                            // 1.
                            ImageModel cover = this.nullableImageModelAdapter.fromJson(reader);
                            parsedCover = cover;
                            coverSet = 1;
                    }
                }

                // Closing the object before constructing means a malformed object never yields a
                // partial model.
                reader.endObject();
                // Mask 63 selects every default, so a missing int becomes 0, a missing string ""
                // and a missing cover null.
                CommentBookModel defaults = new CommentBookModel( 0, null, 0, null, 0, null, 63);
                // Arguments go in constructor order; each uses the parsed value if its key was
                // seen, else the defaults getter, with the cover decided by coverSet instead of a
                // null test.
                CommentBookModel result = new CommentBookModel(parsedBookId != null ? (int) parsedBookId : defaults.getBookId(), bookName_ != null ? (String)bookName_ : defaults.getBookName(), parsedBookStatus != null ? (int)parsedBookStatus : defaults.getBookStatus(), className_ != null ? (String)className_ : defaults.getClassName(), parsedBookWords != null ? (int)parsedBookWords : defaults.getBookWords(), (ImageModel) (coverSet != 0 ? parsedCover : defaults.getCover()));
                return result;
            }
        } catch (Throwable caught) {
            error = caught;
            // Rethrows the original throwable, so JsonDataException and IOException reach the
            // caller as themselves.
            throw rethrow((Throwable)error);
        }
    }
}
