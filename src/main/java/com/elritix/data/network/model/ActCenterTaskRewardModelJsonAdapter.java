/*
 * Converts ActCenterTaskRewardModel to and from a JSON object with the keys type, name, count and
 * icon. One shared int adapter handles type and count, and one shared string adapter handles name
 * and icon. The constructor resolves those two adapters and the key table from a Moshi instance
 * once, and fromJson and toJson then reuse them. fromJson collects whichever keys appear and fills
 * the absent ones from a default instance before building the result, while toJson writes all four
 * keys in a fixed order. Any throwable from either direction is rethrown unchanged through
 * sneakyThrow.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class ActCenterTaskRewardModelJsonAdapter extends JsonAdapter<ActCenterTaskRewardModel> {

    /**
     * Key table for selectName, whose returned index picks the branch in fromJson (0 type, 1 name,
     * 2 count, 3 icon), so this order must match those branches.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ActCenterTaskRewardModelJsonAdapter(Moshi moshi) {
        // A null moshi ends construction here. If checkNotNullParameter returns, `throw null`
        // raises a NullPointerException.
        if (moshi == null) {
            Intrinsics.checkNotNullParameter(null, "moshi");
            throw null;
        }
        JsonReader.Options keys = JsonReader.Options.of("type", "name", "count", "icon");
        Intrinsics.checkNotNullExpressionValue(keys, "JsonReader.Options.of(\"t… \"name\", \"count\", \"icon\")");
        this.options = keys;
        // Integer.TYPE asks Moshi for the primitive int adapter, and the last argument only names
        // the field in its diagnostics; this single adapter serves both type and count.
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "type");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter<Int>(Int::…tions.emptySet(), \"type\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public ActCenterTaskRewardModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                Intrinsics.checkNotNullParameter(null, "reader");
                throw null;
            }
            // Every field starts null, so after the loop a null means the key never appeared; a
            // key given twice keeps its last value.
            Integer typeValue = null;
            jsonReader.beginObject();
            String name = null;
            Integer countValue = null;
            String icon = null;

            while (true) {
                boolean hasNext = jsonReader.hasNext();
                if (hasNext) {
                    // selectName returns -1 for a name that is not in options, which sends that
                    // key and its value to the skip branch.
                    int index = jsonReader.selectName(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        continue;
                                    } else {
                                        // An explicit JSON null is rejected together with the
                                        // reader path, unlike an absent key, which later falls
                                        // back to the default instance.
                                        String iconRead = this.stringAdapter.fromJson(jsonReader);
                                        if (iconRead == null) {
                                            throw new JsonDataException("Non-null value 'icon' was null at " + jsonReader.getPath());
                                        }
                                        icon = iconRead;
                                    }
                                } else {
                                    Integer countRead = this.intAdapter.fromJson(jsonReader);
                                    if (countRead == null) {
                                        throw new JsonDataException("Non-null value 'count' was null at " + jsonReader.getPath());
                                    }
                                    countValue = Integer.valueOf(countRead.intValue());
                                }
                            } else {
                                String nameRead = this.stringAdapter.fromJson(jsonReader);
                                if (nameRead != null) {
                                    name = nameRead;
                                } else {
                                    throw new JsonDataException("Non-null value 'name' was null at " + jsonReader.getPath());
                                }
                            }
                        } else {
                            Integer typeRead = this.intAdapter.fromJson(jsonReader);
                            if (typeRead != null) {
                                typeValue = Integer.valueOf(typeRead.intValue());
                            } else {
                                throw new JsonDataException("Non-null value 'type' was null at " + jsonReader.getPath());
                            }
                        }
                    } else {
                        // Unknown keys are consumed name and value together, so the reader stays
                        // positioned at the next key or at the object end.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    }
                } else {
                    jsonReader.endObject();
                    // This instance is only read for fallback values of keys missing from the
                    // input.
                    ActCenterTaskRewardModel actCenterTaskRewardModel = new ActCenterTaskRewardModel(0, null, 0, null, 15);
                    // Example: the input {"name":"a","icon":"b"} leaves typeValue and countValue
                    // null, so type and count come from the default instance's fields while name
                    // and icon keep "a" and "b".
                    int type = typeValue != null ? typeValue.intValue() : actCenterTaskRewardModel.type;
                    if (name == null) {
                        name = actCenterTaskRewardModel.name;
                    }
                    int count = countValue != null ? countValue.intValue() : actCenterTaskRewardModel.count;
                    if (icon == null) {
                        icon = actCenterTaskRewardModel.icon;
                    }
                    // name or icon is null here only if the default instance itself left it null.
                    // In that case checkNotNullParameter receives the field name and `throw null` follows.
                    if (name != null) {
                        if (icon != null) {
                            return new ActCenterTaskRewardModel(type, name, count, icon);
                        }
                        Intrinsics.checkNotNullParameter(null, "icon");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(null, "name");
                    throw null;
                }
            }
        } catch (Throwable throwable) {
            // Everything thrown above, including JsonDataException and reader I/O failures, leaves
            // this method with its original type.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ActCenterTaskRewardModel)";
    }

    @Override
    public void toJson(JsonWriter writer, ActCenterTaskRewardModel actCenterTaskRewardModel) {
        try {
            if (writer == null) {
                Intrinsics.checkNotNullParameter(null, "writer");
                throw null;
            } else if (actCenterTaskRewardModel != null) {
                writer.beginObject();
                writer.name("type");
                // The primitive fields are boxed because the shared adapter works on Integer.
                this.intAdapter.toJson(writer, Integer.valueOf(actCenterTaskRewardModel.type));
                writer.name("name");
                this.stringAdapter.toJson(writer, actCenterTaskRewardModel.name);
                writer.name("count");
                this.intAdapter.toJson(writer, Integer.valueOf(actCenterTaskRewardModel.count));
                writer.name("icon");
                this.stringAdapter.toJson(writer, actCenterTaskRewardModel.icon);
                writer.endObject();
            } else {
                // A null model is refused; a caller that wants null written must wrap this adapter
                // with nullSafe, as the message says.
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...), and this method never
        // completes normally.
        throw (T) thrown;
    }
}
