/*
 * Reads and writes GiftPackageDataModel as a JSON object of eight keys for Moshi. The constructor
 * resolves three adapters from the given Moshi instance: one for the int fields, one for the
 * String fields and one for List<GiftPackageRewardModel>, which Moshi builds from whatever adapter
 * it resolves for the element type. fromJson walks the object once, storing each recognised key in
 * a nullable local and skipping unknown keys, then merges those locals over a fully defaulted
 * model through copy. toJson writes all eight keys back in the order of options, so a key missing
 * from the input comes out as its default.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class GiftPackageDataModelJsonAdapter extends JsonAdapter<GiftPackageDataModel> {
    /**
     * Names are indexed 0 to 7 and fromJson's case labels rely on that order; the key rewards maps
     * to the list field.
     */
    public final JsonReader.Options options;

    /**
     * Serves task_id, cost and status in both directions.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Serves only the rewards key, reading and writing the whole array at once.
     */
    public final JsonAdapter<List<GiftPackageRewardModel>> listOfGiftPackageRewardModelAdapter;
    /**
     * Serves title, desc, action_name and action in both directions.
     */
    public final JsonAdapter<String> stringAdapter;

    public GiftPackageDataModelJsonAdapter(Moshi moshi) {
        // The Intrinsics check throws on a null Moshi instance before any adapter lookup.
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("task_id", "title", "desc", "action_name", "action", "cost", "status", "rewards");
        Intrinsics.checkExpressionValueIsNotNull(names, "JsonReader.Options.of(\"t…st\", \"status\", \"rewards\")");
        this.options = names;
        Class rawType = Integer.TYPE;
        EmptySet emptySet = EmptySet.INSTANCE;
        // The empty annotation set asks Moshi for the unqualified adapter for the primitive int
        // type.
        JsonAdapter adapter = moshi.adapter(rawType, emptySet, "taskId");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int>(Int::…ons.emptySet(), \"taskId\")");
        this.intAdapter = adapter;
        Class stringType = String.class;
        emptySet = EmptySet.INSTANCE;
        adapter = moshi.adapter(stringType, emptySet, "title");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ions.emptySet(), \"title\")");
        this.stringAdapter = adapter;
        // rawType is reused to hold the raw List class, which is combined with the single element
        // type argument below.
        rawType = List.class;
        Type[] typeArguments = new Type[1];
        typeArguments[0] = GiftPackageRewardModel.class;
        emptySet = EmptySet.INSTANCE;
        // Parameterized type List<GiftPackageRewardModel>
        adapter = moshi.adapter((Type) Types.newParameterizedType((Type) rawType, typeArguments), emptySet, "list");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<GiftP…tions.emptySet(), \"list\")");
        this.listOfGiftPackageRewardModelAdapter = adapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GiftPackageDataModel)";
    }

    @Override
    public GiftPackageDataModel fromJson(JsonReader jsonReader) throws IOException {
        // The Intrinsics call throws for a null reader; the throw after it only closes the branch.
        if (jsonReader == null) {
            Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
            throw null;
        }
        jsonReader.beginObject();
        // A null local means its key was not present; the chain of assignments leaves all eight
        // locals null before the loop.
        Integer taskId = null;
        String title = null;
        String desc = title;
        String actionName = desc;
        String action = actionName;
        Integer cost = taskId;
        Integer status = cost;
        List<GiftPackageRewardModel> list = null;
        // Keys may appear in any order, and a repeated key overwrites the earlier value, since
        // each case only reassigns its local.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // selectName returns -1 for names outside options; skipValue discards the whole
                // value, nested arrays and objects included, so extra fields in the payload do not
                // break parsing.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                // A present key with a JSON null value is an error reported with the reader path,
                // such as $.task_id, while an absent key later takes its default; every case below
                // follows the same rule.
                case 0:
                    Integer parsedInt = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (parsedInt == null) {
                        throw new JsonDataException("Non-null value 'taskId' was null at " + jsonReader.getPath());
                    }
                    taskId = parsedInt;
                    break;
                case 1:
                    String parsedString = (String) this.stringAdapter.fromJson(jsonReader);
                    if (parsedString == null) {
                        throw new JsonDataException("Non-null value 'title' was null at " + jsonReader.getPath());
                    }
                    title = parsedString;
                    break;
                case 2:
                    parsedString = (String) this.stringAdapter.fromJson(jsonReader);
                    if (parsedString == null) {
                        throw new JsonDataException("Non-null value 'desc' was null at " + jsonReader.getPath());
                    }
                    desc = parsedString;
                    break;
                case 3:
                    parsedString = (String) this.stringAdapter.fromJson(jsonReader);
                    if (parsedString == null) {
                        throw new JsonDataException("Non-null value 'actionName' was null at " + jsonReader.getPath());
                    }
                    actionName = parsedString;
                    break;
                case 4:
                    parsedString = (String) this.stringAdapter.fromJson(jsonReader);
                    if (parsedString == null) {
                        throw new JsonDataException("Non-null value 'action' was null at " + jsonReader.getPath());
                    }
                    action = parsedString;
                    break;
                case 5:
                    parsedInt = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (parsedInt != null) {
                        cost = parsedInt;
                    } else {
                        throw new JsonDataException("Non-null value 'cost' was null at " + jsonReader.getPath());
                    }
                    break;
                case 6:
                    parsedInt = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (parsedInt == null) {
                        throw new JsonDataException("Non-null value 'status' was null at " + jsonReader.getPath());
                    }
                    status = parsedInt;
                    break;
                // A null rewards value is rejected like the scalar fields, while an empty array is
                // accepted and yields an empty list.
                case 7:
                    List<GiftPackageRewardModel> parsedList = this.listOfGiftPackageRewardModelAdapter.fromJson(jsonReader);
                    if (parsedList == null) {
                        throw new JsonDataException("Non-null value 'list' was null at " + jsonReader.getPath());
                    }
                    list = parsedList;
                    break;
                default:
                    break;
            }
        }
        // Closing the object leaves the reader just after this value, ready for the caller's next
        // read.
        jsonReader.endObject();
        // Mask 255 replaces all eight arguments, so this model holds taskId, cost and status of 0,
        // four empty strings and EmptyList.INSTANCE; it only supplies fallback values.
        GiftPackageDataModel giftPackageDataModel = new GiftPackageDataModel(0, null, null, null, null, 0, 0, null, 255);
        // Each field takes its parsed local when non-null and the default otherwise; for example
        // {"task_id":7,"cost":30} gives taskId 7, cost 30, status 0, empty title, desc, actionName
        // and action, and an empty list. copy then re-checks that no String and not the list is
        // null.
        return giftPackageDataModel.copy(taskId != null ? taskId.intValue() : giftPackageDataModel.getTaskId(), title == null ? giftPackageDataModel.getTitle() : title, desc == null ? giftPackageDataModel.getDesc() : desc, actionName == null ? giftPackageDataModel.getActionName() : actionName, action == null ? giftPackageDataModel.getAction() : action, cost != null ? cost.intValue() : giftPackageDataModel.getCost(), status != null ? status.intValue() : giftPackageDataModel.getStatus(), list == null ? giftPackageDataModel.getList() : list);
    }

    /**
     * Writes all eight keys in the same order as options, including empty strings and an empty
     * rewards array, boxing each int for the shared int adapter; a null model is refused rather
     * than written as JSON null.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, GiftPackageDataModel giftPackageDataModel) throws IOException {
        if (jsonWriter == null) {
            Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
            throw null;
        } else if (giftPackageDataModel == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("task_id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageDataModel.getTaskId()));
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, giftPackageDataModel.getTitle());
            jsonWriter.name("desc");
            this.stringAdapter.toJson(jsonWriter, giftPackageDataModel.getDesc());
            jsonWriter.name("action_name");
            this.stringAdapter.toJson(jsonWriter, giftPackageDataModel.getActionName());
            jsonWriter.name("action");
            this.stringAdapter.toJson(jsonWriter, giftPackageDataModel.getAction());
            jsonWriter.name("cost");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageDataModel.getCost()));
            jsonWriter.name("status");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageDataModel.getStatus()));
            jsonWriter.name("rewards");
            this.listOfGiftPackageRewardModelAdapter.toJson(jsonWriter, giftPackageDataModel.getList());
            jsonWriter.endObject();
        }
    }
}
