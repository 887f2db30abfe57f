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
 * Reads and writes ActCenterTaskRewardModel as a JSON object with the keys type, name, count and
 * icon. A key that is absent keeps the default value, but a key that is present with JSON null
 * fails.
 */
public final class ActCenterTaskRewardModelJsonAdapter extends JsonAdapter<ActCenterTaskRewardModel> {

    public final JsonReader.a options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ActCenterTaskRewardModelJsonAdapter(m moshi) {
        // A null moshi ends construction here. If p.a returns, `throw null` raises a
        // NullPointerException.
        if (moshi == null) {
            p.a("moshi");
            throw null;
        }
        // The order of these keys fixes the branch indexes in the read loop: type 0, name 1, count
        // 2, icon 3. Reordering the keys without reordering the branches would store values in the
        // wrong fields.
        JsonReader.a keys = JsonReader.a.a("type", "name", "count", "icon");
        p.a(keys, "JsonReader.Options.of(\"t… \"name\", \"count\", \"icon\")");
        this.options = keys;
        // This one int adapter serves both type and count, and the string adapter below serves
        // both name and icon.
        JsonAdapter<Integer> intJsonAdapter = moshi.a(Integer.TYPE, EmptySet.INSTANCE, "type");
        p.a(intJsonAdapter, "moshi.adapter<Int>(Int::…tions.emptySet(), \"type\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.a(String.class, EmptySet.INSTANCE, "name");
        p.a(stringJsonAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public ActCenterTaskRewardModel a(JsonReader jsonReader) {
        try {
            if (jsonReader == null) {
                p.a("reader");
                throw null;
            }
            Integer typeValue = null;
            jsonReader.h();
            String name = null;
            Integer countValue = null;
            String icon = null;

            while (true) {
                boolean hasNext = jsonReader.o();
                if (hasNext) {
                    int index = jsonReader.a(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        continue;
                                    } else {
                                        String iconRead = this.stringAdapter.a(jsonReader);
                                        // A present but null icon fails here. It does not fall
                                        // back to the default the way an absent key does.
                                        if (iconRead == null) {
                                            throw new JsonDataException(a.a(jsonReader, a.a("Non-null value 'icon' was null at ")));
                                        }
                                        icon = iconRead;
                                    }
                                } else {
                                    Integer countRead = this.intAdapter.a(jsonReader);
                                    if (countRead == null) {
                                        throw new JsonDataException(a.a(jsonReader, a.a("Non-null value 'count' was null at ")));
                                    }
                                    countValue = Integer.valueOf(countRead.intValue());
                                }
                            } else {
                                String nameRead = this.stringAdapter.a(jsonReader);
                                if (nameRead != null) {
                                    name = nameRead;
                                } else {
                                    throw new JsonDataException(a.a(jsonReader, a.a("Non-null value 'name' was null at ")));
                                }
                            }
                        } else {
                            Integer typeRead = this.intAdapter.a(jsonReader);
                            if (typeRead != null) {
                                typeValue = Integer.valueOf(typeRead.intValue());
                            } else {
                                throw new JsonDataException(a.a(jsonReader, a.a("Non-null value 'type' was null at ")));
                            }
                        }
                    } else {
                        jsonReader.v();
                        jsonReader.w();
                    }
                } else {
                    jsonReader.j();
                    // This default instance supplies the value for every key the JSON left out.
                    // Values read in the loop override it field by field.
                    ActCenterTaskRewardModel actCenterTaskRewardModel = new ActCenterTaskRewardModel(0, null, 0, null, 15);
                    int type = typeValue != null ? typeValue.intValue() : actCenterTaskRewardModel.type;
                    if (name == null) {
                        name = actCenterTaskRewardModel.name;
                    }
                    int count = countValue != null ? countValue.intValue() : actCenterTaskRewardModel.count;
                    if (icon == null) {
                        icon = actCenterTaskRewardModel.icon;
                    }
                    // name or icon is null here only if the default instance itself left it null.
                    // In that case p.a receives the field name and `throw null` follows.
                    if (name != null) {
                        if (icon != null) {
                            return new ActCenterTaskRewardModel(type, name, count, icon);
                        }
                        p.a("icon");
                        throw null;
                    }
                    p.a("name");
                    throw null;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from the reader pass through unchanged rather than being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ActCenterTaskRewardModel)";
    }

    @Override
    public void a(l writer, ActCenterTaskRewardModel actCenterTaskRewardModel) {
        try {
            if (writer == null) {
                p.a("writer");
                throw null;
            } else if (actCenterTaskRewardModel != null) {
                writer.h();
                writer.b("type");
                this.intAdapter.a(writer, Integer.valueOf(actCenterTaskRewardModel.type));
                writer.b("name");
                this.stringAdapter.a(writer, actCenterTaskRewardModel.name);
                writer.b("count");
                this.intAdapter.a(writer, Integer.valueOf(actCenterTaskRewardModel.count));
                writer.b("icon");
                this.stringAdapter.a(writer, actCenterTaskRewardModel.icon);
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
