/*
 * Checks that the scroll pane's zoom box follows the scroll position. With an overview point set,
 * the box should be the scroll position and viewport extent, each divided by the ratio of the
 * graph's preferred size to the zoom box size. Without an overview point, the box should keep the
 * bounds it had.
 */
package com.ibm.ivb.dgraph;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.Test;

public class AccessPlanScrollPaneTest {

  /** A graph of ten levels, each of three nodes, drawn at scale 2. */
  private static AccessPlanScrollPane scrollPane(JPanel zoomBox) {
    Graph graph = new Graph();
    GraphNode parent = null;
    // Every third node becomes the next parent, so nodes 0 to 2 have no parent, 3 to 5 hang under
    // 2, 6 to 8 hang under 5, and so on.
    for(int i = 0; i < 30; i++) {
      GraphNode node = new GraphNode("node " + i);
      if(parent != null) {
        new GraphLink(parent, node);
      }
      if(i % 3 == 2) {
        parent = node;
      }
      graph.add(node);
    }
    graph.setScale(2.0);
    AccessPlanScrollPane pane = new AccessPlanScrollPane(graph);
    pane.setSize(150, 100);
    pane.validate();
    pane.setZBoxPanel(zoomBox);
    pane.setZBsize(new Dimension(60, 80));
    return pane;
  }

  @Test
  public void zoomBoxFollowsTheScrollPosition() {
    JPanel zoomBox = new JPanel();
    AccessPlanScrollPane pane = scrollPane(zoomBox);
    pane.setOverviewPt(new Point(1, 1));
    pane.setScrollPosition(new Point(30, 200));
    assertEquals(new Point(30, 200), pane.getScrollPosition());

    Dimension graph = pane.accessPlanGraph.getPreferredSize();
    Dimension extent = pane.getViewport().getExtentSize();
    // For example, a graph 600 wide over a box width of 60 gives an xRatio of 10, so scroll x 30
    // becomes box x 3.
    float xRatio = graph.width / 60f, yRatio = graph.height / 80f;
    assertEquals(new Rectangle((int)(30 / xRatio), (int)(200 / yRatio),
                               (int)(extent.width / xRatio), (int)(extent.height / yRatio)),
                 zoomBox.getBounds());
  }

  @Test
  public void zoomBoxStaysWithoutAnOverviewPoint() {
    JPanel zoomBox = new JPanel();
    zoomBox.setBounds(5, 6, 7, 8);
    AccessPlanScrollPane pane = scrollPane(zoomBox);
    pane.setScrollPosition(new Point(30, 200));
    assertEquals(new Point(30, 200), pane.getScrollPosition());
    assertEquals(new Rectangle(5, 6, 7, 8), zoomBox.getBounds());
  }
}
