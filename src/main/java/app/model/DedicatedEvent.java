/*
 * Immutable triple of ints (eventId, prizeId, prizeValue); two instances are equal only when all
 * three match.
 */
package app.model;


public final class DedicatedEvent {
    public final int eventId;
    public final int prizeId;
    public final int prizeValue;

    public DedicatedEvent(int eventId, int prizeId, int prizeValue) {
        this.eventId = eventId;
        this.prizeId = prizeId;
        this.prizeValue = prizeValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DedicatedEvent)) return false;
        DedicatedEvent that = (DedicatedEvent) other;
        if (this.eventId != that.eventId) return false;
        if (this.prizeId != that.prizeId) return false;
        return this.prizeValue == that.prizeValue;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31. Example: eventId 1, prizeId 2
        // and prizeValue 3 give (1*31 + 2)*31 + 3 = 1026.
        return Integer.hashCode(this.prizeValue) + (Integer.hashCode(this.eventId) * 31 + Integer.hashCode(this.prizeId)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DedicatedEvent(eventId=");
        sb.append(this.eventId);
        sb.append(", prizeId=");
        sb.append(this.prizeId);
        sb.append(", prizeValue=");
        return sb.append(this.prizeValue).append(")").toString();
    }
}
