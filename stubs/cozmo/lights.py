"""Stand-in for the Cozmo robot, its app and SDK: light colours."""


class Color:
    def __init__(self, rgb=(0, 0, 0)):
        self.rgb = tuple(rgb)


class Light:
    def __init__(self, on_color=Color()):
        self.on_color = on_color


def describe(lights):
    """The colours of lights as #rrggbb words, for a report."""
    return ' '.join('#%02x%02x%02x' % light.on_color.rgb for light in lights)
