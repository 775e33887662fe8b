/*
 * Loads a ten by seven test resource both as an image and as an icon and checks both sizes, then
 * checks that a missing resource gives null for each.
 */
package com.ibm.ivb.dgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Image;

import javax.swing.Icon;

import org.junit.Test;

public class GRImageUtilTest {

  @Test
  public void loadsImagesAndIconsFromResources() {
    Image image = GRImageUtil.loadImage(GRImageUtilTest.class, "test.png");
    assertEquals(10, image.getWidth(null));
    assertEquals(7, image.getHeight(null));

    Icon icon = GRImageUtil.loadIcon(GRImageUtilTest.class, "test.png");
    assertEquals(10, icon.getIconWidth());
    assertEquals(7, icon.getIconHeight());

    assertNull(GRImageUtil.loadImage(GRImageUtilTest.class, "missing.png"));
    assertNull(GRImageUtil.loadIcon(GRImageUtilTest.class, "missing.png"));
  }
}
