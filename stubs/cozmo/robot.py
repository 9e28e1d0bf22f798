"""Stand-in for the Cozmo robot, its app and SDK: the robot, its motors, lights, face and camera.

Actions complete at once in the robot's state, but for drive_wheels, which takes its duration.
Units: mm, rad, s, mm/s.
"""
import asyncio
import json
import math
import os
import time
import types

import cozmo
from . import behavior, lights, objects, util, world

TRACK_MM = 45.0  # between the wheels
GRIP_MM = 40.0  # from the robot's centre to a cube on its lift
HEAD_RANGE = (-0.44, 0.78)
#: readings that are not simulated, with their plain defaults; the scene's robot section may set them
READINGS = {'battery_voltage': 4.0, 'robot_id': 1, 'gyro': (0, 0, 0), 'accelerometer': (0, 0, 0),
            'localized_to_object_id': -1, 'carrying_object_on_top_id': -1, 'is_anim_buffer_full': False,
            'is_animating': False, 'is_animating_idle': False, 'is_cliff_detected': False, 'is_falling': False,
            'is_freeplay_mode_active': False, 'is_localized': False, 'is_pathing': False, 'is_picked_up': False,
            'is_picking_or_placing': False, 'is_ready': True}


def _height_mm(ratio):
    return 32.0 + 60.0 * ratio


def _angle(ratio):
    return math.asin((_height_mm(ratio) - 45.0) / 66.0)


def _ratio(angle):
    return (66.0 * math.sin(angle) + 13.0) / 60.0


LIFT_RANGE = (_angle(0.0), _angle(1.0))


def _wrap(angle):
    """The same heading in -pi..pi, as poses give it."""
    return math.atan2(math.sin(angle), math.cos(angle))

#: the robot of this interpreter, made at the first connect
instance = None


def the_robot():
    global instance
    if instance is None:
        scene = {}
        if os.environ.get('COZMO_WORLD'):
            with open(os.environ['COZMO_WORLD']) as f:
                scene = json.load(f)
        instance = Robot(scene)
    return instance


class Action:
    """An action, complete when it was given."""

    async def wait_for_completed(self):
        return self


class Robot:
    def __init__(self, scene):
        spec = scene.get('robot', {})
        for name, default in READINGS.items():
            value = spec.get(name, default)
            setattr(self, name, util.Vector3(*value) if isinstance(default, tuple) else type(default)(value))
        pose = spec.get('pose', {})
        self.x, self.y, self.heading = (float(pose.get(k, 0)) for k in ('x', 'y', 'angle_z'))
        self.start = self.t = time.monotonic()
        self.left = self.right = 0.0  # wheel speeds
        self.wheels_until = math.inf
        self.lift = self.lift_speed = 0.0  # ratio, rad/s
        self.head = self.head_speed = 0.0  # rad, rad/s
        self.carried = self.behavior = None
        self.head_light, self.robot_volume, self.stop_on_cliff, self.facial_expression_estimation = False, 0.5, True, False
        self.backpack = [lights.Light()] * 5
        self.handlers = []
        self.world = world.World(self, scene.get('objects', []))
        self.camera = Camera(self)

    def clock(self):
        """Seconds since the robot was made."""
        return time.monotonic() - self.start

    def update(self):
        """Brings what the running motors did up to now."""
        now = time.monotonic()
        dt = min(now, self.wheels_until) - self.t
        if dt > 0 and (self.left or self.right):
            v, w = (self.left + self.right) / 2, (self.right - self.left) / TRACK_MM
            if w:
                h = self.heading + w * dt
                self.x += v / w * (math.sin(h) - math.sin(self.heading))
                self.y -= v / w * (math.cos(h) - math.cos(self.heading))
                self.heading = _wrap(h)
            else:
                self.x += v * dt * math.cos(self.heading)
                self.y += v * dt * math.sin(self.heading)
        if now >= self.wheels_until:
            self.left = self.right = 0.0
            self.wheels_until = math.inf
        dt = now - self.t
        if self.lift_speed:
            angle = min(max(_angle(self.lift) + self.lift_speed * dt, LIFT_RANGE[0]), LIFT_RANGE[1])
            self.lift = min(max(_ratio(angle), 0.0), 1.0)
            if angle in LIFT_RANGE:
                self.lift_speed = 0.0
        if self.head_speed:
            self.head = min(max(self.head + self.head_speed * dt, HEAD_RANGE[0]), HEAD_RANGE[1])
            if self.head in HEAD_RANGE:
                self.head_speed = 0.0
        self.t = now
        self._carry()

    def _carry(self):
        """A carried cube rides on the lift, in front of the robot."""
        if self.carried is not None:
            cube = self.carried
            cube.x, cube.y = self.x + GRIP_MM * math.cos(self.heading), self.y + GRIP_MM * math.sin(self.heading)
            cube.z, cube.angle_z = _height_mm(self.lift), self.heading

    def _where(self):
        return '(%.1f, %.1f) heading %.3f' % (self.x, self.y, self.heading)

    def _move_to(self, what, x, y, heading):
        """Puts the robot at once where an action takes it; the wheels stop."""
        self._stop_wheels()
        self.x, self.y, self.heading = x, y, _wrap(heading)
        self._carry()
        cozmo.report('%s, now at %s' % (what, self._where()))
        return Action()

    def _stop_wheels(self):
        self.update()
        self.left = self.right = 0.0
        self.wheels_until = math.inf

    def _setting(self, name, value):
        setattr(self, name, value)
        cozmo.report('%s %s' % (name, value))

    # readings

    @property
    def pose(self):
        self.update()
        return util.Pose(self.x, self.y, 0.0, angle_z=util.Angle(self.heading))

    @property
    def left_wheel_speed(self):
        self.update()
        return util.Speed(self.left)

    @property
    def right_wheel_speed(self):
        self.update()
        return util.Speed(self.right)

    @property
    def are_wheels_moving(self):
        self.update()
        return bool(self.left or self.right)

    @property
    def is_moving(self):
        return self.are_wheels_moving or bool(self.lift_speed or self.head_speed)

    @property
    def is_head_in_pos(self):
        self.update()
        return not self.head_speed

    @property
    def is_lift_in_pos(self):
        self.update()
        return not self.lift_speed

    @property
    def lift_ratio(self):
        self.update()
        return self.lift

    @property
    def lift_height(self):
        return util.Distance(_height_mm(self.lift_ratio))

    @property
    def lift_angle(self):
        return util.Angle(_angle(self.lift_ratio))

    @property
    def head_angle(self):
        self.update()
        return util.Angle(self.head)

    @property
    def carrying_object_id(self):
        return -1 if self.carried is None else self.carried.object_id

    @property
    def is_carrying_block(self):
        return self.carried is not None

    @property
    def is_on_charger(self):
        self.update()
        return any(math.hypot(c.x - self.x, c.y - self.y) < 10.0 for c in self.world.seen(objects.Charger))

    @property
    def is_charging(self):
        return self.is_on_charger

    @property
    def is_behavior_running(self):
        return self.behavior is not None

    # speech, animation and settings

    def say_text(self, text):
        cozmo.report('say %r' % text)
        return Action()

    def play_anim(self, name, loop_count=1):
        cozmo.report('play_anim %s x%d' % (name, loop_count))
        return Action()

    def set_head_light(self, enable):
        self._setting('head_light', enable)

    def set_robot_volume(self, robot_volume):
        if not 0.0 <= robot_volume <= 1.0:
            raise ValueError('volume %s is not in 0..1' % robot_volume)
        self._setting('robot_volume', robot_volume)

    def enable_stop_on_cliff(self, enable):
        self._setting('stop_on_cliff', enable)

    def enable_facial_expression_estimation(self, enable):
        self._setting('facial_expression_estimation', enable)

    # motion

    def drive_straight(self, distance, speed, should_play_anim=True, in_parallel=False, num_retries=0):
        self.update()
        d = distance.distance_mm
        return self._move_to('drive_straight %.1f mm at %.1f mm/s' % (d, speed.speed_mmps),
                             self.x + d * math.cos(self.heading), self.y + d * math.sin(self.heading), self.heading)

    def turn_in_place(self, angle, in_parallel=False, num_retries=0):
        self.update()
        return self._move_to('turn_in_place %.3f rad' % angle.radians, self.x, self.y, self.heading + angle.radians)

    def go_to_pose(self, pose, relative_to_robot=False, in_parallel=False, num_retries=0):
        return self._move_to('go_to_pose', pose.position.x, pose.position.y, pose.rotation.angle_z.radians)

    async def drive_wheels(self, l_wheel_speed, r_wheel_speed, l_wheel_acc=None, r_wheel_acc=None, duration=None):
        self.drive_wheel_motors(l_wheel_speed, r_wheel_speed, l_wheel_acc, r_wheel_acc)
        if duration is not None:
            self.wheels_until = self.t + duration
            await asyncio.sleep(duration)
            self.update()

    def drive_wheel_motors(self, l_wheel_speed, r_wheel_speed, l_wheel_acc=None, r_wheel_acc=None):
        self._stop_wheels()
        self.left, self.right = float(l_wheel_speed), float(r_wheel_speed)
        cozmo.report('wheels %.1f %.1f mm/s' % (self.left, self.right))

    def stop_all_motors(self):
        self._stop_wheels()
        self.lift_speed = self.head_speed = 0.0
        cozmo.report('stop all motors, now at %s' % self._where())

    def set_lift_height(self, height, accel=10.0, max_speed=10.0, duration=0.0, in_parallel=False, num_retries=0):
        self.update()
        # a lift given no speed and no time to move in stays where it is
        ratio = min(max(float(height), 0.0), 1.0) if max_speed > 0 or duration > 0 else self.lift
        lowered = ratio < self.lift
        self.lift, self.lift_speed = ratio, 0.0
        self._carry()
        cozmo.report('lift to %.2f' % ratio)
        if lowered and self.carried is not None:  # the cube stays where the lift left it
            self.carried.moved()
            self.carried = None
        return Action()

    def move_lift(self, speed):
        self.update()
        self.lift_speed = float(speed)
        cozmo.report('lift motor %.2f rad/s' % self.lift_speed)

    def set_head_angle(self, angle, accel=10.0, max_speed=10.0, duration=0.0, warn_on_clamp=True,
                       in_parallel=False, num_retries=0):
        self.update()
        self.head, self.head_speed = min(max(angle.radians, HEAD_RANGE[0]), HEAD_RANGE[1]), 0.0
        cozmo.report('head to %.2f rad' % self.head)
        return Action()

    def move_head(self, speed):
        self.update()
        self.head_speed = float(speed)
        cozmo.report('head motor %.2f rad/s' % self.head_speed)

    # charger

    def backup_onto_charger(self, max_drive_time=3):
        chargers = self.world.seen(objects.Charger)
        if not chargers:
            raise ValueError('no charger to back onto')
        self._move_to('backup_onto_charger', chargers[0].x, chargers[0].y, chargers[0].angle_z)

    def drive_off_charger_contacts(self):
        return self._move_to('drive_off_charger_contacts', self.x + 60.0 * math.cos(self.heading),
                             self.y + 60.0 * math.sin(self.heading), self.heading)

    # cubes and behaviours

    def start_behavior(self, behavior_type):
        return behavior.Behavior(self, behavior_type)

    def _go_to_cube(self, what, cube):
        self.update()
        h = math.atan2(cube.y - self.y, cube.x - self.x)
        self._move_to('%s %s' % (what, cube.descriptive_name),
                      cube.x - GRIP_MM * math.cos(h), cube.y - GRIP_MM * math.sin(h), h)

    def pickup_object(self, obj, use_pre_dock_pose=True, in_parallel=False, num_retries=0):
        if self.carried is not None:
            raise ValueError('already carrying %s' % self.carried.descriptive_name)
        self._go_to_cube('pickup_object', obj)
        self.lift, self.carried = 1.0, obj
        self._carry()
        obj.moved()
        return Action()

    def roll_cube(self, cube, approach_angle=None, check_for_object_on_top=False, num_retries=0):
        self._go_to_cube('roll_cube', cube)
        cube.angle_z = _wrap(cube.angle_z + math.pi / 2)
        cube.moved()
        return Action()

    def place_object_on_ground_here(self, obj=None, num_retries=0):
        if self.carried is None:
            raise ValueError('nothing to place')
        cube = self.carried
        self.set_lift_height(0.0)
        cube.z = 0.0
        cozmo.report('placed %s at (%.1f, %.1f)' % (cube.descriptive_name, cube.x, cube.y))
        return Action()

    # backpack lights, face and camera

    def _backpack(self, backpack):
        self.backpack = backpack
        cozmo.report('backpack lights %s' % lights.describe(backpack))

    def set_backpack_lights_off(self):
        self._backpack([lights.Light()] * 5)

    def set_all_backpack_lights(self, light):
        self._backpack([light] * 5)

    def set_backpack_lights(self, light1, light2, light3, light4, light5):
        self._backpack([light1, light2, light3, light4, light5])

    def display_oled_face_image(self, screen_data, duration_ms, in_parallel=True):
        """screen_data: 128x64 pixels at one bit each, in 1024 values 0..255; duration_ms in milliseconds."""
        if len(screen_data) != 1024 or any(not 0 <= b <= 255 for b in screen_data):
            raise ValueError('a face image is 1024 values 0..255')
        cozmo.report('face image %d pixels lit for %s s' % (sum(bin(b).count('1') for b in screen_data), duration_ms / 1000))
        return Action()

    def add_event_handler(self, event, handler):
        self.handlers.append((event, handler))


class Frame:
    """A 320x240 test pattern: red runs across, green down and blue along the diagonal; grey is the diagonal."""

    def __init__(self, colour):
        self.colour = colour

    def getdata(self):
        return [(x % 256, y % 256, (x + y) % 256) if self.colour else ((x + y) % 256,) * 3
                for y in range(240) for x in range(320)]


class Camera:
    """While the stream is enabled, a task on the robot's event loop hands frames to its handlers; stop() ends it."""

    def __init__(self, robot):
        self.robot = robot
        self.color_image_enabled = False
        self._task = None

    @property
    def image_stream_enabled(self):
        return self._task is not None

    @image_stream_enabled.setter
    def image_stream_enabled(self, enabled):
        if not enabled:
            self.stop()
        elif self._task is None:
            self._task = asyncio.get_running_loop().create_task(self._stream())

    def stop(self):
        if self._task is not None:
            self._task.cancel()
            self._task = None

    async def _stream(self):
        # the first frame comes a frame's time after the stream is enabled, as a camera's would;
        # like the SDK's events, frames reach the handlers only while the loop is free to run
        while True:
            await asyncio.sleep(0.1)
            evt = world.EvtNewCameraImage(types.SimpleNamespace(raw_image=Frame(self.color_image_enabled)))
            for event, handler in list(self.robot.handlers):
                if event is world.EvtNewCameraImage:
                    handler(evt)
