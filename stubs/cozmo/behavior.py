"""Stand-in for the Cozmo robot, its app and SDK: behaviours, which run until stopped."""
import cozmo


class BehaviorTypes:
    LookAroundInPlace = 'LookAroundInPlace'


class Behavior:
    def __init__(self, robot, behavior_type):
        self.robot, self.behavior_type = robot, behavior_type
        robot.behavior = self
        cozmo.report('start behavior %s' % behavior_type)

    def stop(self):
        if self.robot.behavior is self:
            self.robot.behavior = None
        cozmo.report('stop behavior %s' % self.behavior_type)
