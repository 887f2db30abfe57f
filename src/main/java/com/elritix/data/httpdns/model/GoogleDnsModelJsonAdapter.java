/*
 * Converts GoogleDnsModel to and from a JSON object keyed Status, TC, RD, RA, AD, CD, Question,
 * Answer and Comment. The constructor fetches one Moshi adapter each for int, boolean,
 * List<AnswerModel> and String, and both methods route every field through those four. Reading
 * accepts keys in any order, skips unknown ones, refuses an explicit null for any known key and
 * falls back to the all-defaults GoogleDnsModel for keys that are absent. Writing emits all nine
 * keys in the order of the options table.
 */
package com.elritix.data.httpdns.model;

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

public final class GoogleDnsModelJsonAdapter extends JsonAdapter<GoogleDnsModel> {
    /**
     * The position of each key is the case number in fromJson, and names must match exactly, so a
     * lower-case "status" in the input is treated as unknown and skipped.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by all five flags TC, RD, RA, AD and CD.
     */
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Requested for the parameterised type List<AnswerModel>, so Moshi supplies a list adapter
     * that decodes each element with its adapter for AnswerModel; Question and Answer both go
     * through it.
     */
    public final JsonAdapter<List<AnswerModel>> listOfAnswerModelAdapter;
    public final JsonAdapter<String> stringAdapter;

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GoogleDnsModel)";
    }

    public GoogleDnsModelJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");

        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"Status", "TC", "RD", "RA", "AD", "CD", "Question", "Answer", "Comment"});
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"S\u2026on\", \"Answer\", \"Comment\")");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "status");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter<Int>(Int::\u2026ons.emptySet(), \"status\")");
        this.intAdapter = adapter;
        adapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "tc");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter<Boolean>(B\u2026ections.emptySet(), \"tc\")");
        this.booleanAdapter = adapter;
        adapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{AnswerModel.class}), EmptySet.INSTANCE, "question");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter<List<Answe\u2026s.emptySet(), \"question\")");
        this.listOfAnswerModelAdapter = adapter;
        adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "comment");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter<String>(St\u2026ns.emptySet(), \"comment\")");
        this.stringAdapter = adapter;
    }

    @Override
    public GoogleDnsModel fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");

        reader.beginObject();
        // Boxed locals and lists stay null until their key appears, which lets the end of the
        // method tell an absent key from false, 0 or an empty value.
        Integer status = null;
        Boolean tc = null;
        Boolean rd = null;
        Boolean ra = null;
        Boolean ad = null;
        Boolean cd = null;
        List question = null;
        List answer = null;
        String comment = null;

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and -1 covers every key outside the
            // table.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown name: skip it together with its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    Integer statusValue = (Integer) this.intAdapter.fromJson(reader);
                    if (statusValue == null) {
                        throw new JsonDataException("Non-null value 'status' was null at " + reader.getPath());
                    }

                    status = statusValue.intValue();
                    break;
                case 1:
                    Boolean tcValue = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (tcValue == null) {
                        throw new JsonDataException("Non-null value 'tc' was null at " + reader.getPath());
                    }

                    tc = tcValue.booleanValue();
                    break;
                case 2:
                    Boolean rdValue = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (rdValue == null) {
                        throw new JsonDataException("Non-null value 'rd' was null at " + reader.getPath());
                    }

                    rd = rdValue.booleanValue();
                    break;
                case 3:
                    Boolean raValue = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (raValue == null) {
                        throw new JsonDataException("Non-null value 'ra' was null at " + reader.getPath());
                    }

                    ra = raValue.booleanValue();
                    break;
                case 4:
                    Boolean adValue = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (adValue == null) {
                        throw new JsonDataException("Non-null value 'ad' was null at " + reader.getPath());
                    }

                    ad = adValue.booleanValue();
                    break;
                case 5:
                    Boolean cdValue = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (cdValue == null) {
                        throw new JsonDataException("Non-null value 'cd' was null at " + reader.getPath());
                    }

                    cd = cdValue.booleanValue();
                    break;
                case 6:
                    // An empty JSON array is accepted as an empty list; only a null result is
                    // refused.
                    question = (List) this.listOfAnswerModelAdapter.fromJson(reader);
                    if (question == null) {
                        throw new JsonDataException("Non-null value 'question' was null at " + reader.getPath());
                    }
                    break;
                case 7:
                    answer = (List) this.listOfAnswerModelAdapter.fromJson(reader);
                    if (answer == null) {
                        throw new JsonDataException("Non-null value 'answer' was null at " + reader.getPath());
                    }
                    break;
                case 8:
                    comment = (String) this.stringAdapter.fromJson(reader);
                    // The error messages name the property in lower case, such as 'status' for key
                    // Status, while getPath gives the location in the input.
                    if (comment == null) {
                        throw new JsonDataException("Non-null value 'comment' was null at " + reader.getPath());
                    }
            }
        }

        reader.endObject();
        // Mask 511 gives status 0, all flags false, empty lists and comment ""; for example
        // {"Status":3,"RD":true} yields status 3, rd true, the other flags false, both lists empty
        // and comment "".
        GoogleDnsModel defaultValue = new GoogleDnsModel(0, false, false, false, false, false, null, null, null, 511);
        // None of the three reference arguments can be null here, because each comes either from a
        // read that refused null or from the defaults, so the null checks in copy pass.
        return defaultValue.copy(status != null ? status.intValue() : defaultValue.getStatus(), tc != null ? tc.booleanValue() : defaultValue.getTc(), rd != null ? rd.booleanValue() : defaultValue.getRd(), ra != null ? ra.booleanValue() : defaultValue.getRa(), ad != null ? ad.booleanValue() : defaultValue.getAd(), cd != null ? cd.booleanValue() : defaultValue.getCd(), (List) (question == null ? defaultValue.getQuestion() : question), (List) (answer == null ? defaultValue.getAnswer() : answer), (String) (comment == null ? defaultValue.getComment() : comment));
    }

    @Override
    public void toJson(JsonWriter writer, GoogleDnsModel value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");

        // A null model is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() is what allows null.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("Status");
            this.intAdapter.toJson(writer, value.getStatus());
            writer.name("TC");
            this.booleanAdapter.toJson(writer, value.getTc());
            writer.name("RD");
            this.booleanAdapter.toJson(writer, value.getRd());
            writer.name("RA");
            this.booleanAdapter.toJson(writer, value.getRa());
            writer.name("AD");
            this.booleanAdapter.toJson(writer, value.getAd());
            writer.name("CD");
            this.booleanAdapter.toJson(writer, value.getCd());
            writer.name("Question");
            // An empty list is written as an empty array, so Question and Answer are always
            // present in the output.
            this.listOfAnswerModelAdapter.toJson(writer, value.getQuestion());
            writer.name("Answer");
            this.listOfAnswerModelAdapter.toJson(writer, value.getAnswer());
            writer.name("Comment");
            this.stringAdapter.toJson(writer, value.getComment());
            writer.endObject();
        }
    }
}
