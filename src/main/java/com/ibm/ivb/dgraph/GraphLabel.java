package com.ibm.ivb.dgraph;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A node's label: a line of text with an optional image to its left.
 * @see GraphNode#getLabel
 */
public class GraphLabel extends GraphObject {
  private static final String kCBIBMCopyright = "(c) Copyright Example Vendor 1998";

  private String text;
  private Image image = null;
  private int imageWidth = 0;
  private int imageHeight = 0;
  private int gap = 0;

  /**
   * Constructs a GraphLabel with the specified text.
   * @param text the label text.
   * @see #GraphLabel(String, Image)
   */
  public GraphLabel(String text) {
    this.text = text;
  }

  /**
   * Constructs a GraphLabel with the specified text and image.
   * @param text the label text.
   * @param image the label's image.
   * @see #GraphLabel(String)
   * @see #setImage
   */
  public GraphLabel(String text, Image image) {
    this(text);
    this.image = image;
  }

  /**
   * Sets this label's image.
   * @param image the image, or <code>null</code> for none.
   */
  public void setImage(Image image) {
    this.image = image;
  }

  /**
   * Sizes the label to hold its image, scaled, beside its text.
   */
  public void calculateSize(FontMetrics fm, double scale) {
    imageWidth = imageHeight = gap = 0;
    if(image != null) {
      imageWidth = (int)(image.getWidth(null) * scale);
      imageHeight = (int)(image.getHeight(null) * scale);
      gap = (int)(4 * scale);
    }
    rect.width = imageWidth + gap + fm.stringWidth(text);
    rect.height = Math.max(imageHeight, fm.getHeight());
  }

  /**
   * Paints the image and the text at the label's location, in its color,
   * or its hilight color when selected.
   * @see #setColor
   * @see #setHilightColor
   */
  public void paint(Graphics g, FontMetrics fm, double scale) {
    if(image != null) {
      g.drawImage(image, rect.x, rect.y + (rect.height - imageHeight) / 2,
                  imageWidth, imageHeight, null);
    }
    g.setColor(isSelected() ? hcolor : color);
    g.drawString(text, rect.x + imageWidth + gap,
                 rect.y + (rect.height - fm.getHeight()) / 2 + fm.getAscent());
  }
}
