package allarix;

/**
 * Exception that occurs when a visual marker is lost.
 */

@SuppressWarnings("WeakerAccess")
public class ObjectLostException extends Exception {
    /**
     * Constructs an {@code ObjectLostException}.
     * @param message The {@code ObjectLostException}'s message.
     */
    public ObjectLostException(String message) {
        // Checked, so callers must catch or declare it; only a message is kept.
        super(message);
    }
}
