package com.ibm.ivb.dgraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A base class for objects that can be added to a <code>Graph</code>.
 * This class shouldn't be instantiated directly but instead subclassed.
 */
public abstract class GraphObject {
  /**
   * The type constants share one int range: SOLID and SOLID_3D serve as both line and fill types,
   * and GraphNode fills its body only for those two.
   */
  private static final String kCBIBMCopyright = "(c) Copyright Example Vendor 1998";
  /** 
   * Constant used to indicate a solid line type. 
   * @see #setLineType
   */
  public static final int SOLID = 0;
  /** 
   * Constant used to indicate a 3D solid line type or a solid 
   * 3D fill type. 
   * @see #setLineType
   * @see #setFillType
   */
  public static final int SOLID_3D = 1;
  /** 
   * Constant used to indicate a dash line type. 
   * @see #setLineType
   */
  public static final int DASH = 2;
  /** 
   * Constant used to indicate that a node should not be filled. 
   * @see #setFillType
   */
  public static final int EMPTY = 3;
  /** 
   * Constant used to indicate a fill type. 
   * @see #setFillType
   */
  public static final int FILL = 4;

  /**
   * Stays null until setUserData is called.
   */
  Object udata = null;
  boolean visible = true;
  boolean selected = false;
  boolean opened = false;
  int lineType = SOLID;
  /**
   * New objects start unfilled with a solid line; subclasses such as GraphNode replace these in
   * their constructors.
   */
  int fillType = EMPTY;
  Color color = Color.black;
  Color hcolor = Color.red;
  /**
   * Bounds in pixels. getBounds hands out this very object, so changing it moves or resizes this
   * object, while getSize and getLocation return copies.
   */
  Rectangle rect = new Rectangle();

  /**
   * Returns whether this object is selected.
   * @see #setSelected
   */
  public boolean isSelected() {
    return selected;
  }

  /**
   * Sets this object's selected state to the state specified.
   * @see #isSelected
   */
  public void setSelected(boolean state) {
    // Only the flag changes; nothing is repainted here.
    selected = state;
  }

  /**
   * Returns true if this object has been touched (i.e. for sub-graphs).
   * @see #setOpened
   */
  public boolean isOpened() {
    return opened;
  }

  /**
   * Sets this object's opened state to the state specified.
   * @see #isOpened
   */
  public void setOpened(boolean state) {
    opened = state;
  }

  /**
   * Returns true if this object is visible.
   * @see #setVisible
   */
  public boolean isVisible() {
    return visible;
  }

  /**
   * Sets the visiblity of this object.
   * @see #isVisible
   */
  public void setVisible(boolean state) {
    // Only this object's flag; GraphNode's parent and child counts read it.
    visible = state;
  }

  /**
   * Sets the line type. Must be one of <code>SOLID</code> or <code>DASH</code>
   * @see #getLineType
   */
  public void setLineType(int lineType) {
    this.lineType = lineType;
  }

  /**
   * Returns the line type.
   * @see #setLineType
   */
  public int getLineType() {
    return lineType;
  }

  /**
   * Sets the fill type. Must be one of <code>EMPTY</code> 
   * or <code>FILL</code>.
   * @param fillType fill type.
   * @see #getFillType
   */
  public void setFillType(int fillType) {
    this.fillType = fillType;
  }

  /**
   * Returns the fill type.
   * @see #setFillType
   */
  public int getFillType() {
    return fillType;
  }

  /**
   * Sets the color of this object to the color specified.
   * @param color the new color.
   * @see #getColor
   * @see #setHilightColor
   */
  public void setColor(Color color) {
    this.color = color;
  }

  /**
   * Returns the current color of the object.
   * @see #setColor
   * @see #getHilightColor
   */
  public Color getColor() {
    return color;
  }

  /**
   * Sets the highilight color of this object.
   * @param color the new hilight color.
   * @see #getHilightColor
   * @see #setColor
   */
  public void setHilightColor(Color color) {
    this.hcolor = color;
  }

  /**
   * Returns the current hilight color of the object.
   * @see #setHilightColor
   * @see #getColor
   */
  public Color getHilightColor() {
    return hcolor;
  }

  /**
   * Paints the object. Overriden by subclasses.
   */
  public abstract void paint(Graphics g, FontMetrics fm, double scale);

  /**
   * Returns the size of the object.
   * @see #getBounds 
   */
  public Dimension getSize() {
    return rect.getSize();
  }

  /**
   * Returns the location of the object.
   * @see #setLocation
   * @see #getBounds 
   */
  public Point getLocation() {
    return rect.getLocation();
  }

  /**
   * Sets the location of the object to the coordinates specified.
   * @param x x coordinate.
   * @param y y coordinate.
   * @see #getLocation
   */
  public void setLocation(int x, int y) {
    // Moves the top-left corner only; width and height stay as calculateSize left them.
    rect.x = x;
    rect.y = y;
  }

  /**
   * Returns this object's bounding rectangle.
   * @see #setLocation
   * @see #getLocation
   * @see #getSize
   */
  public Rectangle getBounds() {
    return rect;
  }

  /**
   * Returns true if this object's bounding rectangle contains the point specified.
   */
  public boolean contains(int x, int y) {
    // Rectangle.contains excludes the right and bottom edges and is false for a zero-size
    // rectangle, so an object whose size was never calculated contains no point.
    return rect.contains(x, y);
  }

  /**
   * Returns true if this object's bounding rectangle contains the point specified.
   */
  public boolean contains(Point loc) {
    return rect.contains(loc);
  }

  /**
   * Calculates the object's size based on the size of its contents relative
   * to the scale specified.
   */
  public abstract void calculateSize(FontMetrics fm, double scale);

  /**
   * Set the user data associated with the object to the data specified.
   * User data can be any object.
   * @param udata the user data object.
   * @see #getUserData
   */
  public void setUserData(Object udata) {
    this.udata = udata;
  }

  /**
   * Returns the user data associated with the object. 
   * May be <code>null</code> if no user data has been associated 
   * with the object.
   * @see #setUserData
   */
  public Object getUserData() {
    return udata;
  }
}
