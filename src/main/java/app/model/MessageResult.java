package app.model;

/**
 * The plain answer of a server call that returns no data: a code, a short description and a
 * message meant for the user. Built from a MessageModel.
 */
public final class MessageResult {
    public final int code;
    public final String desc;
    public final String message;

    public MessageResult(int code, String desc, String message) {
        this.code = code;
        this.desc = desc == null ? "" : desc;
        this.message = message == null ? "" : message;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public MessageResult(int code, String desc, String message, int mask) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "" : desc, (mask & 4) != 0 ? "" : message);
    }

    public final int getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "MessageResult(code=" + code + ", desc=" + desc + ", message=" + message + ")";
    }
}
