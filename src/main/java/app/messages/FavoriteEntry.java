/*
 * An immutable pair of a message's text and its type; favorites match on both fields together.
 */
package app.messages;

/**
 * One message and its type, as listed on the messages screen and stored in FAVORITE.
 */
public final class FavoriteEntry {
    public final String message;
    public final String type;

    public FavoriteEntry(String message, String type) {
        this.message = message;
        this.type = type;
    }
}
