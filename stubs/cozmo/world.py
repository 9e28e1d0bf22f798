"""Stand-in for the Cozmo robot, its app and SDK: the world around the robot, from the scene file."""
import asyncio

import cozmo
from . import objects

KINDS = {'charger': objects.Charger, 'cube': objects.LightCube, 'custom': objects.CustomObject,
         'face': objects.Face, 'pet': objects.Pet}


class EvtNewCameraImage:
    """A new camera frame, in image.raw_image."""

    def __init__(self, image):
        self.image = image


class World:
    def __init__(self, robot, specs):
        self.robot = robot
        self.objects = [KINDS[spec['kind']](self, number, spec) for number, spec in enumerate(specs, 1)]
        self.defined = set()  # (type, marker) of the custom cubes defined

    def seen(self, *kinds):
        return [o for o in self.objects if isinstance(o, kinds)
                and (not isinstance(o, objects.CustomObject) or (o.object_type, o.marker) in self.defined)]

    @property
    def visible_objects(self):
        return self.seen(objects.Charger, objects.LightCube, objects.CustomObject)

    def visible_face_count(self):
        return len(self.seen(objects.Face))

    def visible_object_count(self):
        return len(self.visible_objects)

    def visible_pet_count(self):
        return len(self.seen(objects.Pet))

    async def _wait_for(self, kind, timeout):
        seen = self.seen(kind)
        if not seen:
            await asyncio.sleep(timeout)
            raise TimeoutError('no %s seen in %s s' % (kind.__name__, timeout))
        return seen[0]

    async def wait_for_observed_charger(self, timeout=None, include_existing=True):
        return await self._wait_for(objects.Charger, timeout)

    async def wait_for_observed_face(self, timeout=None, include_existing=True):
        return await self._wait_for(objects.Face, timeout)

    async def wait_for_observed_light_cube(self, timeout=None, include_existing=True):
        return await self._wait_for(objects.LightCube, timeout)

    async def wait_for_observed_pet(self, timeout=None, include_existing=True):
        return await self._wait_for(objects.Pet, timeout)

    async def wait_until_num_objects_visible(self, num, timeout=None):
        # nothing comes into view later here, so without a timeout there is nothing to wait for
        if len(self.visible_objects) < num and timeout:
            await asyncio.sleep(timeout)
        return len(self.visible_objects)

    async def define_custom_cube(self, custom_object_type, marker, size_mm, marker_width_mm, marker_height_mm,
                                 is_unique=True):
        self.defined.add((custom_object_type, marker))
        cozmo.report('define custom cube %s %s, %s mm' % (custom_object_type, marker, size_mm))

    def get_light_cube(self, cube_id):
        for cube in self.seen(objects.LightCube):
            if cube.cube_id == cube_id:
                return cube
        raise ValueError('no light cube %d' % cube_id)
