"""Stand-in for the Cozmo robot, its app and SDK: the things of the scene that the robot sees."""
import cozmo
from . import lights, util

#: the custom object types and markers, each named as AllaRix's CustomObjectId and CustomObjectMarker give them
CustomObjectTypes = type('CustomObjectTypes', (), {'CustomType%02d' % i: 'CustomType%02d' % i for i in range(20)})
CustomObjectMarkers = type('CustomObjectMarkers', (), {
    '%s%d' % (shape, n): '%s%d' % (shape, n) for shape in ('Circles', 'Diamonds', 'Hexagons', 'Triangles') for n in range(2, 6)})


def _float_or_none(value):
    return None if value is None else float(value)


class Observed:
    """A thing of the scene, seen now, numbered in scene order."""

    def __init__(self, world, number, spec):
        self.world = world
        self.x, self.y, self.z, self.angle_z = (float(spec.get(k, 0)) for k in ('x', 'y', 'z', 'angle_z'))
        self.object_id = number
        self.object_type = type(self).__name__
        self.descriptive_name = '%s %d' % (self.object_type, number)
        self.is_visible = True
        self.time_since_last_seen = 0.0

    @property
    def last_observed_time(self):
        return self.world.robot.clock()

    @property
    def pose(self):
        self.world.robot.update()  # a carried cube follows the robot
        return util.Pose(self.x, self.y, self.z, angle_z=util.Angle(self.angle_z))


class Charger(Observed):
    pass


class LightCube(Observed):
    def __init__(self, world, number, spec):
        super().__init__(world, number, spec)
        self.cube_id = int(spec['cube_id'])
        # readings the cube has not sent yet are None
        self.battery_voltage = _float_or_none(spec.get('battery_voltage'))
        self.battery_percentage = _float_or_none(spec.get('battery_percentage'))
        self.last_tapped_time = _float_or_none(spec.get('last_tapped_time'))
        self.is_connected = True
        self.is_moving = False
        self.last_moved_start_time = self.last_moved_time = None  # not moved yet
        self.lights = [lights.Light()] * 4

    def moved(self):
        self.last_moved_start_time = self.last_moved_time = self.world.robot.clock()

    def set_lights_off(self):
        self.set_light_corners(*[lights.Light()] * 4)

    def set_lights(self, light):
        self.set_light_corners(*[light] * 4)

    def set_light_corners(self, light1, light2, light3, light4):
        self.lights = [light1, light2, light3, light4]
        cozmo.report('cube %d lights %s' % (self.cube_id, lights.describe(self.lights)))


class CustomObject(Observed):
    """Seen only once define_custom_cube has named its type and marker."""

    def __init__(self, world, number, spec):
        super().__init__(world, number, spec)
        self.object_type, self.marker = spec['type'], spec['marker']


class Face(Observed):
    def __init__(self, world, number, spec):
        super().__init__(world, number, spec)
        self.face_id = number
        self.name = spec.get('name', '')
        self.expression_score = int(spec.get('expression_score', 0))
        self._expression = spec.get('expression', 'neutral')

    @property
    def expression(self):
        return self._expression if self.world.robot.facial_expression_estimation else 'unknown'


class Pet(Observed):
    def __init__(self, world, number, spec):
        super().__init__(world, number, spec)
        self.pet_id = number
        self.pet_type = spec.get('type', 'unknown')
