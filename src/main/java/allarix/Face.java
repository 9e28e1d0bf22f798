package allarix;

/**
 * Face that Cozmo can observe.
 */

public class Face extends Observable {
    /**
     * Expressions that Cozmo can observe.
     */
    public enum Expression {
        /** Neutral expression. */
        NEUTRAL,
        /** Happy expression. */
        HAPPY,
        /** Sad expression. */
        SAD,
        /** Surprised expression. */
        SURPRISED,
        /** Angry expression. */
        ANGRY,
        /** Unknown expression. */
        UNKNOWN
    }

    /** Face ID. */
    public final long faceID;
    /** Expression of the face. */
    public final Expression expression;
    /** Confidence value of the expression. */
    public final long expressionConfidence;
    /** Name of the face. */
    public final String name;

    /**
     * Constructs a {@code Face}.
     * @param visible Whether the {@code Face} is visible.
     * @param lastObservedTime The time the {@code Face} was last observed.
     * @param pose The {@code ObjectPose} of the {@code Face}.
     * @param timeSinceObserved The time since the  {@code Face} was last observed.
     * @param faceID The ID of the {@code Face}.
     * @param expression The expression on the {@code Face}.
     * @param expressionConfidence The confidence value of the expression.
     * @param name The name of the {@code Face}, or blank if unknown.
     */
    public Face(boolean visible, double lastObservedTime, ObjectPose pose, double timeSinceObserved, long faceID,
                Expression expression, long expressionConfidence, String name) {
        // Face extends Observable directly, so its ID and name are held here rather than in
        // ObservableObject.
        super(visible, lastObservedTime, pose, timeSinceObserved);
        this.faceID = faceID;
        this.expression = expression;
        this.expressionConfidence = expressionConfidence;
        // An unknown face is documented as a blank name, so an empty string means the person is
        // unrecognised, not that no face was seen.
        this.name = name;
    }
}
