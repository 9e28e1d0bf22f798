"""Stand-in for the Cozmo robot, its app and SDK: the exception that ends a connection."""


class SDKShutdown(Exception):
    """Raised when the SDK shuts down while a program runs."""
