package allarix;

/**
 * Observable that Cozmo can detect.
 */

public class Observable {
    /** Whether the {@code Observable} is visible. */
    public final boolean visible;
    /** The time the {@code Observable} was last observed. */
    public final double lastObservedTime;
    /** The {@code ObjectPose} of the {@code Observable}. */
    public final ObjectPose pose;
    /** The time since the  {@code Observable} was last observed. */
    public final double timeSinceObserved;

    /**
     * Constructs an {@code Observable}.
     * @param visible Whether the {@code Observable} is visible.
     * @param lastObservedTime The time the {@code Observable} was last observed.
     * @param pose The {@code ObjectPose} of the {@code Observable}.
     * @param timeSinceObserved The time since the {@code Observable} was last observed.
     */
    public Observable(boolean visible, double lastObservedTime, ObjectPose pose, double timeSinceObserved) {
        // All four fields are final and set only here, so each Observable is a snapshot; a newer
        // observation needs a new object.
        this.visible = visible;
        this.lastObservedTime = lastObservedTime;
        this.pose = pose;
        // timeSinceObserved is stored as given and never recomputed, so it reflects only the
        // moment of construction.
        this.timeSinceObserved = timeSinceObserved;
    }
}
