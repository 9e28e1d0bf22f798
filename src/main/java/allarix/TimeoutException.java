package allarix;

/**
 * Timeout exception that occurs when a request times out.
 */

public class TimeoutException extends Exception {
    /**
     * Constructs a {@code TimeoutException}.
     * @param message The {@code TimeoutException}'s message.
     */
    public TimeoutException(String message) {
        // Checked, and unrelated to java.util.concurrent.TimeoutException despite sharing its
        // simple name.
        super(message);
    }
}
