/*
 * Immutable wrapper around one int, monthTicketNumber, with equality, hashing and text form taken
 * from that value alone.
 */
package app.model;


public final class MonTicket {
    public final int monthTicketNumber;

    public MonTicket(int monthTicketNumber) {
        this.monthTicketNumber = monthTicketNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MonTicket)) return false;
        MonTicket that = (MonTicket) other;
        return this.monthTicketNumber == that.monthTicketNumber;
    }

    @Override
    public final int hashCode() {
        // The hash is the number itself, so 12 hashes to 12, and equal instances always hash
        // alike.
        return Integer.hashCode(this.monthTicketNumber);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MonTicket(monthTicketNumber=");
        return sb.append(this.monthTicketNumber).append(")").toString();
    }
}
