/*
 * Reads and writes CommentPostModel under the keys comment_target, comment_content, comment_type
 * and chapter_id. fromJson requires target and content to be present and non-null, accepts a null
 * or missing type and chapter id, and skips unknown keys. toJson writes all four keys, with JSON
 * null for an absent type or chapter id, and refuses a null model.
 */
package com.elritix.data.network.request;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class CommentPostModelJsonAdapter extends JsonAdapter<CommentPostModel> {

    public final JsonReader.Options options;

    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Integer> nullableIntAdapter;

    public CommentPostModelJsonAdapter(Moshi moshi) {
        JsonReader.Options selectOptions = JsonReader.Options.of("comment_target", "comment_content", "comment_type", "chapter_id");
        this.options = selectOptions;
        JsonAdapter<Integer> targetAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "target");
        this.intAdapter = targetAdapter;
        JsonAdapter<String> contentAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "content");
        this.stringAdapter = contentAdapter;
        // One nullable Integer adapter is shared by comment_type and chapter_id.
        JsonAdapter<Integer> typeAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "type");
        this.nullableIntAdapter = typeAdapter;
    }

    @Override
    public CommentPostModel fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer num = null;
        String str = null;
        Integer type = null;
        Integer chapterId = null;
        // These flags record that a key appeared even when its value was null, so a present null
        // is kept and only an absent key takes the default.
        boolean typeSet = false;
        boolean chapterIdSet = false;
        while (reader.hasNext()) {
            // Index order: 0 is comment_target, 1 comment_content, 2 comment_type, 3 chapter_id;
            // -1 is an unlisted key, skipped along with its value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    Integer targetValue = this.intAdapter.fromJson(reader);
                    if (targetValue != null) {
                        num = Integer.valueOf(targetValue.intValue());
                    } else {
                        // The error names the Java property target, not the JSON key
                        // comment_target.
                        throw new JsonDataException("Non-null value 'target' was null at " + reader.getPath());
                    }
                } else if (index == 1) {
                    String contentValue = this.stringAdapter.fromJson(reader);
                    if (contentValue != null) {
                        str = contentValue;
                    } else {
                        throw new JsonDataException("Non-null value 'content' was null at " + reader.getPath());
                    }
                } else if (index == 2) {
                    type = this.nullableIntAdapter.fromJson(reader);
                    typeSet = true;
                } else if (index == 3) {
                    chapterId = this.nullableIntAdapter.fromJson(reader);
                    chapterIdSet = true;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Target and content have no defaults, so a missing key fails only after the whole object
        // is read; target is checked first, so an object lacking both reports target.
        if (num == null) {
            throw new JsonDataException("Required property 'target' missing at " + reader.getPath());
        } else if (str != null) {
            // Instance holding the default values for properties absent from the JSON.
            CommentPostModel commentPostModel = new CommentPostModel(num.intValue(), str, null, null);
            int intValue = num.intValue();
            // Both defaults are null, so for example {"comment_target":1,"comment_content":"hi"}
            // yields a null type and chapterId whether those keys are absent or given as null.
            Integer resolvedType = !typeSet ? commentPostModel.getType() : type;
            Integer resolvedChapterId = !chapterIdSet ? commentPostModel.getChapterId() : chapterId;
            return new CommentPostModel(intValue, str, resolvedType, resolvedChapterId);
        } else {
            throw new JsonDataException("Required property 'content' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, CommentPostModel commentPostModel) throws IOException {
        if (commentPostModel != null) {
            writer.beginObject();
            writer.name("comment_target");
            this.intAdapter.toJson(writer, Integer.valueOf(commentPostModel.getTarget()));
            writer.name("comment_content");
            this.stringAdapter.toJson(writer, commentPostModel.getContent());
            writer.name("comment_type");
            this.nullableIntAdapter.toJson(writer, commentPostModel.getType());
            writer.name("chapter_id");
            this.nullableIntAdapter.toJson(writer, commentPostModel.getChapterId());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CommentPostModel)";
    }
}
