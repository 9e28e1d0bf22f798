package allarix;

/**
 * Class to hold a rotation as a quaternion.
 */

public class Quaternion {
    /** The real (scalar) part. */
    public final double q0;
    /** The x part. */
    public final double q1;
    /** The y part. */
    public final double q2;
    /** The z part. */
    public final double q3;

    /**
     * Constructs a {@code Quaternion} object.
     * @param q0 The real (scalar) part.
     * @param q1 The x part.
     * @param q2 The y part.
     * @param q3 The z part.
     */
    public Quaternion(double q0, double q1, double q2, double q3) {
        this.q0 = q0;
        this.q1 = q1;
        this.q2 = q2;
        this.q3 = q3;
    }

    /**
     * Converts a {@code Quaternion} to a string representation.
     * @return A {@code String} representing the {@code Quaternion}.
     */
    @Override
    public String toString() {
        return "q0=" + q0 + ", q1=" + q1 + ", q2=" + q2 + ", q3=" + q3;
    }
}
