package allarix;

/**
 * Custom object that Cozmo can observe.
 */

public class CustomObject extends ObservableObject {
    /** Whether the custom object is unique. */
    public final boolean unique;
    /** The height of the custom object's marker in millimetres. */
    public final double markerHeight;
    /** The width of the custom object's marker in millimetres. */
    public final double markerWidth;
    /** The {@code Vector3D} representing the dimensions of the custom object in millimetres. */
    public final Vector3D dimensions;

    /**
     * Constructs a {@code CustomObject}.
     * @param visible Whether the {@code CustomObject} is visible.
     * @param lastObservedTime The time the {@code CustomObject} was last observed.
     * @param pose The {@code ObjectPose} of the {@code CustomObject}.
     * @param timeSinceObserved The time since the  {@code CustomObject} was last observed.
     * @param name The {@code CustomObject}'s name.
     * @param id The {@code CustomObject}'s ID.
     * @param liftable Whether Cozmo can pick up the {@code CustomObject}.
     * @param canStack Whether Cozmo can stack objects on top of the {@code CustomObject}.
     * @param unique Whether the {@code CustomObject} is unique.
     * @param markerHeight The height of the {@code CustomObject} marker in millimetres.
     * @param markerWidth The width of the {@code CustomObject} marker in millimetres.
     * @param dimensions The {@code Vector3D} representing the dimensions of the custom object in millimetres.
     */
    public CustomObject(boolean visible, double lastObservedTime, ObjectPose pose, double timeSinceObserved, String name, int id,
                        boolean liftable, boolean canStack, boolean unique, double markerHeight, double markerWidth, Vector3D dimensions) {
        // liftable and canStack go to the base class, where canStack is stored as acceptsLoad; the
        // int id widens to the base class's long.
        super(visible, lastObservedTime, pose, timeSinceObserved, name, id, liftable, canStack);
        this.unique = unique;
        this.markerHeight = markerHeight;
        this.markerWidth = markerWidth;
        // dimensions is stored by reference, not copied. markerHeight, markerWidth and dimensions
        // are all in millimetres.
        this.dimensions = dimensions;
    }
}
