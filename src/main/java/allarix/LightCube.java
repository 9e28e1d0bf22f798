package allarix;

/**
 * Light cube that Cozmo can observe.
 */

public class LightCube extends ObservableObject {
    /** ID of the first light cube. */
    public final static int LIGHT_CUBE_1_ID = 1;
    /** ID of the second light cube. */
    public final static int LIGHT_CUBE_2_ID = 2;
    /** ID of the third light cube. */
    public final static int LIGHT_CUBE_3_ID = 3;

    /** Battery charge in percent. */
    public final double batteryPercentage;
    /** Battery voltage in volts. */
    public final double batteryVoltage;
    /** ID of the light cube (1, 2 or 3). */
    public final long cubeID;
    /** Whether the light cube is connected. */
    public final boolean connected;
    /** Whether the light cube is moving. */
    public final boolean moving;
    /** Timestamp, in seconds since connect, at which the cube most recently started moving. */
    public final double lastMoveStartTime;
    /** Timestamp, in seconds since connect, at which the cube most recently stopped moving. */
    public final double lastMovedTime;
    /** Timestamp, in seconds since connect, of the most recent tap event. */
    public final double lastTappedTime;

    /**
     * Constructs a {@code LightCube}.
     * @param visible Whether the {@code LightCube} is visible.
     * @param lastObservedTime The time the {@code LightCube} was last observed.
     * @param pose The {@code ObjectPose} of the {@code LightCube}.
     * @param timeSinceObserved The time since the  {@code LightCube} was last observed.
     * @param name The {@code LightCube}'s name.
     * @param id The {@code LightCube}'s ID.
     * @param batteryPercentage The charge of the {@code LightCube} in percent.
     * @param batteryVoltage The voltage of the {@code LightCube} in volts.
     * @param cubeID The ID of the {@code LightCube} (1, 2 or 3).
     */
    public LightCube(boolean visible, double lastObservedTime, ObjectPose pose, double timeSinceObserved, String name, long id,
                     double batteryPercentage, double batteryVoltage, long cubeID , boolean connected, boolean moving,
                     double lastMoveStartTime, double lastMovedTime, double lastTappedTime) {
        // Light cubes are always liftable and always accept a load, so both flags are fixed to
        // true.
        super(visible, lastObservedTime, pose, timeSinceObserved, name, id, true, true);
        // batteryPercentage and batteryVoltage are stored independently; neither is derived from
        // the other here.
        this.batteryPercentage = batteryPercentage;
        this.batteryVoltage = batteryVoltage;
        // cubeID runs from 1 to 3, matching the LIGHT_CUBE_n_ID constants. It is kept separate
        // from the object id passed to the base class.
        this.cubeID = cubeID;
        this.connected = connected;
        this.moving = moving;
        // All three timestamps count seconds since connect, not wall-clock time.
        this.lastMoveStartTime = lastMoveStartTime;
        this.lastMovedTime = lastMovedTime;
        this.lastTappedTime = lastTappedTime;
    }
}
