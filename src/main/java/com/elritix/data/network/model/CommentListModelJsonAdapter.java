/*
 * Converts a CommentListModel to and from a JSON object with the keys jx_list and zx_list, both
 * handled by one list-of-CommentModel delegate from Moshi. toJson writes both keys; fromJson
 * accepts them in either order, skips unknown keys, keeps an explicit null list as null and uses
 * an empty list only for a key that never appears.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

/**
 * JsonAdapter for {@link CommentListModel}.
 */
public final class CommentListModelJsonAdapter extends JsonAdapter<CommentListModel> {


    public final JsonReader.Options options;
    /**
     * One delegate serves both keys; each element is converted by whatever adapter the given Moshi
     * supplies for CommentModel.
     */
    public final JsonAdapter<List<CommentModel>> nullableListOfCommentModelAdapter;

    public CommentListModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("jx_list", "zx_list");
        this.nullableListOfCommentModelAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{CommentModel.class}), EmptySet.INSTANCE, "recommendComment");
    }

    @Override
    public void toJson(JsonWriter writer, CommentListModel value) {
        try {
            if (value == null) {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            } else {
                writer.beginObject();
                writer.name("jx_list");
                this.nullableListOfCommentModelAdapter.toJson(writer, value.getJxList());
                writer.name("zx_list");
                this.nullableListOfCommentModelAdapter.toJson(writer, value.getZxList());
                writer.endObject();
            }
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("CommentListModel");
        sb.append(')');
        return sb.toString();
    }


    // Rethrows any throwable without declaring it.
    private  static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the original throwable unwrapped; T is inferred as RuntimeException at the call,
        // so checked exceptions need no throws clause.
        throw (T) thrown;
    }

    @Override
    public CommentListModel fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            boolean zxListSet = false;

            List<CommentModel> zxList = null;
            List<CommentModel> jxList = null;
            boolean jxListSet = false;
            while (reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        // Leaves the switch so the loop moves to the next pair, the same effect as
                        // continue in the other adapters.
                        break;
                    case 0:
                        // No null check: a JSON null is stored as a null list.
                        jxList = this.nullableListOfCommentModelAdapter.fromJson(reader);

                        jxListSet = true;
                        break;
                    case 1:
                        zxList = this.nullableListOfCommentModelAdapter.fromJson(reader);
                        zxListSet = true;
                }
            }

            reader.endObject();

            // Built on every call; both getters return EmptyList.INSTANCE, used only for keys that
            // never appeared.
            CommentListModel defaults = new CommentListModel((List) (EmptyList.INSTANCE), (List ) (EmptyList.INSTANCE));
            CommentListModel result = new CommentListModel((List) (jxListSet ? jxList : defaults.getJxList()), (List) (zxListSet ? zxList : defaults.getZxList()));
            return result;
        } catch (Throwable error) {
            // Rethrows the caught throwable unchanged, including IOException from the reader.
            throw rethrow( error);
        }
    }

}
