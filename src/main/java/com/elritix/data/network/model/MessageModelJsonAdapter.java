/*
 * Reads and writes MessageModel as a JSON object with the keys code, desc and message, using Moshi
 * adapters for int and String that are looked up once in the constructor. fromJson walks the
 * object key by key, rejects explicit nulls, skips unknown keys, and fills any absent key from a
 * defaults instance. toJson writes all three keys in a fixed order and refuses a null model.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class MessageModelJsonAdapter extends JsonAdapter<MessageModel> {

    public final JsonReader.Options options;

    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;

    public MessageModelJsonAdapter(Moshi moshi) {
        // The option order fixes the indexes that selectName returns: 0 is code, 1 is desc and 2
        // is message, matching the branches in fromJson.
        JsonReader.Options selectOptions = JsonReader.Options.of("code", "desc", "message");
        this.options = selectOptions;
        JsonAdapter<Integer> codeAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "code");
        this.intAdapter = codeAdapter;
        // One String adapter serves both desc and message, so only desc is named in this lookup.
        JsonAdapter<String> textAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "desc");
        this.stringAdapter = textAdapter;
    }

    @Override
    public MessageModel fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer num = null;
        String str = null;
        String message = null;
        while (reader.hasNext()) {
            // An index of -1 means the key is not in the options, so its name and value are
            // skipped and unknown keys are ignored rather than failing.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    Integer codeValue = this.intAdapter.fromJson(reader);
                    if (codeValue != null) {
                        num = Integer.valueOf(codeValue.intValue());
                    } else {
                        // A key that is present with a JSON null fails here, while an absent key
                        // falls back to the default below.
                        throw new JsonDataException("Non-null value 'code' was null at " + reader.getPath());
                    }
                } else if (index == 1) {
                    String descValue = this.stringAdapter.fromJson(reader);
                    if (descValue != null) {
                        str = descValue;
                    } else {
                        throw new JsonDataException("Non-null value 'desc' was null at " + reader.getPath());
                    }
                } else if (index == 2) {
                    String messageValue = this.stringAdapter.fromJson(reader);
                    if (messageValue != null) {
                        message = messageValue;
                    } else {
                        throw new JsonDataException("Non-null value 'message' was null at " + reader.getPath());
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Instance holding the default values for properties absent from the JSON.
        MessageModel messageModel = new MessageModel(0, null, null, 7);
        // Each property takes the parsed value if one was read and otherwise the default
        // instance's value; for example {"code":3} yields code 3, with desc and message taken from
        // the defaults.
        return new MessageModel(num != null ? num.intValue() : messageModel.getCode(),
                str == null ? messageModel.getDesc() : str,
                message == null ? messageModel.getMessage() : message);
    }

    @Override
    public void toJson(JsonWriter writer, MessageModel messageModel) throws IOException {
        if (messageModel != null) {
            writer.beginObject();
            writer.name("code");
            this.intAdapter.toJson(writer, Integer.valueOf(messageModel.getCode()));
            writer.name("desc");
            this.stringAdapter.toJson(writer, messageModel.getDesc());
            writer.name("message");
            this.stringAdapter.toJson(writer, messageModel.getMessage());
            writer.endObject();
            return;
        }
        // Reached only for a null model; the message points to nullSafe() for callers that need to
        // write JSON null.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(MessageModel)";
    }
}
