/*
 * Carries a comment to send: an int target, the text, an optional type and an optional chapter id,
 * under the JSON names comment_target, comment_content, comment_type and chapter_id, with a
 * generated Moshi adapter.
 */
package com.elritix.data.network.request;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommentPostModel {

    public final Integer chapterId;

    public final String content;

    public final int target;

    public final Integer type;

    /**
     * Target and content have no defaults here; type and chapterId may be null.
     */
    public CommentPostModel(@Json(name = "comment_target") int i, @Json(name = "comment_content") String str, @Json(name = "comment_type") Integer num, @Json(name = "chapter_id") Integer chapterId) {
        this.target = i;
        this.content = str;
        this.type = num;
        this.chapterId = chapterId;
    }

    public final Integer getChapterId() {
        return this.chapterId;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getTarget() {
        return this.target;
    }

    public final Integer getType() {
        return this.type;
    }
}
