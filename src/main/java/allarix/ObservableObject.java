package allarix;

/**
 * Object that Cozmo can observe.
 */

@SuppressWarnings("WeakerAccess")
public class ObservableObject extends Observable {
    /** The {@code ObservableObject}'s name. */
    public final String name;
    /** The {@code ObservableObject}'s ID. */
    public final long id;
    /** Whether Cozmo can pick up the {@code ObservableObject}. */
    public final boolean liftable;
    /** Whether Cozmo can place objects on top of the {@code ObservableObject}.
     * */
    public final boolean acceptsLoad;

    /**
     * Constructs an {@code ObservableObject}.
     * @param visible Whether the {@code ObservableObject} is visible.
     * @param lastObservedTime The time the {@code ObservableObject} was last observed.
     * @param pose The {@code ObjectPose} of the {@code ObservableObject}.
     * @param timeSinceObserved The time since the  {@code ObservableObject} was last observed.
     * @param name The {@code ObservableObject}'s name.
     * @param id The {@code ObservableObject}'s ID.
     * @param liftable Whether the {@code ObservableObject} is liftable.
     * @param acceptsLoad Whether the {@code ObservableObject} can accept loads on top of it.
     */
    public ObservableObject(boolean visible, double lastObservedTime, ObjectPose pose, double timeSinceObserved,
                            String name, long id, boolean liftable, boolean acceptsLoad) {
        // Face and Pet extend Observable directly, so only objects with a name and an ID carry
        // these fields.
        super(visible, lastObservedTime, pose, timeSinceObserved);
        this.name = name;
        this.id = id;
        this.liftable = liftable;
        // acceptsLoad receives what CustomObject calls canStack. Charger passes false for both
        // flags and LightCube passes true for both.
        this.acceptsLoad = acceptsLoad;
    }
}
