/*
 * Tests the graph's layout, painting, scaling and mouse handling on a four-node diamond that is
 * rebuilt before each test. Most checks read node bounds after layout or sample pixels of the
 * painted image. Each node, the label image and the links get distinct colours, so a pixel's
 * colour tells which object drew it. Presses are dispatched straight to the component, where they
 * reach the listener the graph adds in its constructor; that listener selects a node or, on an
 * expansion slot, lays the graph out again.
 */
package com.ibm.ivb.dgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class GraphTest {
  private static final Color IMAGE_COLOR = new Color(0, 160, 0);
  private static final Color LINK_COLOR = Color.blue;

  private Graph graph;
  private GraphNode root, left, right, bottom;

  /** A root, two children and a grandchild under both children. */
  @Before
  public void buildGraph() {
    // The image is filled wholly with IMAGE_COLOR, so one sampled pixel anywhere inside the drawn
    // image identifies it.
    BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(IMAGE_COLOR);
    g.fillRect(0, 0, 8, 8);
    g.dispose();

    root = node("root", null, Color.yellow);
    left = node("left", image, Color.cyan);
    right = node("right", null, Color.pink);
    bottom = node("bottom", null, Color.orange);
    // Only the two links leaving root get LINK_COLOR, so linkRows sees only those; root to right
    // is dashed so it can be compared with the solid root to left.
    new GraphLink(root, left).setColor(LINK_COLOR);
    GraphLink dashed = new GraphLink(root, right);
    dashed.setColor(LINK_COLOR);
    dashed.setLineType(GraphObject.DASH);
    new GraphLink(left, bottom);
    new GraphLink(right, bottom);
    graph = new Graph();
    graph.add(root);
    graph.add(left);
    graph.add(right);
    graph.add(bottom);
    // Laid out once here so every test starts from placed nodes: root at level 0, left and right
    // at level 1, and bottom at level 2, one below its deepest parent.
    graph.layoutGraph();
  }

  private static GraphNode node(String text, BufferedImage image, Color color) {
    GraphNode node = image == null ? new GraphNode(text) : new GraphNode(text, image);
    node.setColor(color);
    return node;
  }

  private BufferedImage paint() {
    Dimension size = graph.getPreferredSize();
    // Graph fills its background only over getWidth by getHeight, so the size must match the
    // image, or the unfilled area stays black.
    graph.setSize(size);
    BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    graph.paint(g);
    g.dispose();
    return image;
  }

  /** A pixel inside the node's fill, left of its label. */
  private static int fill(BufferedImage image, GraphNode node) {
    Rectangle r = node.getBounds();
    return image.getRGB(r.x + 2, r.y + r.height / 2);
  }

  /** Counts the rows between a parent and its child that the link's colour is drawn in. */
  private static int linkRows(BufferedImage image, GraphNode parent, GraphNode child) {
    Rectangle p = parent.getBounds(), c = child.getBounds();
    int x0 = Math.min(p.x + p.width / 2, c.x + c.width / 2);
    int x1 = Math.max(p.x + p.width / 2, c.x + c.width / 2);
    int rows = 0;
    // Scans only the gap strictly between the parent's bottom and the child's top, within the x
    // range spanned by the two centres, where the line runs; a row counts once however many link
    // pixels it holds.
    for(int y = p.y + p.height + 1; y < c.y; y++) {
      for(int x = x0; x <= x1; x++) {
        if(image.getRGB(x, y) == LINK_COLOR.getRGB()) {
          rows++;
          break;
        }
      }
    }
    return rows;
  }

  private static boolean below(GraphNode child, GraphNode parent) {
    Rectangle p = parent.getBounds();
    // True only when the child's top lies past the parent's bottom edge, so touching or
    // overlapping rows fail.
    return child.getBounds().y > p.y + p.height;
  }

  @Test
  public void laysOutInLevelsAndPaints() {
    assertTrue(below(left, root));
    assertTrue(below(right, root));
    assertTrue(below(bottom, left));
    assertTrue(below(bottom, right));
    // Siblings share a level, so they share a row and must sit side by side without overlapping.
    assertEquals(left.getBounds().y, right.getBounds().y);
    assertFalse(left.getBounds().intersects(right.getBounds()));
    Dimension size = graph.getPreferredSize();
    assertTrue(new Rectangle(size).contains(left.getBounds().union(right.getBounds())));

    BufferedImage image = paint();
    GraphNode[] nodes = {root, left, right, bottom};
    for(int i = 0; i < nodes.length; i++) {
      assertEquals(nodes[i].getColor().getRGB(), fill(image, nodes[i]));
    }
    Rectangle label = left.getLabel().getBounds();
    // The label draws its image at its left edge and centres it vertically in a height of at least
    // the image's, so the middle row one pixel in from the left lands on the image.
    assertEquals(IMAGE_COLOR.getRGB(), image.getRGB(label.x + 1, label.y + label.height / 2));
    // A solid line marks every row of the gap. For example, a root bottom at 30 and a left top at
    // 60 give 29 rows.
    int rows = left.getBounds().y - (root.getBounds().y + root.getBounds().height) - 1;
    assertEquals(rows, linkRows(image, root, left));
    int dashedRows = linkRows(image, root, right);
    // Dashes leave some gap rows bare, so the dashed link covers fewer rows, but at least one.
    assertTrue(dashedRows > 0 && dashedRows < rows);
  }

  @Test
  public void laysOutCyclesAndKeepsTheLinksAsMade() {
    // the diamond under root has no cycle
    root.level = left.level = right.level = bottom.level = -1;
    Vector found = new Vector();
    assertFalse(root.findCycle(1, found));
    // root -> a, a <-> b
    GraphNode a = new GraphNode("a"), b = new GraphNode("b");
    GraphLink rootA = new GraphLink(root, a), ab = new GraphLink(a, b), ba = new GraphLink(b, a);
    // root -> x, x -> dead end d (x's first child), x <-> y: found past d
    GraphNode x = new GraphNode("x"), d = new GraphNode("d"), y = new GraphNode("y");
    GraphLink rootX = new GraphLink(root, x), xd = new GraphLink(x, d);
    GraphLink xy = new GraphLink(x, y), yx = new GraphLink(y, x);
    x.level = d.level = y.level = -1;
    // layoutGraph likewise sets a node's mark before calling findCycle on it.
    x.mark = 1;
    // The dead end d must not end the search, and only yx, the link that closes the loop back to
    // x, is recorded.
    assertTrue(x.findCycle(1, found));
    assertEquals(1, found.size());
    assertSame(yx, found.elementAt(0));
    // yx is reversed once by hand before these nodes join the graph, yet the checks below expect
    // every link, yx included, to keep the source and target it was built with.
    yx.reverse();
    GraphNode[] nodes = {a, b, x, d, y};
    for(int i = 0; i < nodes.length; i++) {
      graph.add(nodes[i]);
    }
    graph.layoutGraph();

    assertEquals(0, root.level);
    assertTrue(a.level > root.level && b.level > a.level);
    assertTrue(x.level > root.level && d.level > x.level && y.level > x.level);
    // Each link is checked from both sides: its own ends, and its place in the source's child list
    // and in the target's parent list.
    GraphLink[] links = {rootA, ab, ba, rootX, xd, xy, yx};
    GraphNode[][] ends = {{root, a}, {a, b}, {b, a}, {root, x}, {x, d}, {x, y}, {y, x}};
    for(int i = 0; i < links.length; i++) {
      assertSame(ends[i][0], links[i].getSourceNode());
      assertSame(ends[i][1], links[i].getTargetNode());
      assertTrue(ends[i][0].getChildLinks().contains(links[i]));
      assertTrue(ends[i][1].getParentLinks().contains(links[i]));
    }
    // a keeps root and b as parents and b as its only child, so no link was lost or added twice.
    assertEquals(2, a.getParentLinks().size());
    assertEquals(1, a.getChildLinks().size());
  }

  private static boolean paints(BufferedImage image, Color color) {
    for(int x = 0; x < image.getWidth(); x++) {
      for(int y = 0; y < image.getHeight(); y++) {
        if(image.getRGB(x, y) == color.getRGB()) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void hiddenChildrenAreNotPainted() {
    root.setChildrenVisible(false);
    // Laid out again so the hidden nodes drop out of the placement before painting.
    graph.layoutGraph();
    assertEquals(0, root.getChildCount());
    BufferedImage image = paint();
    assertTrue(paints(image, root.getColor()));
    assertFalse(paints(image, left.getColor()) || paints(image, bottom.getColor()));
  }

  @Test
  public void drawsLargerAtALargerScale() {
    Dimension normal = graph.getPreferredSize();
    // setScale lays the graph out at once with the font, margins and gaps scaled, so the preferred
    // size grows without another layoutGraph call.
    graph.setScale(2.0);
    Dimension large = graph.getPreferredSize();
    assertTrue(large.width > normal.width && large.height > normal.height);
  }

  private void press(int x, int y) {
    // dispatchEvent delivers the press synchronously, so the graph's state can be asserted
    // straight after.
    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_PRESSED, 0,
                                       InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                                       MouseEvent.BUTTON1));
  }

  /** Presses the middle of a node's top or bottom expansion slot. */
  private void pressSlot(GraphNode node, boolean top) {
    Rectangle r = node.getBounds();
    // Assumes the slot is two thirds of the unscaled font height, and presses halfway into it from
    // the node's top or bottom edge.
    int slot = 2 * graph.getFontMetrics(graph.getFont()).getHeight() / 3;
    press(r.x + r.width / 2, top ? r.y + slot / 2 : r.y + r.height - slot / 2);
  }

  @Test
  public void pressOnASlotOpensOrClosesABranch() {
    Dimension full = graph.getPreferredSize();
    // Closing left's lower slot hides bottom even though right still links to it, and the new
    // layout is shorter.
    pressSlot(left, false);
    assertEquals(0, left.getChildCount());
    assertFalse(bottom.isVisible());
    assertTrue(graph.getPreferredSize().height < full.height);
    assertFalse(paints(paint(), bottom.getColor()));

    pressSlot(left, false);
    assertEquals(1, left.getChildCount());
    // Reopening the slot restores exactly the first layout's size.
    assertEquals(full, graph.getPreferredSize());
    assertTrue(paints(paint(), bottom.getColor()));

    // Closing bottom's upper slot hides every ancestor and leaves bottom with no counted parents.
    pressSlot(bottom, true);
    assertFalse(left.isVisible() || right.isVisible() || root.isVisible());
    assertTrue(bottom.isVisible());
    assertEquals(0, bottom.getParentCount());
  }

  @Test
  public void pressOnANodeSelectsIt() {
    Rectangle r = left.getBounds();
    press(r.x + r.width / 2, r.y + r.height / 2);
    assertTrue(left.isSelected() && left.getLabel().isSelected());
    r = right.getBounds();
    press(r.x + r.width / 2, r.y + r.height / 2);
    assertTrue(right.isSelected());
    assertFalse(left.isSelected());
    // The selected node is filled with its hilight colour instead of its own colour.
    assertEquals(right.getHilightColor().getRGB(), fill(paint(), right));

    Dimension size = graph.getPreferredSize();
    // The point (1, 1) lies in the top margin, outside every node, so the listener returns early:
    // the selection stays, no layout runs and the size is unchanged.
    press(1, 1);
    assertTrue(right.isSelected());
    assertTrue(root.isVisible() && left.isVisible() && right.isVisible() && bottom.isVisible());
    assertEquals(size, graph.getPreferredSize());
  }
}
