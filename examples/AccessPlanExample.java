/*
 * Builds a small eight-node query access plan, shows it at one and a half times size in an
 * AccessPlanScrollPane, and puts a bordered overview panel beside it. The overview holds a zoom
 * box that the scroll pane is given, together with the overview's size. Once the frame is packed,
 * the view is scrolled so the plan starts horizontally centred.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.ibm.ivb.dgraph.AccessPlanScrollPane;
import com.ibm.ivb.dgraph.GRImageUtil;
import com.ibm.ivb.dgraph.Graph;
import com.ibm.ivb.dgraph.GraphLink;
import com.ibm.ivb.dgraph.GraphNode;
import com.ibm.ivb.dgraph.GraphObject;

/**
 * An access plan in an AccessPlanScrollPane, with an overview whose zoom
 * box follows the scrolling. Click a node's top or bottom slot to close or
 * open its parents or children, click a node to select it.
 */
public class AccessPlanExample {
  public static void main(String[] args) {
    // Every Swing component is created and shown on the event dispatch thread.
    SwingUtilities.invokeLater(() -> {
      GraphNode ret = new GraphNode("RETURN");
      GraphNode sort = new GraphNode("SORT");
      GraphNode join = new GraphNode("HSJOIN");
      GraphNode tbscan = new GraphNode("TBSCAN");
      GraphNode ixscan = new GraphNode("IXSCAN");
      GraphNode orders = new GraphNode("ORDERS",
        GRImageUtil.loadImage(AccessPlanExample.class, "table.png"));
      GraphNode index = new GraphNode("CUST_IX");
      GraphNode customer = new GraphNode("CUSTOMER");
      // The GraphLink constructor adds each link to both of its nodes, so the link objects need
      // not be kept.
      new GraphLink(ret, sort);
      new GraphLink(sort, join);
      new GraphLink(join, tbscan);
      new GraphLink(join, ixscan);
      new GraphLink(tbscan, orders);
      new GraphLink(ixscan, index);
      new GraphLink(index, customer);
      // an order refers to its customer: CUSTOMER has two parents
      new GraphLink(orders, customer).setLineType(GraphObject.DASH);

      Graph graph = new Graph();
      GraphNode[] nodes = {ret, sort, join, tbscan, ixscan, orders, index, customer};
      for (GraphNode node : nodes) {
        graph.add(node);
      }
      graph.setScale(1.5);

      AccessPlanScrollPane scroll = new AccessPlanScrollPane(graph);
      scroll.setPreferredSize(new Dimension(300, 300));
      // With a null layout, the zoom box keeps whatever bounds are set on it instead of being laid
      // out.
      JPanel overview = new JPanel(null);
      Dimension overviewSize = new Dimension(120, 160);
      overview.setPreferredSize(overviewSize);
      overview.setBorder(BorderFactory.createLineBorder(Color.gray));
      JPanel zoomBox = new JPanel();
      // A transparent zoom box lets the overview behind it show, leaving only the red outline.
      zoomBox.setOpaque(false);
      zoomBox.setBorder(BorderFactory.createLineBorder(Color.red));
      overview.add(zoomBox);
      scroll.setZBoxPanel(zoomBox);
      scroll.setZBsize(overviewSize);
      scroll.setOverviewPt(new Point(1, 1));

      JPanel side = new JPanel();
      side.add(overview);
      JFrame frame = new JFrame("dgraph access plan");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.add(scroll, BorderLayout.CENTER);
      frame.add(side, BorderLayout.EAST);
      frame.pack();
      // This runs after pack, when sizes are known; with a preferred width of 600 and 300 from
      // getGraphDimension, x is (600-300)/2 = 150.
      scroll.setScrollPosition(new Point(
        (graph.getPreferredSize().width - scroll.getGraphDimension().width) / 2, 0));
      frame.setVisible(true);
    });
  }
}
