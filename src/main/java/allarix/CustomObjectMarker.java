package allarix;

/**
 * Markers that can be assigned to custom objects.
 */

public enum CustomObjectMarker {
    /** Two circles. */
    CIRCLES2("Circles2"),
    /** Three circles. */
    CIRCLES3("Circles3"),
    /** Four circles. */
    CIRCLES4("Circles4"),
    /** Five circles. */
    CIRCLES5("Circles5"),
    /** Two diamonds. */
    DIAMONDS2("Diamonds2"),
    /** Three diamonds. */
    DIAMONDS3("Diamonds3"),
    /** Four diamonds. */
    DIAMONDS4("Diamonds4"),
    /** Five diamonds. */
    DIAMONDS5("Diamonds5"),
    /** Two hexagons. */
    HEXAGONS2("Hexagons2"),
    /** Three hexagons. */
    HEXAGONS3("Hexagons3"),
    /** Four hexagons. */
    HEXAGONS4("Hexagons4"),
    /** Five hexagons. */
    HEXAGONS5("Hexagons5"),
    /** Two triangles. */
    TRIANGLES2("Triangles2"),
    /** Three triangles. */
    TRIANGLES3("Triangles3"),
    /** Four triangles. */
    TRIANGLES4("Triangles4"),
    /** Five triangles. */
    TRIANGLES5("Triangles5");

    /** Marker name as it appears in the Cozmo SDK. */
    public final String sdkName;

    /**
     * Constructs a {@code CustomObjectMarker}.
     * @param sdkName The Cozmo SDK name of this {@code CustomObjectMarker}.
     */
    @SuppressWarnings("SameParameterValue")
    private CustomObjectMarker(String sdkName) {
        // Each SDK name is the shape in title case followed by the count, so TRIANGLES4 is
        // Triangles4; counts run from two to five only.
        this.sdkName = sdkName;
    }
}
