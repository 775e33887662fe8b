package com.ibm.ivb.dgraph;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A directed link from a source node (the parent) to a target node
 * (the child).
 * @see GraphNode#getParentLinks
 * @see GraphNode#getChildLinks
 */
public class GraphLink extends GraphObject {
  private static final String kCBIBMCopyright = "(c) Copyright Example Vendor 1998";

  private GraphNode source;
  private GraphNode target;

  /**
   * Constructs a link from <code>source</code> to <code>target</code> and
   * adds it to both nodes.
   * @param source the parent node.
   * @param target the child node.
   */
  public GraphLink(GraphNode source, GraphNode target) {
    this.source = source;
    this.target = target;
    source.addOutLink(this);
    target.addInLink(this);
  }

  /**
   * Returns the node this link starts from.
   * @see #getTargetNode
   */
  public GraphNode getSourceNode() {
    return source;
  }

  /**
   * Returns the node this link points to.
   * @see #getSourceNode
   */
  public GraphNode getTargetNode() {
    return target;
  }

  /**
   * Swaps the source and target nodes. Called by the layout to break cycles.
   * @see GraphNode#findCycle
   */
  void reverse() {
    source.removeOutLink(this);
    target.removeInLink(this);
    GraphNode node = source;
    source = target;
    target = node;
    source.addOutLink(this);
    target.addInLink(this);
  }

  /**
   * A link takes its extent from its nodes, so there is nothing to size.
   */
  public void calculateSize(FontMetrics fm, double scale) {
  }

  /**
   * Draws a line from the bottom centre of the source node to the top
   * centre of the target node, dashed if the line type is <code>DASH</code>.
   * Nothing is drawn unless both nodes are visible.
   * @see #setLineType
   */
  public void paint(Graphics g, FontMetrics fm, double scale) {
    if(!source.isVisible() || !target.isVisible()) {
      return;
    }
    Rectangle s = source.getBounds();
    Rectangle t = target.getBounds();
    Graphics2D g2 = (Graphics2D)g.create();
    g2.setColor(isSelected() ? hcolor : color);
    if(lineType == DASH) {
      float dash = (float)(4 * scale);
      g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
                                   10, new float[] {dash, dash}, 0));
    }
    g2.drawLine(s.x + s.width / 2, s.y + s.height, t.x + t.width / 2, t.y);
    g2.dispose();
  }
}
