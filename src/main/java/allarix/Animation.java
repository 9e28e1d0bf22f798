package allarix;

/**
 * Animations for Cozmo.
 */

public enum Animation {
    /** Cozmo pouncing. */
    POUNCE_SUCCESS("anim_pounce_success_01");

    /** Animation name as it appears in the Cozmo SDK. */
    public final String sdkName;

    /** Constructs an {@code Animation}.
     * @param sdkName The Cozmo SDK name of this {@code Animation}.
     */
    @SuppressWarnings("SameParameterValue")
    private Animation(String sdkName) {
        // Stored unchanged; renaming the constant never changes this string, only the argument
        // here does.
        this.sdkName = sdkName;
    }
}
