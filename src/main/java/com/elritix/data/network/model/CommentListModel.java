/*
 * Holds two lists of comments read from jx_list and zx_list; the no-arg constructor makes both
 * empty rather than null, while the main constructor stores whatever lists it is given, null
 * included.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;

@JsonClass(generateAdapter = true)
    public final class CommentListModel {

    public final List<CommentModel> jxList;
    public final List<CommentModel> zxList;

    public final List<CommentModel> getZxList() {
        return this.zxList;
    }

    public final List<CommentModel> getJxList() {
        return this.jxList;
    }

public CommentListModel(@Json(name = "jx_list") List<CommentModel> jxList, @Json(name = "zx_list") List<CommentModel> zxList) {
    this.jxList = jxList;
    this.zxList = zxList;
}

public CommentListModel() {
    this((List)EmptyList.INSTANCE,  (List)EmptyList.INSTANCE);
}
    }
