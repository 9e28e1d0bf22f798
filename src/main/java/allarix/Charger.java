package allarix;

/**
 * Charger that Cozmo can observe.
 */

public class Charger extends ObservableObject {
    /**
     * Constructs a {@code Charger}.
     * @param visible Whether the {@code Charger} is visible.
     * @param lastObservedTime The time the {@code Charger} was last observed.
     * @param pose The {@code ObjectPose} of the {@code Charger}.
     * @param timeSinceObserved The time since the  {@code Charger} was last observed.
     * @param name The {@code Charger}'s name.
     * @param id The {@code Charger}'s ID.
     */
    public Charger(boolean visible, double lastObservedTime, ObjectPose pose, double timeSinceObserved, String name, long id) {
        // A charger is passed as neither liftable nor able to take a load, so both flags are
        // always false.
        super(visible, lastObservedTime, pose, timeSinceObserved, name, id, false, false);
    }
}
