/*
 * Converts CommentModel objects to and from JSON objects with 21 fixed snake_case keys, using
 * Moshi. The constructor asks the given Moshi for one delegate adapter per value type and builds a
 * JsonReader.Options table whose key order sets the case numbers in fromJson. toJson writes all 21
 * keys in one set order. fromJson collects each key's value into a local, then builds the result,
 * taking the value of a CommentModel built with all defaults for every key that was not read. The
 * reply list holds CommentModel values again, so nested comments go through whatever adapter moshi
 * returns for CommentModel.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptySet;

public final class CommentModelJsonAdapter extends JsonAdapter<CommentModel> {
    /**
     * Key table for selectName. A key's position in this array is the case number fromJson handles
     * it under, so reordering or inserting a key means renumbering every case to match.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Shared by all ten int-typed keys; stringAdapter serves the five string keys and
     * booleanAdapter the three boolean keys in the same way.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * The three adapters named nullable serve the chapter, reply and books keys, the only keys for
     * which fromJson accepts a JSON null.
     */
    public final JsonAdapter<CommentBookModel> nullableCommentBookModelAdapter;
    public final JsonAdapter<ChapterModel> nullableChapterModelAdapter;
    public final JsonAdapter<List<CommentModel>> nullableListOfCommentModelAdapter;
    public final JsonAdapter<String> stringAdapter;

    public CommentModelJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of(new String[]{"comment_id", "comment_type", "comment_target", "comment_top", "comment_good", "parent_id", "user_id", "comment_title", "comment_content", "comment_timeseconds", "comment_time", "comment_sender", "vote_num", "user_nick", "user_avatar", "is_vip", "is_author", "discount_vip", "chapter", "reply", "books"});
        this.options = options;
        // Each lookup passes no qualifier annotations (the empty set) and a field name that Moshi
        // uses in its error message if it cannot create an adapter.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "commentId");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "commentTitle");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isVip");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<ChapterModel> chapterModelAdapter = moshi.adapter(ChapterModel.class, EmptySet.INSTANCE, "chapter");
        this.nullableChapterModelAdapter = chapterModelAdapter;
        // Types.newParameterizedType builds the List<CommentModel> type, so Moshi returns a list
        // adapter whose elements go through its CommentModel adapter.
        JsonAdapter<List<CommentModel>> listOfCommentModelAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{CommentModel.class}), EmptySet.INSTANCE, "replay");
        this.nullableListOfCommentModelAdapter = listOfCommentModelAdapter;
        JsonAdapter<CommentBookModel> commentBookModelAdapter = moshi.adapter(CommentBookModel.class, EmptySet.INSTANCE, "commentBook");
        this.nullableCommentBookModelAdapter = commentBookModelAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, CommentModel commentModel) throws IOException {
        // Null is rejected up front instead of being written as JSON null, so a caller holding a
        // CommentModel that may be null must use the nullSafe() wrapper.
        if (commentModel == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys go out in the same order as the options table. Each primitive getter result is
        // boxed before it reaches its delegate, while the three nested values at the end are
        // passed exactly as the getters return them.
        writer.beginObject();
        writer.name("comment_id");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getCommentId()));
        writer.name("comment_type");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getCommentType()));
        writer.name("comment_target");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getCommentTarget()));
        writer.name("comment_top");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getCommentTop()));
        writer.name("comment_good");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getCommentGood()));
        writer.name("parent_id");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getParentId()));
        writer.name("user_id");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getUserId()));
        writer.name("comment_title");
        this.stringAdapter.toJson(writer, commentModel.getCommentTitle());
        writer.name("comment_content");
        this.stringAdapter.toJson(writer, commentModel.getCommentContent());
        writer.name("comment_timeseconds");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getCommentTimeSeconds()));
        writer.name("comment_time");
        this.stringAdapter.toJson(writer, commentModel.getCommentTime());
        writer.name("comment_sender");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getCommentSender()));
        writer.name("vote_num");
        this.intAdapter.toJson(writer, Integer.valueOf(commentModel.getVoteNum()));
        writer.name("user_nick");
        this.stringAdapter.toJson(writer, commentModel.getUserNick());
        writer.name("user_avatar");
        this.stringAdapter.toJson(writer, commentModel.getUserAvatar());
        writer.name("is_vip");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(commentModel.isVip()));
        writer.name("is_author");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(commentModel.isAuthor()));
        writer.name("discount_vip");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(commentModel.isDiscountVip()));
        writer.name("chapter");
        this.nullableChapterModelAdapter.toJson(writer, commentModel.getChapter());
        writer.name("reply");
        this.nullableListOfCommentModelAdapter.toJson(writer, commentModel.getReplies());
        writer.name("books");
        this.nullableCommentBookModelAdapter.toJson(writer, commentModel.getBook());
        writer.endObject();
    }

    @Override
    public CommentModel fromJson(JsonReader jsonReader) throws IOException {
        // Every local starts as null, meaning its key has not been seen. A key that appears twice
        // overwrites the earlier value, so the last occurrence wins.
        jsonReader.beginObject();
        Integer commentId = null;
        Integer type = null;
        Integer target = null;
        Integer top = null;
        Integer good = null;
        Integer parentId = null;
        Integer userId = null;
        String commentTitle = null;
        String commentContent = null;
        Integer commentTimeSeconds = null;
        String commentTime = null;
        Integer sender = null;
        Integer voteNum = null;
        String userNick = null;
        String userAvatar = null;
        Boolean isVip = null;
        Boolean isAuthor = null;
        Boolean discountVip = null;
        ChapterModel chapterModel = null;
        // replies stays null both when the key is missing and when it holds JSON null; only
        // repliesSet tells the two cases apart.
        List<CommentModel> replies = null;
        CommentBookModel commentBookModel = null;
        // Nullable values replace the defaults only when their key was present
        int chapterSet = 0;
        int repliesSet = 0;
        int bookSet = 0;
        // Keys are handled in whatever order the JSON lists them. selectName matches the next name
        // against the options table and returns its index, or returns -1 without consuming the
        // name when it is not in the table.
        while (jsonReader.hasNext()) {
            // Cases 0 to 17 are the int, string and boolean keys that may not be null; cases 18 to
            // 20 are the nested chapter, reply and books keys that may.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // The name has to be skipped explicitly because selectName left it unread.
                    // skipValue then drops the whole value, nested objects or arrays included, so
                    // extra keys do not fail parsing.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // A present key whose value is JSON null throws JsonDataException with the
                    // field name and reader path. An absent key is not an error and falls back to
                    // the default when the result is built.
                    commentId = this.intAdapter.fromJson(jsonReader);
                    if (commentId == null) {
                        throw new JsonDataException("Non-null value 'commentId' was null at " + jsonReader.getPath());
                    }
                    break;
                case 1:
                    type = this.intAdapter.fromJson(jsonReader);
                    if (type == null) {
                        throw new JsonDataException("Non-null value 'type' was null at " + jsonReader.getPath());
                    }
                    break;
                case 2:
                    target = this.intAdapter.fromJson(jsonReader);
                    if (target == null) {
                        throw new JsonDataException("Non-null value 'target' was null at " + jsonReader.getPath());
                    }
                    break;
                case 3:
                    top = this.intAdapter.fromJson(jsonReader);
                    if (top == null) {
                        throw new JsonDataException("Non-null value 'top' was null at " + jsonReader.getPath());
                    }
                    break;
                case 4:
                    good = this.intAdapter.fromJson(jsonReader);
                    if (good == null) {
                        throw new JsonDataException("Non-null value 'good' was null at " + jsonReader.getPath());
                    }
                    break;
                case 5:
                    parentId = this.intAdapter.fromJson(jsonReader);
                    if (parentId == null) {
                        throw new JsonDataException("Non-null value 'parentId' was null at " + jsonReader.getPath());
                    }
                    break;
                case 6:
                    userId = this.intAdapter.fromJson(jsonReader);
                    if (userId == null) {
                        throw new JsonDataException("Non-null value 'userId' was null at " + jsonReader.getPath());
                    }
                    break;
                case 7:
                    commentTitle = this.stringAdapter.fromJson(jsonReader);
                    if (commentTitle == null) {
                        throw new JsonDataException("Non-null value 'commentTitle' was null at " + jsonReader.getPath());
                    }
                    break;
                case 8:
                    commentContent = this.stringAdapter.fromJson(jsonReader);
                    if (commentContent == null) {
                        throw new JsonDataException("Non-null value 'commentContent' was null at " + jsonReader.getPath());
                    }
                    break;
                case 9:
                    commentTimeSeconds = this.intAdapter.fromJson(jsonReader);
                    if (commentTimeSeconds == null) {
                        throw new JsonDataException("Non-null value 'commentTimeSeconds' was null at " + jsonReader.getPath());
                    }
                    break;
                case 10:
                    commentTime = this.stringAdapter.fromJson(jsonReader);
                    if (commentTime == null) {
                        throw new JsonDataException("Non-null value 'commentTime' was null at " + jsonReader.getPath());
                    }
                    break;
                case 11:
                    sender = this.intAdapter.fromJson(jsonReader);
                    if (sender == null) {
                        throw new JsonDataException("Non-null value 'sender' was null at " + jsonReader.getPath());
                    }
                    break;
                case 12:
                    voteNum = this.intAdapter.fromJson(jsonReader);
                    if (voteNum == null) {
                        throw new JsonDataException("Non-null value 'voteNum' was null at " + jsonReader.getPath());
                    }
                    break;
                case 13:
                    userNick = this.stringAdapter.fromJson(jsonReader);
                    if (userNick == null) {
                        throw new JsonDataException("Non-null value 'userNick' was null at " + jsonReader.getPath());
                    }
                    break;
                case 14:
                    userAvatar = this.stringAdapter.fromJson(jsonReader);
                    if (userAvatar == null) {
                        throw new JsonDataException("Non-null value 'userAvatar' was null at " + jsonReader.getPath());
                    }
                    break;
                case 15:
                    isVip = this.booleanAdapter.fromJson(jsonReader);
                    if (isVip == null) {
                        throw new JsonDataException("Non-null value 'isVip' was null at " + jsonReader.getPath());
                    }
                    break;
                case 16:
                    isAuthor = this.booleanAdapter.fromJson(jsonReader);
                    if (isAuthor == null) {
                        throw new JsonDataException("Non-null value 'isAuthor' was null at " + jsonReader.getPath());
                    }
                    break;
                case 17:
                    discountVip = this.booleanAdapter.fromJson(jsonReader);
                    if (discountVip == null) {
                        throw new JsonDataException("Non-null value 'discountVip' was null at " + jsonReader.getPath());
                    }
                    break;
                case 18:
                    // JSON null is accepted and stored here, and the flag records that the key was
                    // present. An explicit "chapter": null therefore gives a null chapter, while a
                    // missing chapter key gives the default instance's chapter.
                    chapterModel = this.nullableChapterModelAdapter.fromJson(jsonReader);
                    chapterSet = 1;
                    break;
                case 19:
                    replies = this.nullableListOfCommentModelAdapter.fromJson(jsonReader);
                    repliesSet = 1;
                    break;
                case 20:
                    commentBookModel = this.nullableCommentBookModelAdapter.fromJson(jsonReader);
                    bookSet = 1;
                    break;
                default:
                    break;
            }
        }
        // The hasNext loop has consumed every member, so the reader now sits at the closing brace
        // that endObject expects.
        jsonReader.endObject();
        // The last argument marks every parameter as taking its default value
        CommentModel commentModel = new CommentModel(0, 0, 0, 0, 0, 0, 0, null, null, 0, null, 0, 0, null, null, false, false, false, null, null, null, 2097151);
        // Each argument takes the parsed value when one was read, and otherwise the matching
        // getter of the all-default instance. For example, JSON {"comment_id": 7} gives a comment
        // id of 7 with every other field from the defaults. For chapter, reply and books, the set
        // flags decide between parsed and default, not nullness.
        CommentModel result = new CommentModel(commentId != null ? commentId.intValue() : commentModel.getCommentId(), type != null ? type.intValue() : commentModel.getCommentType(), target != null ? target.intValue() : commentModel.getCommentTarget(), top != null ? top.intValue() : commentModel.getCommentTop(), good != null ? good.intValue() : commentModel.getCommentGood(), parentId != null ? parentId.intValue() : commentModel.getParentId(), userId != null ? userId.intValue() : commentModel.getUserId(), commentTitle == null ? commentModel.getCommentTitle() : commentTitle, commentContent == null ? commentModel.getCommentContent() : commentContent, commentTimeSeconds != null ? commentTimeSeconds.intValue() : commentModel.getCommentTimeSeconds(), commentTime == null ? commentModel.getCommentTime() : commentTime, sender != null ? sender.intValue() : commentModel.getCommentSender(), voteNum != null ? voteNum.intValue() : commentModel.getVoteNum(), userNick != null ? userNick : commentModel.getUserNick(), userAvatar == null ? commentModel.getUserAvatar() : userAvatar, isVip != null ? isVip.booleanValue() : commentModel.isVip(), isAuthor != null ? isAuthor.booleanValue() : commentModel.isAuthor(), discountVip != null ? discountVip.booleanValue() : commentModel.isDiscountVip(), chapterSet == 0 ? commentModel.getChapter() : chapterModel, repliesSet == 0 ? commentModel.getReplies() : replies, bookSet == 0 ? commentModel.getBook() : commentBookModel);
        return result;
    }

    @Override
    public String toString() {
        // Fixed label naming the adapted type; it does not describe any adapter state.
        return "GeneratedJsonAdapter(CommentModel)";
    }
}
