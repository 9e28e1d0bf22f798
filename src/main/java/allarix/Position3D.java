/*
 * Three-coordinate position whose behaviour comes entirely from Vector3D.
 */
package allarix;

public class Position3D extends Vector3D {
    public Position3D(double x, double y, double z) {
        super(x, y, z);
    }
}
