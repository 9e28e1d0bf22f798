"""Stand-in for the Cozmo robot, its app and SDK (none of them can run here).

A plain simulation written from what AllaRix's generated Python calls: one robot a Python
interpreter, made at the first connect from the scene file named by COZMO_WORLD.
"""
import asyncio
import logging

logger = logging.getLogger('cozmo')

#: every report of what the robot did, in order, as it was logged
reports = []


def report(message):
    """Logs one thing the robot did and keeps it."""
    reports.append(message)
    logger.info(message)


from . import behavior, exceptions, lights, objects, robot, util, world  # noqa: E402  (they use report)


def setup_basic_logging():
    """Shows the robot's reports on standard error, one line each."""
    logging.basicConfig(level=logging.INFO, format='%(name)s: %(message)s')


class _Connection:
    async def wait_for_robot(self):
        return robot.the_robot()


def connect(f):
    """Runs the coroutine function f(conn) to its end; the camera stops with it."""
    try:
        asyncio.run(f(_Connection()))
    finally:
        if robot.instance is not None:
            robot.instance.camera.stop()
