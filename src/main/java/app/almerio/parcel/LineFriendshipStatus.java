/*
 * Holds one public boolean, friendFlag, with value semantics: equals matches only an instance of
 * exactly this class with the same flag, hashCode gives 1 for true and 0 for false, and toString
 * prints the flag.
 */
package app.almerio.parcel;

public final class LineFriendshipStatus {
    public boolean friendFlag;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LineFriendshipStatus that = (LineFriendshipStatus) o;

        return friendFlag == that.friendFlag;

    }

    @Override
    public final int hashCode() {
        return (friendFlag ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "LineFriendshipStatus{"
                + "friendFlag=" + friendFlag
                + '}';
    }
}
