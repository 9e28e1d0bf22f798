package allarix;

/**
 * Pet that Cozmo can observe.
 */

public class Pet extends Observable {
    /**
     * Pet species that Cozmo can observe.
     */
    public enum Species {
        /** Cat. */
        CAT,
        /** Dog. */
        DOG,
        /** Unknown species. */
        UNKNOWN
    }

    /** Pet ID. */
    public final long petID;
    /** Species of the pet. */
    public final Species species;

    /**
     * Constructs a {@code Pet}.
     * @param visible Whether the {@code Pet} is visible.
     * @param lastObservedTime The time the {@code Pet} was last observed.
     * @param pose The {@code ObjectPose} of the {@code Pet}.
     * @param timeSinceObserved The time since the {@code Pet} was last observed.
     * @param petID The ID of the {@code Pet}.
     * @param species The species of the {@code Pet}.
     */
    public Pet(boolean visible, double lastObservedTime, ObjectPose pose, double timeSinceObserved, long petID, Species species) {
        super(visible, lastObservedTime, pose, timeSinceObserved);
        this.petID = petID;
        // species may be UNKNOWN. petID is kept here rather than as ObservableObject's id because
        // Pet extends Observable directly.
        this.species = species;
    }
}
