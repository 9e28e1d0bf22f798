package allarix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.stream.IntStream;

import jep.Jep;
import jep.SubInterpreter;
import jep.JepException;

public class AllaRix implements Closeable
{
	/**
	 * A Jep interpreter is tied to the thread that created it, so every call, including close,
	 * must come from the thread that constructed this object.
	 */
	private final Jep jep = new SubInterpreter(); //jep is not thread safe
  //if running multiple threads you will need synchronized blocks around jep-interfacing code
  

  //function(s) for asyncronous python interactions
  private final  static String functionWrapper = "async def wrapper(sdk_conn):\n"
    +" try:\n"
    +"  robot = await sdk_conn.wait_for_robot()\n"
    +"  await f(robot)\n"
    +" except exceptions.SDKShutdown:\n"
    +"  pass\n";
    
   //function to recursively flatten lists
   private final static String flattenFunction = "def flatten(l, ltypes=(list, tuple)):\n"
     +"  ltype = type(l)\n"
     +"  l = list(l)\n"
     +"  i = 0\n"
     +"  while i < len(l):\n"
     +"      while isinstance(l[i], ltypes):\n"
     +"          if not l[i]:\n"
     +"              l.pop(i)\n"
     +"              i -= 1\n"
     +"              break\n"
     +"          else:\n"
     +"              l[i:i + 1] = l[i]\n"
     +"      i += 1\n"
     +"  return ltype(l)\n";
     
     //helper to get an position a little way (given by dist along the target's heading) in front of the targetpose.
     private final static String poseInFrontFunction = "def pose_in_front(robotpose,targetpose,dist):\n"
       +" pos = targetpose.position - cozmo.util.Vector3(dist*math.cos(targetpose.rotation.angle_z.radians),dist*math.sin(targetpose.rotation.angle_z.radians),0.0)\n"
       +" return cozmo.util.Pose(pos.x,pos.y,pos.z,angle_z=targetpose.rotation.angle_z)";
       

		 public AllaRix() throws JepException
		 {
		  jep.eval("import cozmo");
		  jep.eval("import logging");
		  jep.eval("import time");
		  // These imports must exist before any generated code runs. pose_in_front uses math and
		  // cozmo.util, the light helpers use time.sleep, the camera helper asyncio.sleep, and
		  // wrapper uses exceptions.
		  jep.eval("import math");
		  jep.eval("import asyncio");
		  
		  jep.eval("from cozmo import exceptions");
      	  
      	  // This runs after "import cozmo" because it is called through that module.
      	  jep.eval("cozmo.setup_basic_logging()");
		 }
		 
		 
		 /**
		  run the supplied code on the robot - the code is the main body of the
		  function, so the robot variable must be named r.
		 */
		 private synchronized void run(final String code) throws JepException
		 {
		  System.out.println("program>> "+code);
		  // The code becomes the body of async def f, so its first line needs no indent but every
		  // later line must start with one space, and nested blocks need more. Callers therefore
		  // join their lines with "\n ".
		  jep.eval("async def f(r: cozmo.robot.Robot):\n "+code);
		  // wrapper looks up f by name when it runs, so it always calls the f defined just above.
		  // An SDKShutdown is swallowed, so f ends without raising and v keeps any earlier value.
		  jep.eval(functionWrapper);
		  jep.eval("cozmo.connect(wrapper)");
		 }
		 
		 /**
		 * evaluate the supplied python code, and return the result. The result must
		 be a python expression that returns something assignable to a single value
		 (while more interesting python expressions can be returned they can't then be 
		 cast to a CPython object)
		 */
		 private synchronized Object eval(final String code) throws JepException
		 {
		  System.out.println("program>> "+code);
		  // The first line of code is assigned to the Python global v. Later lines, each indented
		  // one space, may rework v before f returns. v stays set between calls because it is a
		  // global.
		  jep.eval("async def f(r: cozmo.robot.Robot):\n global v\n v="+code);
		  jep.eval(functionWrapper);
		  jep.eval("cozmo.connect(wrapper)");
		  // This reads v only after cozmo.connect has returned, so it sees whatever f last
		  // assigned.
		  return jep.getValue("v");
		 }
		 
		 /**
		 defines a function to call inside a code block.
		 
		 once defined it can then be used in calls to run() or eval().
		 */
		 private synchronized void define(final String fn) throws JepException
		 {
		  // The function stays defined in the interpreter, so later run and eval calls can use it.
		  // Defining it again replaces it.
		  jep.eval(fn);
		 }
		 
	
		//convert standard java true / false booleans to Python literals
		private synchronized String pythonBoolean(final boolean b)
		{
		 final String temp = String.valueOf(b);
		 // For example, true gives "true" and then "True", Python's literal.
		 return temp.substring(0,1).toUpperCase()+temp.substring(1);
		}
		
		//convert from a java colour to a cozmo Color object
		private synchronized String cozmoColour(final Color col)
		{
		 // Only red, green and blue are sent, so alpha is dropped. For example, Color.RED gives
		 // cozmo.lights.Color(rgb=(255,0,0)).
		 return "cozmo.lights.Color(rgb=("+col.getRed()+","+col.getGreen()+","+col.getBlue()+"))";
		}
		
		//reads a pose from a flat array starting at start
		private static ObjectPose readPoseFrom(final ArrayList a, final int start)
		{
		 // The pose is ten consecutive entries: x, y, z, q0 to q3, is_accurate, is_valid,
		 // origin_id. Callers put it at index 2, so their next field is at index 12. Every number
		 // must arrive as a Python float, because a Python int comes back as Long and the Double
		 // cast then throws.
		 final Position3D p = new Position3D((Double)a.get(start),(Double)a.get(start+1),(Double)a.get(start+2)); 
		 final Quaternion q = new Quaternion((Double)a.get(start+3),(Double)a.get(start+4),(Double)a.get(start+5),(Double)a.get(start+6));
		 
		 final boolean is_accurate = (Boolean)a.get(start+7);
		 final boolean is_valid = (Boolean)a.get(start+8);
		 // origin_id must be a Python int, which Jep returns as Long.
		 final long origin_id = (Long)a.get(start+9);
		  
		 return new ObjectPose(p,q,is_accurate,is_valid,origin_id);
		}
		
		///////////////////////////////////////////////////////////////////////////
		// ::API MAPPINGS::
		///////////////////////////////////////////////////////////////////////////

		/**Say the given text on the robot (english language only)*/
		public synchronized void say(final String text)  throws JepException
		{
		  //escape the text so it stays a single python string literal
		  final String escaped = String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
		  // Backslashes are doubled before quotes are escaped, otherwise the backslash added
		  // before each quote would itself be doubled. For example, say "hi" becomes say \"hi\". A
		  // null text is spoken as "null".
		  run("await r.say_text(\""+escaped+"\").wait_for_completed()");
		}

		/**
		Gets the current voltage of the robots battery.
		*/
		public synchronized double getBatteryVoltage()  throws JepException
		{
		 return (double)eval("r.battery_voltage");
		}

		/**
		Gets the serial number of the connected Cozmo robot.
    */
		public synchronized long getRobotId()  throws JepException
		{
		 return (long)eval("r.robot_id");
		}

		/**Gets the most recent reading from the robot's gyro sensor.*/
		public synchronized Vector3D getGyroReading()  throws JepException
		{
		 ArrayList<Double> temp = ((ArrayList<Double>)eval("[r.gyro.x,r.gyro.y,r.gyro.z]"));
		 if (temp == null) return null;
		 return new Vector3D(temp.get(0),temp.get(1),temp.get(2));
		}

		/**
		Gets the most recent reading from the robot's accelerometer.
		*/
		public synchronized Vector3D getAccelerometerReading()  throws JepException
		{
		 final ArrayList<Double> temp = ((ArrayList<Double>)eval("[r.accelerometer.x,r.accelerometer.y,r.accelerometer.z]"));
		 if (temp == null) return null;
		 return new Vector3D(temp.get(0),temp.get(1),temp.get(2));
		}

		/**
		Returns true if either of cozmo's wheels are in motion.
		*/
		public synchronized boolean areWheelsMoving()  throws JepException
		{
		 return (boolean)eval("r.are_wheels_moving");
		}

		/**
		Gets the ID of the object currently being carried (if any).
		*/
		public synchronized long getCarriedObjectId()  throws JepException
		{
		 return (long)eval("r.carrying_object_id");
		}

		/**
		Gets the ID of the object the carried object is currently on top of (if any).
		*/
		public synchronized long getObjectAboveCarriedObjectId()  throws JepException
		{
		 return (long)eval("r.carrying_object_on_top_id");
		}

		/**
		Gets the current angle of Cozmos head in radians.
		*/
		public synchronized double getHeadAngle()  throws JepException
		{
		 return (double)eval("r.head_angle.radians");
		}

	/**
		Gets the current angle of the forklift arm in radians.
		*/
		public synchronized double getForkliftAngle()  throws JepException
		{
		 return (double)eval("r.lift_angle.radians");
		}
		
		/**
		Gets the current height of the forklift in millimetres.
		*/
		public synchronized double getForkliftHeight() throws JepException
		{
		 return (double)eval("r.lift_height.distance_mm");
		}
		
		/**
		Gets the current forklift position - angle, height and ratio.
		*/
		public synchronized ForkliftPosition getForkliftPosition() throws JepException
		{
		 final ArrayList<Double> temp = ((ArrayList<Double>)eval("[r.lift_angle.radians, r.lift_height.distance_mm, r.lift_ratio]"));
		 // ForkliftPosition takes height first, then angle, then ratio, so indices 1 and 0 are
		 // swapped relative to the list.
		 return new ForkliftPosition(temp.get(1),temp.get(0),temp.get(2));
		}
		
		/**
		Gets the current position of the robot.
		*/
		public synchronized ObjectPose getPose() throws JepException
		{
		 return readPoseFrom(((ArrayList<Double>)eval("[r.pose.position.x, r.pose.position.y, r.pose.position.z, r.pose.rotation.q0, r.pose.rotation.q1, r.pose.rotation.q2, r.pose.rotation.q3, r.pose.is_accurate, r.pose.is_valid, r.pose.origin_id]")),0);
		}

		/**
		Returns true if the animation buffer is currently full.
		*/
		public synchronized boolean isAnimationBufferFull() throws JepException
		{
		 return (boolean)eval("r.is_anim_buffer_full");
		}

		/**
		True if Cozmo is currently animating.
		*/
		public synchronized boolean isAnimating() throws JepException
		{
		 return (boolean)eval("r.is_animating");
		}

		/**
		True if Cozmo is currently playing an idle animation.
		*/
		public synchronized boolean isAnimatingIdle() throws JepException
		{
		 return (boolean)eval("r.is_animating_idle");
		}

		/**
		True if there is a behaviour running.
		*/
		public synchronized boolean isBehaviourRunning() throws JepException
		{
		 return (boolean)eval("r.is_behavior_running");
		}

		/**
		True if Cozmo has a block in his forklift.
		*/
		public synchronized boolean isCarryingBlock() throws JepException
		{
		 return (boolean)eval("r.is_carrying_block");
		}

		/**
		True if Cozmo is charging.
		*/
		public synchronized boolean isCharging() throws JepException
		{
		 return (boolean)eval("r.is_charging");
		}

		/**
		True if Cozmo has detected a cliff.
		*/
		public synchronized boolean isCliffDetected() throws JepException
		{
		 return (boolean)eval("r.is_cliff_detected");
		}
		
		/**
		True if Cozmo is falling.
		*/
		public synchronized boolean isFalling() throws JepException
		{
		 return (boolean)eval("r.is_falling");
		}

		/**
		True if freeplay mode is active.
		*/
		public synchronized boolean isFreeplayModeActive() throws JepException
		{
		 return (boolean)eval("r.is_freeplay_mode_active");
		}

		/**
		True if Cozmos head is in the desired position.
		*/
		public synchronized boolean isHeadInDestinationPosition() throws JepException
		{
		 return (boolean)eval("r.is_head_in_pos");
		}

		/**
		True if the forklift is in the desired position.
		*/
		public synchronized boolean isForkliftInDestinationPosition() throws JepException
		{
		 return (boolean)eval("r.is_lift_in_pos");
		}
		
		/**
		Return true if Cozmo knows where he is in the world.
		*/
		public synchronized boolean isLocalised() throws JepException
		{
		 return (boolean)eval("r.is_localized");
		}

		/**
		Return true if Cozmo is moving.
		*/
		public synchronized boolean isMoving() throws JepException
		{
		 return (boolean)eval("r.is_moving");
		}

		/**
		Return true if Cozmo is on his charger platform.
		*/
		public synchronized boolean isOnCharger() throws JepException
		{
		 return (boolean)eval("r.is_on_charger");
		}
		
		/**
		True if Cozmo is traversing a path.
		*/
		public synchronized boolean isTraversingPath() throws JepException {
		 return (boolean)eval("r.is_pathing");
		}
		
		/**
		True if Cozmo has been picked up.
		*/
		public synchronized boolean hasBeenPickedUp() throws JepException
		{
		  return (boolean)eval("r.is_picked_up");
		}

	  /**
	  Returns true if Cozmo is preparing to pick-up or place an object, or is currently doing so.
	  */
		public synchronized boolean isPickingOrPlacing() throws JepException 
		{
		   return (boolean)eval("r.is_picking_or_placing");
		}

	  /**
	  Returns true if Cozmo appears to be active.
	  */
		public synchronized boolean isReady() throws JepException 
		{
		  return (boolean)eval("r.is_ready");
		}
		
		/**
		Enable or disable infrared lighting on Cozmo's head light.
		*/
		public synchronized void setInfraredEnabled(boolean turnOn) throws JepException {
		  run("r.set_head_light("+pythonBoolean(turnOn)+")");
		}
		
		/**
		Set the volume of Cozmo's voice speaker.
		*/
		public synchronized void setAudioVolume(double volume) throws JepException{
		 //note playback will sound distorted if volume is too high.
		  run("r.set_robot_volume("+volume+")");
		}
		
		/**
		Enable or disable stop on cliff detection.
		*/
		public synchronized void setStopAtCliffEnabled(boolean shouldStop) throws JepException{
		 run("r.enable_stop_on_cliff("+pythonBoolean(shouldStop)+")");
		}
		
		/**
		Sets whether to enable or disable facial expression estimation.
		*/
		public synchronized void setFacialExpressionEstimationEnabled(boolean doEstimation) throws JepException{
		  run("r.enable_facial_expression_estimation("+pythonBoolean(doEstimation)+")");
		}
		
		/**
		Turns off all of the colour emitting LEDs in the robots backpack.
		*/
		public synchronized void setAllBackpackLightsOff() throws JepException
		{
		 run("r.set_backpack_lights_off()");
		}
		
		/**
		Sets the colour of all of the robots backpack lights.
		@param colour the rgb colour to use
		@param time the time in seconds to maintain the lights
		*/
		public synchronized void setAllBackpackLightColours(Color colour, int time) throws JepException
		{
		 run("r.set_all_backpack_lights(cozmo.lights.Light(on_color="+cozmoColour(colour)+"))\n"+
		     " time.sleep("+time+")");
	   }
	   
	   /**
	   Sets the colour of all of the robots backpack lights indepentantly - ie, control each light colour separately.
	   @param light1 the colour to use for light 1
	   @param light2 the colour to use for light 5
	   @param light3 the colour to use for light 2
	   @param light4 the colour to use for light 3
	   @param light5 the colour to use for light 4
	   @param time the time in seconds to maintain the lights
	   */
	   public synchronized void setBackpackLightColours(Color light1, Color light2, Color light3, Color light4, Color light5, int time) throws JepException
	   {
	     // Parameters map to SDK lights as light1 to light1, light3 to light2, light4 to light3,
	     // light5 to light4 and light2 to light5, as the Javadoc lists.
	     run("r.set_backpack_lights("+
	         "light1=cozmo.lights.Light(on_color="+cozmoColour(light1)+"),"+
	         "light2=cozmo.lights.Light(on_color="+cozmoColour(light3)+"),"+
	         "light3=cozmo.lights.Light(on_color="+cozmoColour(light4)+"),"+
	         "light4=cozmo.lights.Light(on_color="+cozmoColour(light5)+"),"+
	         "light5=cozmo.lights.Light(on_color="+cozmoColour(light2)+"))\n"+
		     " time.sleep("+time+")");
	   }
	   
	   /**
	   Turns off all of the colour emitting LEDs in a light cube.
	   @param cubeID the ID of the cube to use - usually 1, 2 or 3
	   */
	   public synchronized void setLightCubeColoursOff(int cubeID) throws JepException
	   {
	     run("r.world.get_light_cube("+cubeID+").set_lights_off()");
	   }
	   
	   /**
	   Sets the colour of all of the lights of a light cube indepentantly - ie, control each light colour separately.
	   @param cubeID the ID of the cube to use - usually 1, 2 or 3
	   @param light1 the colour to use for light 1
	   @param light2 the colour to use for light 2
	   @param light3 the colour to use for light 3
	   @param light4 the colour to use for light 4
	   @param time the time in seconds to maintain the lights
	   */
	   public synchronized void setLightCubeColours(int cubeID, Color light1, Color light2, Color light3, Color light4, int time) throws JepException
	   {
	     run("r.world.get_light_cube("+cubeID+").set_light_corners(cozmo.lights.Light(on_color="+cozmoColour(light1)+"),"+
	         "cozmo.lights.Light(on_color="+cozmoColour(light2)+"),"+
	         "cozmo.lights.Light(on_color="+cozmoColour(light3)+"),"+
	         "cozmo.lights.Light(on_color="+cozmoColour(light4)+"))\n"+
		     " time.sleep("+time+")");
	   }
	   
	   /**
	   Sets all of the lights of a light cube to the same colour.
	   @param cubeID the ID of the cube to use - usually 1, 2 or 3
	   @param colour the colour to use for the cube
	   @param time the time in seconds to maintain the lights
	   */
	   public synchronized void setAllLightCubeColours(int cubeID, Color colour, int time) throws JepException
	   {
	     run("r.world.get_light_cube("+cubeID+").set_lights(cozmo.lights.Light(on_color="+cozmoColour(colour)+"))\n"+
		     " time.sleep("+time+")");
	   }
		
		/**
		Pauses execution and plays an animation with the given name.
		
		@param animation the animation to play
		@param repetitions the number of times to repeat the animation
		*/
		public synchronized void playAnimation(Animation animation, int repetitions) throws JepException{
		 // sdkName is placed inside double quotes unescaped, so it must not contain a quote.
		 run("await r.play_anim(\""+animation.sdkName+"\", "+repetitions+").wait_for_completed()");
		}
		
		
		/**
		render a bitmap on Cozmos face - accepts a 128x64 bitmap as a 1024 byte array, 1 bit = 1 pixel.
		
		@param bytes a 1024 byte array
		@param duration the time in seconds to maintain the display
		*/
		public synchronized void displayFaceImageBytes(byte[] bytes, double duration) throws JepException {
		  // 128 * 64 pixels at 1 bit each is 8192 bits, or 1024 bytes. A null array throws
		  // NullPointerException here.
		  if(bytes.length != 1024) throw new IllegalArgumentException("1024 bytes must be specified");
		  String pixels = "[";
		  for(int i = 0; i < (bytes.length-1); i++) {
		    // 0xFF& turns Java's signed byte into 0 to 255. For example, (byte)0xF0 is -16 and
		    // becomes 240.
		    pixels += (0xFF&bytes[i])+",";
	      }
	      // The last byte is appended separately so the list ends with "]" and not a trailing
	      // comma.
	      pixels += (0xFF&bytes[(bytes.length-1)])+"]";
		  // The SDK takes the duration in milliseconds.
		  run("await r.display_oled_face_image("+pixels+", "+(duration*1000)+", False).wait_for_completed()");
		}
		
		
		/**
		render an image on Cozmos face - accepts any java image data and scales / converts it to a 128x64 monochrome image.
		@param img the image to display
		@param duration the time in seconds to maintain the display
		*/
		public synchronized void displayFaceImage(BufferedImage img, double duration) throws JepException {
		  // TYPE_BYTE_BINARY packs 1 bit per pixel, 16 bytes per row, so 16 * 64 = 1024 bytes.
		  // That is exactly the length displayFaceImageBytes requires.
		  BufferedImage faceImg = new BufferedImage(128, 64, BufferedImage.TYPE_BYTE_BINARY);
		  Graphics2D g2 = faceImg.createGraphics();
		  g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		  // The image is drawn stretched to 128x64 regardless of its aspect ratio, and each pixel
		  // is mapped to black or white.
		  g2.drawImage(img, 0, 0, 128, 64, null);
		  g2.dispose();
		  // This is the raster's own backing array, passed on directly.
		  displayFaceImageBytes(((DataBufferByte) faceImg.getRaster().getDataBuffer()).getData(),duration);
		 }
		/**
		Fetch a frame from the camera - the image is 320x240 pixels,
		@param colour true for colour false for greyscale
		@param secs the number of seconds to sample for
		*/
		public synchronized BufferedImage getCameraImage(boolean colour, double secs) throws JepException
		{
		 define(flattenFunction);
		 // flatten turns the per-pixel tuples from getdata into one flat list, so each pixel takes
		 // consecutive entries. img is a Python global, emptied here so that a call whose sample
		 // gets no frame returns null and not an earlier call's frame.
		 define("img = None");
		 define("def handle_image(evt, **kwargs):\n global img\n img = flatten(list(evt.image.raw_image.getdata()))");
		 // The handler stays registered on the robot and sets img for each new frame until f
		 // returns. Frames arrive on the event loop, so f waits with asyncio.sleep, which leaves
		 // the loop free to run the handler.
		 run("r.add_event_handler(cozmo.world.EvtNewCameraImage, handle_image)\n"
		     +" r.camera.image_stream_enabled = True\n"
		     +" r.camera.color_image_enabled = "+pythonBoolean(colour)+"\n"
		     +" await asyncio.sleep("+secs+")");
		 // Python ints come back as Long, hence the Long element type.
		 ArrayList<Long> img = (ArrayList<Long>)eval("img");
		 // Null or empty means no frame was captured, and null is returned.
		 if ((img == null) || img.isEmpty()) return null;
		  BufferedImage bimg = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
		  // The list must hold three values per pixel in row-major order, 320*240*3 = 230400
		  // values in all, otherwise get(i+1) or setRGB fails.
		  for(int i = 0; i < img.size(); i+=3) {
		   //assumes java and python both save in r g b order
		   int red = (int)img.get(i).longValue();
		   int grn = (int)img.get(i+1).longValue();
		   int blu = (int)img.get(i+2).longValue();
		   //all pixels fully opaque (0xFF)
		   bimg.setRGB((i/3)%320, (i/3)/320,(0xFF000000 |((red<<16)&0x00FF0000)|((grn<<8)&0x0000FF00)|(blu&0x000000FF)));
		  } 
		 return bimg;
		}
		
		/**
		Gets how raised the forklift is, varying from 0 (all the way down) to 1 (all the way up).
		*/
		public synchronized double getForkliftPositionRatio() throws JepException
		{
		 return (double)eval("r.lift_ratio");
		}
		
		/**
		Sets the forklifts height, from 0 (all the way down) to 1 (all the way up).
		*/
		public synchronized void setForkliftHeight(double height) throws JepException
		{
		 run("await r.set_lift_height("+height+", 10, 10, 0, False, 0).wait_for_completed()");
		}
		
		
    /**
    Commands the forklift to run at the given speed.
    
    @param speed rads per sec
    */
		public synchronized void setForkliftMotorSpeed(double speed) throws JepException
		{
		 run("r.move_lift("+speed+")");
		}
		
		/**
		Sets the head angle in the current movement profile.
		@param radians the angle to set in radians
		*/
		public synchronized void setHeadAngle(double radians) throws JepException
		{
		 run("await r.set_head_angle(cozmo.util.Angle("+radians+"), 10, 10, 0, False, False, 0).wait_for_completed()");
		}
		
		/**
		Sets the head angle with a defined movement profile.
		@param radians the angle to set in radians
		@param maxSpeed maximum speed in radians / second
		@param acceleration the acceleration in radians/ second ^ 2
		*/
		public synchronized void setHeadAngle(double radians, double maxSpeed, double acceleration) throws JepException
		{
		 // The SDK takes acceleration before maximum speed, so the order is the reverse of this
		 // method's parameters.
		 run("await r.set_head_angle(cozmo.util.Angle("+radians+"), "+acceleration+", "+maxSpeed+", 0, False, False, 0).wait_for_completed()");
		}
		
		/**
		    Commands the head to move at the given speed.
    	
		@param speed rads per sec
		*/
		public synchronized void setHeadMotorSpeed(double speed) throws JepException
		{
		 run("r.move_head("+speed+")");
		}
		
		/**
		Gets the current speed of the left wheel in mm/s.
		*/
		public synchronized double getLeftWheelSpeed() throws JepException
		{
		 return (double)eval("r.left_wheel_speed.speed_mmps");
		}
		
		/**
		Gets the current speed of the right wheel in mm/s.
		*/
		public synchronized double getRightWheelSpeed() throws JepException
		{
		 return (double)eval("r.right_wheel_speed.speed_mmps");
		}
		
		 /**
    Tells Cozmo to drive in a straight line.
    
    @param distance how far to drive in millimetres
    @param speed how fast to drive in mm/s
    @param playAnimation whether to basic play driving animations
    */
    public synchronized void driveForward(double distance, double speed, boolean playAnimation) throws JepException
    {
     // The trailing False and 1 are in_parallel and num_retries.
     run("await r.drive_straight(cozmo.util.Distance("+distance+"), cozmo.util.Speed("+speed+"), "+pythonBoolean(playAnimation)+", False, 1).wait_for_completed()");
    }
		
		/**
    Ccommands each wheel to turn at the requested speeds.
    
    @param lwheelSpeed speed for the left wheel in mm/s (positive is forward, negative backward)
    @param rwheelSpeed speed for the right wheel in mm/s (positive is forward, negative backward)
    @param lwheelAcceleration acceleration for the left wheel
    @param rwheelAcceleration acceleration for the right wheel
    @param duration time for the motion to run for in seconds
    */
    public synchronized void setWheelSpeeds(double lwheelSpeed, double rwheelSpeed, double lwheelAcceleration, double rwheelAcceleration, double duration) throws JepException
    {
     // drive_wheels is awaited, so this returns only after duration seconds.
     run("await r.drive_wheels("+lwheelSpeed+","+rwheelSpeed+","+lwheelAcceleration+","+rwheelAcceleration+","+duration+")");
    }
		
		/**
    Ccommands the wheel motors with the four given values, passed in order.
    
    @param lwheelSpeed speed for the left wheel in mm/s (positive is forward, negative backward)
    @param rwheelSpeed speed for the right wheel in mm/s (positive is forward, negative backward)
    @param lwheelAcceleration acceleration for the left wheel
    @param rwheelAcceleration acceleration for the right wheel
    */
    public synchronized void setWheelSpeeds(double lwheelSpeed, double rwheelSpeed, double lwheelAcceleration, double rwheelAcceleration) throws JepException
    {
     run("r.drive_wheel_motors("+lwheelSpeed+","+rwheelSpeed+","+lwheelAcceleration+","+rwheelAcceleration+")");
    }
		
		/**
    Tells Cozmo to rotate in place by a given angle.

    @param angle the angle in radians
    */
    public synchronized void turnInPlace(double angle) throws JepException
    {
     run("await r.turn_in_place(cozmo.util.Angle("+angle+"), False, 0).wait_for_completed()");
    }
		
		/**
    Tells Cozmo to stop all running motor actions immediately.
    */
    public synchronized void stopAllMotors() throws JepException
    {
     run("r.stop_all_motors()");
    }
		
		
		/**
    Tells Cozmo to drive off of the charger contacts.
    */
    public synchronized void driveOffCharger() throws JepException
    {
     run("await r.drive_off_charger_contacts().wait_for_completed()");
    }
		
		/**
    Tells Cozmo to drive backwards onto the charger.
    
    Generally expects that Cozmo is already lined up facing the charger and may not work if Cozmo is not facing it.
    */
    public synchronized void reverseOntoCharger() throws JepException
    {
     run("r.backup_onto_charger()");
    }
		
		/**
    Gets the object id referring the the object the robot is localized to.
    */
    public synchronized long getLocalisationReferenceObjectId() throws JepException
    {
     return (long)eval("r.localized_to_object_id");
    }
		
		/**
    Returns the number of faces that are current visible.
    */
    public synchronized long getVisibleFaceCount() throws JepException
    {
     return (long)eval("r.world.visible_face_count()");
    }
		
		/**
    Returns the number of objects that are current visible.
    */
    public synchronized long getVisibleObjectCount() throws JepException
    {
     return (long)eval("r.world.visible_object_count()");
    }
		
		/**
    Returns the number of pets that are current observed.
    */
    public synchronized long getVisiblePetCount() throws JepException
    {
     return (long)eval("r.world.visible_pet_count()");
    }
    
    /**
    Waits for any charger to be observed.
    
    The robot must be able to see the charger for the event to be received.
    @param timeout time in seconds to wait before timing out and raising TimeoutException
    @param abortIfStuck if true abort if Cozmo gets stuck
    @return charger the observed charger or null
    */
    public synchronized Charger waitForObservedCharger(double timeout, boolean abortIfStuck) throws JepException, TimeoutException
    {      
     try {
      // The first line sets v to the observed charger or None. The indented lines then flatten it
      // into a list: visible, time, the ten pose entries at 2 to 11, then fields from 12. None
      // becomes an empty list.
      final ArrayList c = ((ArrayList)eval(
      "await r.world.wait_for_observed_charger("+timeout+","+pythonBoolean(abortIfStuck)+")\n"+
      " if v is not None:\n  v = [v.is_visible,v.last_observed_time,"+
      "v.pose.position.x, v.pose.position.y, v.pose.position.z, v.pose.rotation.q0, v.pose.rotation.q1, v.pose.rotation.q2, v.pose.rotation.q3, v.pose.is_accurate, v.pose.is_valid, v.pose.origin_id,"+
      "v.time_since_last_seen,v.descriptive_name,v.object_id]"+
      "\n else:\n  v=[]"));
      
      // An empty list means nothing was observed, and the caller gets null.
      if ((c == null) || (c.isEmpty())) return null;
  
      final boolean visible = (boolean)c.get(0);
      final double lastObservedTime = (double)c.get(1);
      final ObjectPose pose = readPoseFrom(c,2);
      
      final double timeSinceLastSeen = (double)c.get(12);
      final String descName = (String)c.get(13);
      final long objectId = (long)c.get(14);
      
      return new Charger(visible,lastObservedTime,pose,timeSinceLastSeen,descName,objectId);
      
      } catch(JepException ex) {
       // A timeout is recognised only by "TimeoutError" appearing in the Python exception text.
       // Any other Python failure is rethrown unchanged.
       if(ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       else throw ex;
      }
   }
   
   /** 
    Waits for a face to be observed.
    The robot must be able to physically see the face for the event to be received.
   	 @param timeout time in seconds to wait before timing out and raising TimeoutException
   	 @param abortIfStuck if true abort if Cozmo gets stuck
   	 @return face the observed face or null
   	 */
   public synchronized Face waitForObservedFace(double timeout, boolean abortIfStuck) throws JepException, TimeoutException
   {      
     try {
      final ArrayList c = ((ArrayList)eval(
      "await r.world.wait_for_observed_face("+timeout+","+pythonBoolean(abortIfStuck)+")\n"+
      " if v is not None:\n  v = [v.is_visible,v.last_observed_time,"+
      "v.pose.position.x, v.pose.position.y, v.pose.position.z, v.pose.rotation.q0, v.pose.rotation.q1, v.pose.rotation.q2, v.pose.rotation.q3, v.pose.is_accurate, v.pose.is_valid, v.pose.origin_id,"+
      "v.time_since_last_seen,v.face_id,v.expression,v.expression_score,v.name]"+
      "\n else:\n  v=[]"));
      
      if ((c == null) || (c.isEmpty())) return null;
  
      final boolean visible = (boolean)c.get(0);
      final double lastObservedTime = (double)c.get(1);
      final ObjectPose pose = readPoseFrom(c,2);
      
      final double timeSinceLastSeen = (double)c.get(12);
      final long faceId = (long)c.get(13);
  	  final String expression = (String)c.get(14);
      final long expressionScore = (long)c.get(15);
      final String name = (String)c.get(16);
      
      // expression must be non-null and, once upper-cased, match a Face.Expression constant,
      // otherwise valueOf throws. For example "happy" maps to HAPPY.
      return new Face(visible,lastObservedTime,pose,timeSinceLastSeen,faceId, Face.Expression.valueOf(expression.toUpperCase()),expressionScore,name);
      
      } catch(JepException ex) {
       if(ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       else throw ex;
      }
   }
   
   /** 
    Waits for any light cube to be observed.
    The robot must be able to see the light cube for the event to be received.
    @param timeout time in seconds to wait before timing out and raising TimeoutException
    @param abortIfStuck if true abort if Cozmo gets stuck
    @return cube the observed light cube or null
    */
   public synchronized LightCube waitForObservedLightCube(double timeout, boolean abortIfStuck) throws JepException, TimeoutException
   {      
     try {
      final ArrayList c = ((ArrayList)eval(
      "await r.world.wait_for_observed_light_cube("+timeout+","+pythonBoolean(abortIfStuck)+")\n"+
      " if v is not None:\n  v = [v.is_visible,v.last_observed_time,"+
      "v.pose.position.x, v.pose.position.y, v.pose.position.z, v.pose.rotation.q0, v.pose.rotation.q1, v.pose.rotation.q2, v.pose.rotation.q3, v.pose.is_accurate, v.pose.is_valid, v.pose.origin_id,"+
      "v.time_since_last_seen,v.battery_percentage,v.battery_voltage,v.cube_id,v.is_connected,v.is_moving,"+
      "v.last_moved_start_time,v.last_moved_time,v.last_tapped_time,v.descriptive_name,v.object_id]"+
      "\n else:\n  v=[]"));
      
      if ((c == null) || (c.isEmpty())) return null;
  
      final boolean visible = (boolean)c.get(0);
      final double lastObservedTime = (double)c.get(1);
      final ObjectPose pose = readPoseFrom(c,2);
      final double timeSinceLastSeen = (double)c.get(12);
      
      // Battery readings and the last move and tap times can be None, and they map to -1.0 in that
      // case. The other fields are cast directly and must not be None.
      final double battPct = c.get(13) == null ? -1.0 : (double)(c.get(13)) ;
      final double battVolt = c.get(14) == null ? -1.0 : (double)(c.get(14)) ;
      final long cubeId = (long)c.get(15);
      final boolean connected = (boolean)c.get(16);
      final boolean moving = (boolean)c.get(17);
      final double lastMovedStartTime = c.get(18) == null ? -1.0 : (double)(c.get(18)) ;
      final double lastMovedTime = c.get(19) == null ? -1.0 : (double)(c.get(19)) ;
      final double lastTappedTime = c.get(20) == null ? -1.0 : (double)(c.get(20)) ;
      
      final String descName = (String)c.get(21);
      final long objectId = (long)c.get(22);
      
      return new LightCube(visible,lastObservedTime,pose,timeSinceLastSeen,descName,objectId,battPct,battVolt,cubeId,connected,moving,lastMovedStartTime,lastMovedTime,lastTappedTime);
      
      } catch(JepException ex) {
       if(ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       else throw ex;
      }
   }
   
   /**
   Wait for any Pet to be observed.
   The robot must be able to see the pet for the event to be received.
   @param timeout time in seconds to wait before timing out and raising TimeoutException
   @param abortIfStuck if true abort if Cozmo gets stuck
   @return pet the observed pet or null
   */
   public synchronized Pet waitForObservedPet(double timeout, boolean abortIfStuck) throws JepException, TimeoutException
   {      
     try {
      final ArrayList c = ((ArrayList)eval(
      "await r.world.wait_for_observed_pet("+timeout+","+pythonBoolean(abortIfStuck)+")\n"+
      " if v is not None:\n  v = [v.is_visible,v.last_observed_time,"+
      "v.pose.position.x, v.pose.position.y, v.pose.position.z, v.pose.rotation.q0, v.pose.rotation.q1, v.pose.rotation.q2, v.pose.rotation.q3, v.pose.is_accurate, v.pose.is_valid, v.pose.origin_id,"+
      "v.time_since_last_seen,v.pet_id,v.pet_type]"+
      "\n else:\n  v=[]"));
      
      if ((c == null) || (c.isEmpty())) return null;
  
      final boolean visible = (boolean)c.get(0);
      final double lastObservedTime = (double)c.get(1);
      final ObjectPose pose = readPoseFrom(c,2);
      final double timeSinceLastSeen = (double)c.get(12);
      
      final long petId = (long)c.get(13);
      final String petType = (String)c.get(14);
      
      // petType is upper-cased to match a Pet.Species constant, and an unmatched name throws.
      return new Pet(visible,lastObservedTime,pose,timeSinceLastSeen,petId,Pet.Species.valueOf(petType.toUpperCase()));
      
      } catch(JepException ex) {
       if(ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       else throw ex;
      }
   }
   
   /**
   Dock with a light cube using Pose information.
   
   @param cube cube to dock with
   @param approachAngle angle to approach the cube
   @deprecated this command is not available on the physical robot
   */
   @Deprecated
   public synchronized void dockWithCube(LightCube cube, double approachAngle) throws JepException
   {
     run("await r.dock_with_cube(**cube, cozmo.util.Angle("+approachAngle+"), **alignment, None, False, 0).wait_for_completed()");
   }
   
   /**
   Look for any observed cube within timeout seconds and then, if found, pick it up
   @param timeout time in seconds to wait for a light cube to become visible
   @param retries the number of times to retry picking up the cube
   */
   public synchronized void pickUpAnyObservedLightCube(double timeout, int retries) throws JepException, TimeoutException
   {      
     try {
       run("lookaround = r.start_behavior(cozmo.behavior.BehaviorTypes.LookAroundInPlace)\n"+
             " cube = await r.world.wait_for_observed_light_cube("+timeout+",True)\n "+
             "lookaround.stop()\n "+
             "await r.pickup_object(cube, num_retries="+retries+").wait_for_completed()");
      } catch(JepException ex) {
       if(ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       else throw ex;
      }
   }
   
   /**
   Look for a specific observed cube within timeout seconds and then, if found, pick it up
   @param cubeID the cube id (1,2 or 3) to look for
   @param timeout time in seconds to wait for that light cube to become visible
   @param retries the number of times to retry picking up the cube
   */
   public synchronized void pickUpObservedLightCube(long cubeID, double timeout, int retries) throws JepException, TimeoutException
   {      
     try {
       run("lookaround = r.start_behavior(cozmo.behavior.BehaviorTypes.LookAroundInPlace)\n"+
             " cube = await r.world.wait_for_observed_light_cube("+timeout+",True)\n "+
             "lookaround.stop()\n "+
             "if cube.cube_id == "+cubeID+":\n "+
             " await r.pickup_object(cube, num_retries="+retries+").wait_for_completed()");
      } catch(JepException ex) {
       if(ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       else throw ex;
      }
   }
   
   /**
   Look for any observed light cube within timeout seconds and then, if found, roll it
   @param timeout time in seconds to wait for a light cube to become visible
   @param retries the number of times to retry rolling the cube
   */
   public synchronized void rollAnyObservedLightCube(double timeout, int retries) throws JepException, TimeoutException
   {      
     try {
       run("lookaround = r.start_behavior(cozmo.behavior.BehaviorTypes.LookAroundInPlace)\n"+
             " cube = await r.world.wait_for_observed_light_cube("+timeout+",True)\n "+
             "lookaround.stop()\n "+
             "await r.roll_cube(cube, num_retries="+retries+").wait_for_completed()");
      } catch(JepException ex) {
       if(ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       else throw ex;
      }
   }
   
   /**
   Look for a specific light cube within timeout seconds and then, if found, roll it
   @param cubeID the cube id (1,2 or 3) to look for
   @param timeout time in seconds to wait for that light cube to become visible
   @param retries the number of times to retry rolling that cube
   */
   public synchronized void rollObservedLightCube(long cubeID, double timeout, int retries) throws JepException
   {      
       run("lookaround = r.start_behavior(cozmo.behavior.BehaviorTypes.LookAroundInPlace)\n"+
             " cube = await r.world.wait_for_observed_light_cube("+timeout+",True)\n "+
             "lookaround.stop()\n "+
             "if cube.cube_id == "+cubeID+":\n "+
             " await r.roll_cube(cube, num_retries="+retries+").wait_for_completed()");
   }
   
   /**
   Puts down a cube currently held in the forklift onto the ground immediately ahead of Cozmo.
   */
   public synchronized void putDownCarriedCubeOnGround() throws JepException 
   {
     run("await r.place_object_on_ground_here().wait_for_completed()");
   }
   
   /**
   Intended to place the carried cube on top of another cube.
   
   @deprecated This function is not availableo n the physical hardware (use the Custom Obects API instead)
   */
   @Deprecated
   public synchronized void putDownCarriedCubeOnCube() throws JepException 
   {
     run("await r.place_object_on_ground_here()");
   }

	/**
	  Tells Cozmo to go and get a custom cube and then drive into it.
	
	  Causes Cozmo to move his head, drive around and pick-up a custom object.
    @param custom_object_type the CustomObjectType to use to define the custom cube
    @param marker the CustomMarker of the custom cube
    @param cube_size the size of the cube in mm
    @param marker_size the width and height of the marker in mm
    @param timeout time in seconds to wait for the custom object to become visible
    @param is_unique True if this is the only custom object of its type
	*/

   public synchronized void pickUpCustomCube(CustomObjectId custom_object_type, CustomObjectMarker marker, double cube_size, double marker_size, double timeout, boolean is_unique) throws JepException, TimeoutException, ObjectLostException
   {
     try 
     {
       define(poseInFrontFunction);
       run(
        "await r.world.define_custom_cube(cozmo.objects.CustomObjectTypes."+custom_object_type.sdkName+", cozmo.objects.CustomObjectMarkers."+marker.sdkName+","+
			               cube_size+","+marker_size+","+marker_size+","+pythonBoolean(is_unique)+")\n "+
					 "await r.set_lift_height(0).wait_for_completed()\n "+
					 "lookaround = r.start_behavior(cozmo.behavior.BehaviorTypes.LookAroundInPlace)\n "+
					 "await r.world.wait_until_num_objects_visible(1,timeout="+timeout+")\n "+
					 "lookaround.stop()\n "+
           "objects = list(r.world.visible_objects)\n "+
           "if (len(objects) == 0):\n "+ //if (cozmo sees no objects)
           " raise Exception(\"lost\")\n "+
           "if (len(objects) > 0 and objects[0].object_type == cozmo.objects.CustomObjectTypes."+custom_object_type.sdkName+"):\n "+
           IntStream.of(150,120,90).mapToObj(i -> " await r.go_to_pose(pose_in_front(r.pose,objects[0].pose,"+i+")).wait_for_completed()\n ").reduce(String::concat).orElse("")+
           " await r.world.wait_until_num_objects_visible(1)\n "+
           " objects = list(r.world.visible_objects)\n "+
			" if (len(objects) == 0):\n "+ //if (cozmo sees no objects)
			"  raise Exception(\"lost\")\n "+
           " if (len(objects) > 0):\n "+
           //cozmo drives forwards to pick it up
           "  await r.drive_straight(cozmo.util.Distance(50), cozmo.util.Speed(20)).wait_for_completed()\n "+
           "  await r.set_lift_height(1,5,5).wait_for_completed()"
           );
    } 
    catch (JepException ex) 
    {
       // TimeoutError is checked before "lost", so a message holding both becomes a
       // TimeoutException.
       if (ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       // "lost" matches the Exception("lost") raised in the generated code when no object is
       // visible.
       if (ex.getMessage().contains("lost")) throw new ObjectLostException(ex.getMessage());
       else throw ex;
    }
   }
	/**
	  Tells Cozmo to go and get a custom cube and then drive into it. If a stack of cubes is detected then cozmo will lift the top cube first
	  Causes Cozmo to move his head, drive around and pick-up a custom object.
    @param custom_object_type the CustomObjectType to use to define the custom cube
    @param marker the CustomMarker of the custom cube
    @param cube_size the size of the cube in mm
    @param marker_size the width and height of the marker in mm
    @param timeout time in seconds to wait for the custom object to become visible
    @param is_unique True if this is the only custom object of its type
	 */

   public synchronized void pickUpStackedCustomCube(CustomObjectId custom_object_type, CustomObjectMarker marker, double cube_size, double marker_size, double timeout, boolean is_unique) throws JepException, TimeoutException, ObjectLostException
   {
     try 
     {
       define(poseInFrontFunction);
       run(
       "await r.world.define_custom_cube(cozmo.objects.CustomObjectTypes."+custom_object_type.sdkName+", cozmo.objects.CustomObjectMarkers."+marker.sdkName+","+
       cube_size+","+marker_size+","+marker_size+","+pythonBoolean(is_unique)+")\n "+
       "await r.set_lift_height(0).wait_for_completed()\n "+
       "lookaround = r.start_behavior(cozmo.behavior.BehaviorTypes.LookAroundInPlace)\n "+
       "await r.world.wait_until_num_objects_visible(1,timeout="+timeout+")\n "+
       "lookaround.stop()\n "+
       "objects = list(r.world.visible_objects)\n "+
       "if (len(objects) == 0):\n "+ //if (cozmo sees no objects)
       " raise Exception(\"lost\")\n "+
       "if (len(objects) > 0 and objects[0].object_type == cozmo.objects.CustomObjectTypes."+custom_object_type.sdkName+"):\n "+
       " object_stacked = (objects[0].pose.position.z > 30)\n "+
       IntStream.of(180,140,120,100).mapToObj( i -> new StringBuilder()
           .append(" await r.go_to_pose(pose_in_front(r.pose,objects[0].pose,").append(i).append(")).wait_for_completed()\n ")
           .append(" if (object_stacked):\n ")
           .append("  await r.set_head_angle(cozmo.util.Angle(0.3)).wait_for_completed()\n ")
           .append("  time.sleep(1)\n ")
           .append("  await r.world.wait_until_num_objects_visible(1,timeout=2)\n ")
           .append("  objects = list(r.world.visible_objects)\n ")
           .append( " if (len(objects) == 0):\n ")
           .append("  raise Exception(\"lost\")\n ")
           .toString()).reduce(String::concat).orElse("")+
       " if (len(objects) > 0):\n "+
        "  if (object_stacked):\n "+
        "   await r.set_lift_height(0.75).wait_for_completed()\n "+
        "  await r.drive_straight(cozmo.util.Distance(70), cozmo.util.Speed(20)).wait_for_completed()\n "+
        "  await r.set_lift_height(1,5,5).wait_for_completed()\n "+
        "  if (object_stacked):\n "+
        "   await r.drive_straight(cozmo.util.Distance(-80), cozmo.util.Speed(20)).wait_for_completed()"
       );
    } 
    catch (JepException ex) 
    {
       if (ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       if (ex.getMessage().contains("lost")) throw new ObjectLostException(ex.getMessage());
       else throw ex;
    }
   }
   
/** 
 Places whatever cube cozmo is currently holding (if any) on top of the recently seen custom object cube specified in the function args
*/
public synchronized void stackCarriedCubeOnCustomCube(CustomObjectId custom_object_type, CustomObjectMarker marker, double cube_size, double marker_size, double timeout, boolean is_unique) throws JepException, TimeoutException, ObjectLostException 
 {
     try 
     {
       define(poseInFrontFunction);
       run(
       "await r.world.define_custom_cube(cozmo.objects.CustomObjectTypes."+custom_object_type.sdkName+", cozmo.objects.CustomObjectMarkers."+marker.sdkName+","+
       cube_size+","+marker_size+","+marker_size+","+pythonBoolean(is_unique)+")\n "+
       "await r.world.wait_until_num_objects_visible(1,timeout="+timeout+")\n "+
       "objects = list(r.world.visible_objects)\n "+
       "if (len(objects) == 0):\n "+ //if (cozmo sees no objects)
       " raise Exception(\"lost\")\n "+
       "if (len(objects) > 0 and objects[0].object_type == cozmo.objects.CustomObjectTypes."+custom_object_type.sdkName+"):\n "+
       IntStream.of(180,140,120,100).mapToObj( i -> " await r.go_to_pose(pose_in_front(r.pose,objects[0].pose,"+i+")).wait_for_completed()\n ").reduce(String::concat).orElse("")+
       " if (len(objects) > 0):\n "+
       "  await r.drive_straight(cozmo.util.Distance(46), cozmo.util.Speed(20)).wait_for_completed()\n "+
       "  await r.set_lift_height(0.75,5,5).wait_for_completed()\n "+
       "  await r.drive_straight(cozmo.util.Distance(-50), cozmo.util.Speed(20)).wait_for_completed()\n "+
       "  await r.set_lift_height(0).wait_for_completed()"
       );
    } 
    catch (JepException ex) 
    {
       if (ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       if (ex.getMessage().contains("lost")) throw new ObjectLostException(ex.getMessage());
       else throw ex;
    }
 }
 /**
 Tells Cozmo to go and get a custom cube and then drive to a specific point in front of it.
 @param custom_object_type -  CustomObjectType of the custom cube
 @param marker - CustomMarker of the custom cube
 @param cube_size - the size of the cube in mm
 @param marker_size - the width and height of the marker in mm
 @param timeout - how long to wait to see the cube.
 @param is_unique - True if this is the only custom object of its type
*/
 public synchronized void driveToCustomCube(CustomObjectId custom_object_type, CustomObjectMarker marker, double cube_size, double marker_size, double timeout, boolean is_unique) throws JepException, TimeoutException
 {
     try 
     {
       define(poseInFrontFunction);
       run(
        "await r.world.define_custom_cube(cozmo.objects.CustomObjectTypes."+custom_object_type.sdkName+", cozmo.objects.CustomObjectMarkers."+marker.sdkName+","+
			cube_size+","+marker_size+","+marker_size+","+pythonBoolean(is_unique)+")\n "+
			"await r.set_lift_height(0).wait_for_completed()\n "+
			"lookaround = r.start_behavior(cozmo.behavior.BehaviorTypes.LookAroundInPlace)\n "+
			"await r.world.wait_until_num_objects_visible(1,timeout="+timeout+")\n "+
			"lookaround.stop()\n "+
			"objects = list(r.world.visible_objects)\n "+
			"if (len(objects) > 0 and objects[0].object_type == cozmo.objects.CustomObjectTypes."+custom_object_type.sdkName+"):\n "+
			IntStream.of(150,120,90).mapToObj(i -> " await r.go_to_pose(pose_in_front(r.pose,objects[0].pose,"+i+")).wait_for_completed()").reduce((a, b) -> a + "\n " + b).orElse("")
		);
    } 
    catch (JepException ex) 
    {
       if (ex.getMessage().contains("TimeoutError")) throw new TimeoutException(ex.getMessage());
       else throw ex;
    }
 }
 
 /**
 * @deprecated this function is not implemented on the physical robot
 */
 @Deprecated
 public synchronized CustomObject waitForObservedCustomCube()
 {
    // This always returns null.
    return null; //no api for this
 }
   
	@Override public synchronized void close() throws IOException 
	{
			// After this the interpreter is gone, and any further call fails.
			jep.close();
	}
	
	public static void main(final String[] args) throws Exception
	{
	    // try-with-resources calls close, which releases the Jep interpreter even when say throws.
	    try (AllaRix bot = new AllaRix()) {
	    
	     //examples
	     bot.say("Testing");
	     bot.say("Test complete");
	    }
      }
	
}
