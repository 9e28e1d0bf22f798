package allarix;

/**
 * Class to hold a vector of three values, such as a position or a sensor reading.
 */

public class Vector3D {
    /** The x component. */
    public final double x;
    /** The y component. */
    public final double y;
    /** The z component. */
    public final double z;

    /**
     * Constructs a {@code Vector3D} object.
     * @param x The x component.
     * @param y The y component.
     * @param z The z component.
     */
    public Vector3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Converts a {@code Vector3D} to a string representation.
     * @return A {@code String} representing the {@code Vector3D}.
     */
    @Override
    public String toString() {
        return "x=" + x + ", y=" + y + ", z=" + z;
    }
}
