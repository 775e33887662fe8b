package com.ibm.ivb.dgraph;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class contains functions for loading images
 */
public class GRImageUtil {
   private final static String kCBIBMCopyright = "(c) Copyright Example Vendor 1998"; 
   
   protected static MediaTracker tracker;
   /**
    * MediaTracker needs a Component. This one is never shown.
    */
   protected static Component component = new Component() {};
   /**
    * Default class for the overloads that take no class; setRelativeClass changes it for all
    * callers.
    */
   static Class relative;

   static {
	 tracker = new MediaTracker(component);
	 relative = GRImageUtil.class;
   }

   /**
	* Reads an image resource and returns an Icon for that image.
	*
	* @param relative Class relative to which resource should be loaded
	* @param name     String containing the filename of the image for the icon
	* @return the icon, or null if the resource is missing, empty or unreadable
	*/
   static public Icon loadIcon(Class relative, String name) {
	 Image image = loadImageImpl(relative, name);
	 return image == null ? null : new ImageIcon(image);
   }

   /**
	* Reads an image resource and returns an Icon for that image.
	*
	* @param name String containing the filename of the image for the icon
	*
	* @see #loadImageImpl
	* @see #loadImage
	* @see #loadIcon(Class,String)
	*/
   static public Icon loadIcon(String name) {
	 return loadIcon(relative, name);
   }

   /**
	* Reads an image resource and returns an Image for that image.
	*
	* @param name String containing the filename of the image for the icon
	*
	* @see #loadImageImpl
	* @see #loadIcon(String)
	* @see #loadIcon(Class,String)
	*/
   static public Image loadImage(String name) {
	 return loadImage(relative, name);
   }

   /**
	* Reads an image resource and returns an Image for that image.
	*
	* @param relative Class relative to which resource should be loaded
	* @param name String containing the filename of the image for the icon
	*
	* @see #loadImageImpl
	* @see #loadIcon(String)
	* @see #loadIcon(Class,String)
	*/
   static public Image loadImage(Class relative, String name) {
	 Image image = loadImageImpl(relative, name);
	 // Make sure the image is fully loaded.
	 synchronized (tracker) {
	   tracker.addImage(image, 0);
	   try {
		 // Waits at most 5000 ms. After a timeout the image is returned even if it is not fully
		 // loaded.
		 tracker.waitForID(0, 5000); // 5 sec timeout
	   }
	   catch (InterruptedException ex) {
		 // The interrupt is only reported, and the image is still returned.
		 System.out.println("Interrupted while loading Image");
	   }
	   // Removing the image keeps the shared tracker from holding it after this load.
	   tracker.removeImage(image, 0);
	 }
	 return image;
   }

   /**
	* Loads the bytes of an image resource relative to the given class
	* and creates an image from them.
	*
	* @param relative Class relative to which resource should be loaded
	* @param name String containing the filename of the image for the icon
	*
	* @see #loadImage
	* @see #loadIcon(String)
	* @see #loadIcon(Class,String)
	*/ 
   static Image loadImageImpl(Class relative, String name) {
	 byte buffer[] = null;

	 try {

	   // Per Class.getResourceAsStream, a name without a leading "/" is resolved in the package of
	   // relative.
	   InputStream is = relative.getResourceAsStream(name);

	   if (is == null) {
		 System.err.println(relative.getName() + "/" + name + " not found.");
		 return null;
	   }

	   ByteArrayOutputStream bas = new ByteArrayOutputStream(1024);

	   is = new BufferedInputStream(is);
	   
	   byte buf[] = new byte[1024];
	   int len;     

	   // Copies in 1024-byte chunks until read returns -1 at end of stream.
	   while ( (len=is.read(buf)) > 0) {
		 bas.write(buf, 0, len);
	   }

	   is.close();
	   bas.flush();

	   buffer = bas.toByteArray();

	   // An empty resource is treated like a missing one, so no image is created from no data.
	   if (buffer.length == 0) {
		 System.err.println("warning: " + name + " is zero-length");
		 return null;
	   }
	 }
	 catch (IOException e) {
	   // Report the error and give up
	   System.err.println(e.toString());
	   return null;
	 }
	 
	 return Toolkit.getDefaultToolkit().createImage(buffer);
   }

   static public void setRelativeClass(Class c) {
	 relative = c;
   }

   static public Class getRelativeClass() {
	 return relative;
   }
}
