package allarix;

/**
 * Class to hold forklift position information.
 */

public class ForkliftPosition {
    /** Height of the forklift as measured from the root of the lift to the tip of the forks. */
    public final double height;
    /** Angle of the forklift relative to Cozmo. */
    public final double angle;
    /** Ranging between lift limits of 0.0 (bottom) to 1.0 (top). */
    public final double ratio;

    /**
     * Constructs a {@code ForkliftPosition} object.
     * @param height The forklift's height.
     * @param angle The forklift's angle.
     * @param ratio The forklift's height ratio.
     */
    public ForkliftPosition(double height, double angle, double ratio) {
        this.height = height;
        this.angle = angle;
        this.ratio = ratio;
    }

    /**
     * Converts a {@code ForkliftPosition} to a string representation.
     * @return A {@code String} representing the {@code ForkliftPosition}.
     */
    @Override
    public String toString() {
        // Units appear only in this text: angle in radians, height in millimetres, ratio unitless
        // from 0.0 (bottom) to 1.0 (top).
        return "angle=" + angle + " rad, height=" + height + " mm, ratio=" + ratio;
    }
}
