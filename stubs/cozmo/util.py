"""Stand-in for the Cozmo robot, its app and SDK: the plain values of cozmo.util."""
import math


class Angle:
    def __init__(self, radians):
        self.radians = float(radians)


class Distance:
    def __init__(self, distance_mm):
        self.distance_mm = float(distance_mm)


class Speed:
    def __init__(self, speed_mmps):
        self.speed_mmps = float(speed_mmps)


class Vector3:
    def __init__(self, x, y, z):
        self.x, self.y, self.z = float(x), float(y), float(z)

    def __sub__(self, other):
        return Vector3(self.x - other.x, self.y - other.y, self.z - other.z)


class Rotation:
    """A heading a about z, as the quaternion (cos a/2, 0, 0, sin a/2)."""

    def __init__(self, angle_z):
        self.angle_z = angle_z
        self.q0, self.q1, self.q2, self.q3 = math.cos(angle_z.radians / 2), 0.0, 0.0, math.sin(angle_z.radians / 2)


class Pose:
    def __init__(self, x, y, z, angle_z=Angle(0)):
        self.position = Vector3(x, y, z)
        self.rotation = Rotation(angle_z)
        self.is_accurate = True
        self.is_valid = True
        self.origin_id = 1
