/*
 * Converts ActCenterTaskDataModel to and from a JSON object through Moshi. The constructor takes a
 * String, an int and a List-of-reward adapter from Moshi and builds a key table whose positions 0
 * to 4 match task_id, title, cost, status and rewards. fromJson branches on those positions, so
 * the two orders must stay aligned. Reading stores each value in a nullable local, throws on an
 * explicit null, skips unknown keys, and then fills each absent field from an all-defaults
 * instance before returning a copy. Writing emits every key in table order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only sub-adapters and the key table, all fixed at construction, so one instance can serve
 * repeated calls.
 */
public final class ActCenterTaskDataModelJsonAdapter extends JsonAdapter<ActCenterTaskDataModel> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Decodes the rewards array; each element goes through the adapter Moshi supplies for
     * ActCenterTaskRewardModel.
     */
    public final JsonAdapter<List<ActCenterTaskRewardModel>> listOfActCenterTaskRewardModelAdapter;

    public ActCenterTaskDataModelJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            // Index 0 is task_id, 1 title, 2 cost, 3 status and 4 rewards; the branch tests in
            // fromJson rely on exactly this order.
            JsonReader.Options readerOptions = JsonReader.Options.of("task_id", "title", "cost", "status", "rewards");
            Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"t\u2026st\", \"status\", \"rewards\")");
            this.options = readerOptions;
            JsonAdapter stringJsonAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "taskId");
            Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter<String>(St\u2026ons.emptySet(), \"taskId\")");
            this.stringAdapter = stringJsonAdapter;
            // Requested for Integer.TYPE, so it handles the primitive int value of status.
            JsonAdapter intJsonAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "status");
            Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter<Int>(Int::\u2026ons.emptySet(), \"status\")");
            this.intAdapter = intJsonAdapter;
            // Types.newParameterizedType builds the runtime type List<ActCenterTaskRewardModel>,
            // so Moshi can return an adapter that knows the element type.
            JsonAdapter listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{ActCenterTaskRewardModel.class}), EmptySet.INSTANCE, "rewards");
            Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter<List<ActCe\u2026ns.emptySet(), \"rewards\")");
            this.listOfActCenterTaskRewardModelAdapter = listJsonAdapter;
            return;
        }
        // Reached only when moshi is null; the check throws, so no adapter is left without its
        // sub-adapters.
        Intrinsics.checkNotNullParameter(null, "moshi");
        throw null;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ActCenterTaskDataModel)";
    }

    @Override
    public ActCenterTaskDataModel fromJson(JsonReader jsonReader) {
        try {
            if (jsonReader != null) {
                jsonReader.beginObject();
                // These locals stay null until their key is read, which marks a key as absent once
                // the loop ends.
                String taskId = null;
                String title = null;
                String cost = null;
                // Holds status boxed, so null can mean the key was never seen.
                Integer num = null;
                List<ActCenterTaskRewardModel> list = null;
                while (jsonReader.hasNext()) {
                    // Yields the key's position in options, or -1 for any key not listed there.
                    int index = jsonReader.selectName(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        if (index == 4) {
                                            // A failure inside any reward element propagates out
                                            // of this call and stops the whole read.
                                            List<ActCenterTaskRewardModel> rewardsValue = this.listOfActCenterTaskRewardModelAdapter.fromJson(jsonReader);
                                            if (rewardsValue != null) {
                                                list = rewardsValue;
                                            } else {
                                                // An explicit null for rewards is rejected, while a
                                                // missing rewards key later becomes an empty list.
                                                throw new JsonDataException("Non-null value 'rewards' was null at " + jsonReader.getPath());
                                            }
                                        }
                                    } else {
                                        Integer statusValue = this.intAdapter.fromJson(jsonReader);
                                        if (statusValue != null) {
                                            // Re-boxed into num so it survives to the defaulting
                                            // step after the loop.
                                            num = Integer.valueOf(statusValue.intValue());
                                        } else {
                                            throw new JsonDataException("Non-null value 'status' was null at " + jsonReader.getPath());
                                        }
                                    }
                                } else {
                                    String costValue = this.stringAdapter.fromJson(jsonReader);
                                    if (costValue != null) {
                                        cost = costValue;
                                    } else {
                                        throw new JsonDataException("Non-null value 'cost' was null at " + jsonReader.getPath());
                                    }
                                }
                            } else {
                                String titleValue = this.stringAdapter.fromJson(jsonReader);
                                if (titleValue != null) {
                                    title = titleValue;
                                } else {
                                    throw new JsonDataException("Non-null value 'title' was null at " + jsonReader.getPath());
                                }
                            }
                        } else {
                            String taskIdValue = this.stringAdapter.fromJson(jsonReader);
                            if (taskIdValue != null) {
                                taskId = taskIdValue;
                            } else {
                                throw new JsonDataException("Non-null value 'taskId' was null at " + jsonReader.getPath());
                            }
                        }
                    } else {
                        // Drops the unknown key and its full value, so unexpected server fields do
                        // not break parsing.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Mask 31 yields "", "", "", 0 and an empty list as the defaults. For example,
                // {"task_id":"t1","status":2} returns taskId "t1", title "", cost "", status 2 and
                // no rewards.
                ActCenterTaskDataModel actCenterTaskDataModel = new ActCenterTaskDataModel(null, null, null, 0, null, 31);
                if (taskId == null) {
                    taskId = actCenterTaskDataModel.getTaskId();
                }
                if (title == null) {
                    title = actCenterTaskDataModel.getTitle();
                }
                if (cost == null) {
                    cost = actCenterTaskDataModel.getCost();
                }
                // status and rewards fall back in the same way as the three strings above, only
                // written inline.
                return actCenterTaskDataModel.copy(
                        taskId, title, cost, num != null ? num.intValue() : actCenterTaskDataModel.getStatus(), list != null ? list : actCenterTaskDataModel.getRewards());
            }
            Intrinsics.checkNotNullParameter(null, "reader");
            throw null;
        } catch (Throwable error) {
            // Rethrows whatever was caught, checked exceptions included, with its type unchanged.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ActCenterTaskDataModel actCenterTaskDataModel) {
        try {
            if (writer != null) {
                // A null model throws rather than being written as a JSON null.
                if (actCenterTaskDataModel != null) {
                    writer.beginObject();
                    // All five keys are written in options order, the rewards list through the
                    // list adapter element by element.
                    writer.name("task_id");
                    this.stringAdapter.toJson(writer, actCenterTaskDataModel.getTaskId());
                    writer.name("title");
                    this.stringAdapter.toJson(writer, actCenterTaskDataModel.getTitle());
                    writer.name("cost");
                    this.stringAdapter.toJson(writer, actCenterTaskDataModel.getCost());
                    writer.name("status");
                    this.intAdapter.toJson(writer, Integer.valueOf(actCenterTaskDataModel.getStatus()));
                    writer.name("rewards");
                    this.listOfActCenterTaskRewardModelAdapter.toJson(writer, actCenterTaskDataModel.getRewards());
                    writer.endObject();
                    return;
                }
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
            Intrinsics.checkNotNullParameter(null, "writer");
            throw null;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
