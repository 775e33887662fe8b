package com.ibm.ivb.dgraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A component that lays out and draws a directed graph in levels, each
 * node below all of its parents.
 * @see GraphNode
 * @see GraphLink
 * @see AccessPlanScrollPane
 */
public class Graph extends JComponent {
  /**
   * Never read by the class.
   */
  private static final String kCBIBMCopyright = "(c) Copyright Example Vendor 1998";

  private static final int MARGIN = 10;
  private static final int HGAP = 20;
  private static final int VGAP = 30;

  private Vector nodes = new Vector();
  private double scale = 1.0;

  /**
   * Constructs an empty graph.
   * @see #add(GraphNode)
   */
  public Graph() {
    setFont(new Font("Dialog", Font.PLAIN, 12));
    setBackground(Color.white);
    setOpaque(true);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        GraphNode hit = null;
        // The last visible node under the point wins, as later nodes are painted over earlier
        // ones.
        for(int i = 0; i < nodes.size(); i++) {
          GraphNode node = (GraphNode)nodes.elementAt(i);
          if(node.isVisible() && node.contains(e.getPoint())) {
            hit = node;
          }
        }
        // A press outside every visible node keeps the current selection.
        if(hit == null) {
          return;
        }
        // A press on a node's expansion slot leaves the selection alone and lays the graph out
        // again.
        if(hit.isExpansion(e.getPoint())) {
          layoutGraph();
          return;
        }
        // Exactly one node ends up selected.
        for(int i = 0; i < nodes.size(); i++) {
          GraphNode node = (GraphNode)nodes.elementAt(i);
          node.setSelected(node == hit);
        }
        repaint();
      }
    });
  }

  /**
   * Adds a node to the graph. Its links are drawn with it.
   * @param node the node.
   * @see #layoutGraph
   */
  public void add(GraphNode node) {
    nodes.addElement(node);
  }

  /**
   * Returns the scale the graph is drawn at.
   * @see #setScale
   */
  public double getScale() {
    return scale;
  }

  /**
   * Sets the scale the graph is drawn at and lays it out again.
   * @param scale the scale, 1.0 for normal size.
   * @see #getScale
   */
  public void setScale(double scale) {
    this.scale = scale;
    // Node sizes and gaps depend on the scale, so the layout must be redone.
    layoutGraph();
  }

  private FontMetrics getScaledFontMetrics() {
    Font font = getFont();
    // At scale 2 a 12 point font becomes 24 point, matching the font used to paint.
    return getFontMetrics(font.deriveFont((float)(font.getSize2D() * scale)));
  }

  /**
   * Gives every node a level, one below its deepest parent, breaking
   * cycles on the way, then places the visible nodes level by level
   * and sets the preferred size to the graph's extent.
   */
  public void layoutGraph() {
    // A level of -1 marks a node as not yet levelled, and a mark of 0 as not yet visited by a
    // cycle search.
    for(int i = 0; i < nodes.size(); i++) {
      GraphNode node = (GraphNode)nodes.elementAt(i);
      node.level = -1;
      node.mark = 0;
    }
    Vector reversed = new Vector();
    int mark = 0;
    int levelled = 0;
    // Each pass either levels one node or breaks a cycle and tries again.
    while(levelled < nodes.size()) {
      GraphNode next = null;
      GraphNode stuck = null;
      // Takes the first unlevelled node, in the order added, whose parents are all levelled.
      // Failing that, it remembers the node with the deepest levelled parent, the earliest on a
      // tie.
      for(int i = 0; i < nodes.size() && next == null; i++) {
        GraphNode node = (GraphNode)nodes.elementAt(i);
        if(node.level != -1) {
          continue;
        }
        if(node.areParentsLevelled() != -1) {
          next = node;
        } else if(stuck == null || maxParentLevel(node) > maxParentLevel(stuck)) {
          stuck = node;
        }
      }
      if(next == null) {
        // every node left waits on another: break a cycle, a new mark each try
        boolean found = false;
        // The mark is never reset, so there are at most as many cycle searches per layout as there
        // are nodes. After that, stuck nodes are levelled directly.
        for(int i = 0; i < nodes.size() && !found && mark < nodes.size(); i++) {
          GraphNode node = (GraphNode)nodes.elementAt(i);
          if(node.level == -1) {
            node.mark = ++mark;
            found = node.findCycle(mark, reversed);
          }
        }
        if(found) {
          continue;
        }
        // no cycle found before the marks ran out: level the node nearest the levelled ones
        next = stuck;
      }
      // Unlevelled parents count as -1, so a node with no levelled parent gets level 0.
      next.level = maxParentLevel(next) + 1;
      levelled++;
    }
    // Turns the recorded links back, so every link keeps the direction it was made with. Only the
    // levels reflect the broken cycles.
    for(int i = 0; i < reversed.size(); i++) {
      ((GraphLink)reversed.elementAt(i)).reverse();
    }

    // a level is at most one below the one before, so there are no more levels than nodes
    int levels = nodes.size();
    FontMetrics fm = getScaledFontMetrics();
    // Indexed by level. Only visible nodes add to a row.
    int[] rowWidth = new int[levels];
    int[] rowHeight = new int[levels];
    int hgap = (int)(HGAP * scale);
    for(int i = 0; i < nodes.size(); i++) {
      GraphNode node = (GraphNode)nodes.elementAt(i);
      if(node.isVisible()) {
        node.calculateSize(fm, scale);
        Dimension d = node.getSize();
        // The gap goes only between nodes: widths 40 and 60 with a gap of 20 give 120.
        rowWidth[node.level] += (rowWidth[node.level] > 0 ? hgap : 0) + d.width;
        rowHeight[node.level] = Math.max(rowHeight[node.level], d.height);
      }
    }
    int margin = (int)(MARGIN * scale);
    int width = 0;
    int vgap = (int)(VGAP * scale);
    int[] rowY = new int[levels];
    // Starts one gap above the margin so the first filled row sits at the margin. Levels with no
    // visible node take no space or gap. At scale 1 a 20 high first row lies at 10, and the next
    // row at 60.
    int y = margin - vgap;
    for(int l = 0; l < levels; l++) {
      width = Math.max(width, rowWidth[l]);
      if(rowHeight[l] > 0) {
        y += vgap;
        rowY[l] = y;
        y += rowHeight[l];
      }
    }
    // each level is centred on the widest one
    int[] rowX = new int[levels];
    for(int l = 0; l < levels; l++) {
      // Integer centring: a widest row of 200 and a row of 120 start at margin + 40.
      rowX[l] = margin + (width - rowWidth[l]) / 2;
    }
    for(int i = 0; i < nodes.size(); i++) {
      GraphNode node = (GraphNode)nodes.elementAt(i);
      if(node.isVisible()) {
        Dimension d = node.getSize();
        // x and y hold the node's centre, set before setLocation is called.
        node.x = rowX[node.level] + d.width / 2.0;
        node.y = rowY[node.level] + rowHeight[node.level] / 2.0;
        node.setLocation();
        rowX[node.level] += d.width + hgap;
      }
    }
    // With no visible node, y is still margin - vgap, so the size falls back to 2 * margin each
    // way.
    setPreferredSize(new Dimension(width + 2 * margin, Math.max(y, margin) + margin));
    // Lets an enclosing scroll pane pick up the new preferred size.
    revalidate();
    repaint();
  }

  /**
   * Returns the deepest level among a node's levelled parents, or -1.
   */
  private static int maxParentLevel(GraphNode node) {
    int level = -1;
    for(int i = 0; i < node.inLinks.size(); i++) {
      level = Math.max(level, ((GraphLink)node.inLinks.elementAt(i)).getSourceNode().level);
    }
    return level;
  }

  /**
   * Paints the visible links, then the visible nodes, at the graph's scale.
   */
  protected void paintComponent(Graphics g) {
    // The component is opaque, so it fills its whole area itself.
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    FontMetrics fm = getScaledFontMetrics();
    g.setFont(fm.getFont());
    // Links go first so that the nodes are painted over their ends.
    for(int i = 0; i < nodes.size(); i++) {
      Vector links = ((GraphNode)nodes.elementAt(i)).getChildLinks();
      for(int j = 0; j < links.size(); j++) {
        ((GraphLink)links.elementAt(j)).paint(g, fm, scale);
      }
    }
    for(int i = 0; i < nodes.size(); i++) {
      GraphNode node = (GraphNode)nodes.elementAt(i);
      if(node.isVisible()) {
        node.paint(g, fm, scale);
      }
    }
  }
}
