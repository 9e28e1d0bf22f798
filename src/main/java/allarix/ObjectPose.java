package allarix;

/**
 * Holds position and rotation properties of an object that Cozmo has observed.
 */

@SuppressWarnings("WeakerAccess")
public class ObjectPose {
    /** Position vector in millimetres relative to the robot pose's origin. */
    public final Position3D position;
    /** Object pose rotation. */
    public final Quaternion rotation;
    /** Whether the object's pose is accurate. */
    public final boolean accurate;
    /** Whether the pose is valid. */
    public final boolean valid;
    /** ID of the pose's origin frame. */
    public final long originID;

    /**
     * Constructs an {@code ObjectPose}.
     * @param position Position vector in millimetres relative to the Cozmo pose.
     * @param rotation Quaternion rotation.
     * @param accurate Whether the pose is accurate.
     * @param valid Whether the pose is valid.
     * @param originID The ID of the pose's origin frame.
     */
    public ObjectPose(Position3D position, Quaternion rotation, boolean accurate, boolean valid, long originID) {
        this.position = position;
        this.rotation = rotation;
        this.accurate = accurate;
        this.valid = valid;
        this.originID = originID;
    }

    /**
     * Converts an {@code ObjectPose} to a string representation.
     * @return A {@code String} representing the {@code ObjectPose}.
     */
    @Override
    public String toString() {
        // Only position and rotation are printed. accurate, valid and originID are left out, so
        // two printed poses can look equal while differing. A null position or rotation throws
        // NullPointerException.
        return position.toString() + " " + rotation.toString();
    }
}
