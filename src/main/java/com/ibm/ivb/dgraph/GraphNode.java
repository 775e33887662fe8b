package com.ibm.ivb.dgraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A node in a graph.
 */
public class GraphNode extends GraphObject {	
  /**
   * The static defaults below are copied into each node's fields when the node is built, so
   * changing a default later affects only nodes constructed afterwards.
   */
  private static final String kCBIBMCopyright = "(c) Copyright Example Vendor 1998";
  /**
   * Constant used in {@link #setParentExpansionMode setParentExpansionMode()} and
   * {@link #setChildrenExpansionMode setChildrenExpansionMode()} to 
   * indicate that an expansion slot should always be visible.
   */
  public static final int EXPANSION_ALWAYS = 1;
  /** 
   * Constant used in {@link #setParentExpansionMode setParentExpansionMode()} and
   * {@link #setChildrenExpansionMode setChildrenExpansionMode()} to 
   * indicate that an expansion slot should only be visible if it is not empty.
   */
  public static final int EXPANSION_NONEMPTY = 2;

  /**
   * Scratch rectangle that paint reuses for both expansion slots; its contents only matter during
   * a paint call.
   */
  private Rectangle expRect = new Rectangle();

  private static int defaultLineType = GraphNode.SOLID;
  private static int defaultFill = GraphNode.SOLID;
  private static Color defaultColor = Color.white;
  private static Color defaultHilightColor = Color.lightGray;
  private static Color defaultBorderColor = Color.gray;
  /**
   * Takes the value defaultHilightColor has when the class is initialized; a later
   * setDefaultHilightColor does not change it.
   */
  private static Color defaultSelectedBorderColor = defaultHilightColor;
  private static boolean defaultBorderVisible = true;
  private static Color defaultLabelColor = Color.magenta.darker();
  /**
   * Set once from defaultLabelColor when the class is initialized; later changes to that default
   * are not followed.
   */
  private static Color defaultSelectedLabelColor = defaultLabelColor;
  private static Color defaultExpansionColor = new Color(225, 225, 225);
  private static int defaultVgap = 4;
  private static int defaultHgap = 4;
  private static boolean defaultExpandable = true;
  /**
   * Every node starts out referring to this same Dimension, so mutating it, or the one returned by
   * getMinimumSize, changes the minimum of all nodes still using it.
   */
  private static Dimension defaultMinimumSize = new Dimension(0, 0);

  /**
   * Links whose target is this node; getParentLinks returns this vector itself, so changes made
   * through it change the node.
   */
  Vector inLinks;
  Vector outLinks;

  private GraphLabel label = null;
  private Color borderColor = defaultBorderColor;  
  private Color hBorderColor = defaultSelectedBorderColor;
  private Color labelColor = defaultLabelColor;  
  private Color selectedLabelColor = defaultSelectedLabelColor;
  private Color expansionColor = defaultExpansionColor;
  private int hgap = defaultHgap;
  private int vgap = defaultVgap;
  /**
   * Height in pixels of each expansion slot; only calculateSize sets it, and only while the node
   * is expandable.
   */
  private int expansionHeight = 0;
  private boolean expandable = defaultExpandable;
  private boolean childrenVisible = true;
  private boolean parentsVisible = true;
  private boolean fchildrenVisible = false;
  private boolean fparentsVisible = false;
  private Dimension minimumSize = defaultMinimumSize;
  private boolean borderVisible = defaultBorderVisible;
  private int parentExpmode = EXPANSION_NONEMPTY;
  private int childrenExpmode = EXPANSION_NONEMPTY;

  // layout state
  int level = 0;
  /**
   * The layout treats a level of -1 as not yet assigned. mark equals the current search mark while
   * the node is on findCycle's path, and the negated mark once it is fully searched without a
   * cycle.
   */
  int mark = 0;
  /**
   * Layout centre of the node; setLocation() turns it into the top-left corner of rect.
   */
  double x = 0.0;
  double y = 0.0;
  boolean fixedY = false;
  boolean fixed = false;
  double dx = 0.0;
  double dy = 0.0;

  /** 
   * Constructs a GraphNode with default properties.
   * @see #GraphNode(String)
   * @see #GraphNode(String, Image)
   */
  public GraphNode() {
    super();
    inLinks = new Vector();
    outLinks = new Vector();

    setFillType(defaultFill);
    setLineType(defaultLineType);

    setColor(defaultColor);
    setHilightColor(defaultHilightColor);
  }

  /**
   * Constructs a GraphNode with the specified label.
   * @param label the node label.
   * @see #GraphNode()
   * @see #GraphNode(String, Image)
   * @see #setLabel
   */
  public GraphNode(String label) {
    // this() runs first so the links and colors exist; the label colors come from instance fields
    // already initialized from the static defaults.
    this();
    this.label = new GraphLabel(label);
    this.label.setColor(labelColor);
    this.label.setHilightColor(selectedLabelColor);
  }

  /**
   * Constructs a GraphNode with the specified label and image.
   * @param label the node label.
   * @param image the node's image.
   * @see #GraphNode()
   * @see #GraphNode(String)
   * @see #setLabel
   * @see #setImage
   */
  public GraphNode(String label, java.awt.Image image) {
    this();
    this.label = new GraphLabel(label, image);
    this.label.setColor(labelColor);
    this.label.setHilightColor(selectedLabelColor);
  }

  /**
   * Returns a vector of parent links.
   * @see #getParentCount
   * @see #getChildLinks
   * @see #getChildCount
   */
  public Vector getParentLinks() {
    return inLinks;
  }

  /**
   * Returns number of parent nodes.
   * @see #getParentLinks
   * @see #getChildLinks
   * @see #getChildCount
   */
  public int getParentCount() {
    // Counts only parents whose node is currently visible, and gives 0 while parents are
    // collapsed, whatever inLinks holds.
    if(!parentsVisible) {
      return 0;
    }
    int count = 0;
    for(int i = 0; i < inLinks.size(); i++) {
      if(((GraphLink)inLinks.elementAt(i)).getSourceNode().isVisible()) {
        count++;
      }
    }
    return count;
  }

  /**
   * Returns a vector of child links.
   * @see #getChildCount
   * @see #getParentLinks
   * @see #getParentCount
   */
  public Vector getChildLinks() {
    return outLinks;
  }

  /**
   * Returns number of child nodes.
   * @see #getChildLinks
   * @see #getParentLinks
   * @see #getParentCount
   */
  public int getChildCount() {
    // Counts only visible child nodes, and gives 0 while children are collapsed.
    if(!childrenVisible) {
      return 0;
    }
    int count = 0;
    for(int i = 0; i < outLinks.size(); i++) {
      if(((GraphLink)outLinks.elementAt(i)).getTargetNode().isVisible()) {
        count++;
      }
    }
    return count;
  }

  /**
   * Decides if all the parents (incoming nodes) are already leveled by Layout algorithm.
   *
   * @return If no parents, return 0, other return the MAX level number. If some
   *         parent is not assigned a level number, then return -1.
   */
  public int areParentsLevelled() {
    // Example: parents at levels 2 and 5 give 5, and any parent at -1 gives -1 at once. A node
    // with no parents gives 0, the same as one whose parents are all at level 0.
    int ans = -1;

    if(inLinks.size() == 0) {
      return 0;
    }

    for(int j = 0; j < inLinks.size(); j++) {
      GraphLink link = (GraphLink)inLinks.elementAt(j);
      GraphNode pnode = link.getSourceNode();

      if(pnode.level == -1) {
        return -1;
      }
      ans = Math.max(ans, pnode.level);
    }
    return ans;
  }

  /**
   * Called by Layout algorithm to find the cycles.
   *
   * @param mark the mark this node only.
   * @param c the collection to hold the cycle links that needs to be reversed.
   * @return True if finds some cycle, return false other wise.
   */
  public final boolean findCycle(int mark, Vector c) {
    // Depth-first walk along out links that enters only nodes at level -1. A cycle back to this
    // node is seen only if the caller already set this node's mark to mark. mark must be nonzero:
    // with 0, the searched value -mark equals the initial mark 0 and no node is entered.
    if(outLinks.size() == 0) {
      return false;
    }

    for(int i = 0; i < outLinks.size(); i++) {
      GraphLink link = (GraphLink)outLinks.elementAt(i);
      GraphNode node = link.getTargetNode();
        
      if(node.level == -1 && node.mark != -mark) {
        // The link that closes the cycle is reversed in place and collected, and the search stops
        // at the first cycle. Marks on the current path stay at mark, so a later call with the
        // same mark would treat those nodes as on its path.
        if (node.mark == mark) {      // cycle found
          link.reverse();
          c.addElement(link);
          return true;
        } else {
          node.mark = mark;
          if(node.findCycle(mark, c)) {
            return true;
          }
          // The negated mark lets later branches of the same search skip this subtree.
          node.mark = -mark;          // searched, no cycle through it
        }
      }
    }
    return false;
  }

  /**
   * Returns this node's label.
   */
  public GraphLabel getLabel() {
    return label;
  }

  /**
   * Sets this node's label.
   * @param label the label.
   */
  public void setLabel(GraphLabel label) {
    this.label = label;
  }

  /**
   * Sets this node's label.
   * @param label the label.
   */
  public void setLabel(String label) {
    this.label = new GraphLabel(label);
    this.label.setColor(labelColor);
  }

  /**
   * Sets this node's image.
   * @param image the image.
   */
  public void setImage(java.awt.Image image) {
    if(label == null) {
      // With no label yet, an empty-text label is created to carry the image.
      setLabel("");
    }
    label.setImage(image);
  }

  /**
   * Returns true if this node's parent nodes are shown.
   * @see #setParentsVisible
   * @see #getChildrenVisible
   */
  public boolean getParentsVisible() {
    return parentsVisible;
  }

  /**
   * Sets whether or not this node's parent nodes are shown.
   * @param parentsVisible true to show this node's parent nodes.
   * @see #getParentsVisible
   * @see #setChildrenVisible
   */
  public void setParentsVisible(boolean parentsVisible) {
    // Hiding recurses through every ancestor, while showing makes only the direct parents visible
    // and leaves deeper ancestors as they were. The flag is written after the loop.
    for(int i = 0; i < inLinks.size(); i++) {
      GraphNode	pnode = ((GraphLink)inLinks.elementAt(i)).getSourceNode();
      pnode.setVisible(parentsVisible);
      if(!parentsVisible) {
        pnode.setParentsVisible(parentsVisible);
      }
    }
    this.parentsVisible = parentsVisible;
  }

  /**
   * Sets the flag representing whether or not this node's parent nodes are
   * visible. This method only sets the flag and does not set the 
   * visible state of its parent nodes.
   * @param parentsVisible true to show this node's parent nodes.
   * @see #setParentsVisible
   */
  void setParentsVisibleFlag(boolean parentsVisible) {
    this.parentsVisible = parentsVisible;
  }

  /**
   * Sets the parent expansion mode. <code>mode</code> must be one of
   * {@link #EXPANSION_ALWAYS} or {@link #EXPANSION_NONEMPTY}.
   * @see #setChildrenExpansionMode
   */
  public void setParentExpansionMode(int mode) {
    this.parentExpmode = mode;
    // Changing the mode also marks the parents as collapsed without changing any parent node's
    // visibility.
    parentsVisible = false;
  }

  /**
   * Sets the children expansion mode. <code>mode</code> must be one of
   * {@link #EXPANSION_ALWAYS} or {@link #EXPANSION_NONEMPTY}.
   * @see #setParentExpansionMode
   */
  public void setChildrenExpansionMode(int mode) {
    this.childrenExpmode = mode;
    // Changing the mode also marks the children as collapsed without changing any child node's
    // visibility.
    childrenVisible = false;
  }

  /**
   * Returns true if this node's child nodes are shown.
   * @see #setChildrenVisible
   * @see #getParentsVisible
   */
  public boolean getChildrenVisible() {
    return childrenVisible;
  }

  /**
   * Sets whether or not this node's child nodes are shown.
   * @param childrenVisible true to show this node's child nodes.
   * @see #getChildrenVisible
   * @see #setParentsVisible
   */
  public void setChildrenVisible(boolean childrenVisible) {
    // Hiding recurses through every descendant, while showing makes only the direct children
    // visible.
    for(int i = 0; i < outLinks.size(); i++) {
      GraphNode cnode = ((GraphLink)outLinks.elementAt(i)).getTargetNode();
      cnode.setVisible(childrenVisible);
      if(!childrenVisible) {
        cnode.setChildrenVisible(childrenVisible);
      }
    }
    this.childrenVisible = childrenVisible;
  }

  /**
   * Sets the flag representing whether or not this node's child nodes are
   * visible. This method only sets the flag and does not set the 
   * visible state of its children.
   * @param childrenVisible true to show this node's child nodes.
   * @see #setChildrenVisible
   */
  void setChildrenVisibleFlag(boolean childrenVisible) {
    this.childrenVisible = childrenVisible;
  }

  /**
   * Allows the horizontal gap between the node's label and the node's
   * borders to be set.
   * @param hgap the horizontal gap.
   * @see #getHgap
   * @see #setVgap
   */
  public void setHgap(int hgap) {
    this.hgap = hgap;
  }

  /**
   * Returns the horizontal gap between the node's label and the node's
   * borders.
   * @see #setHgap
   * @see #getVgap
   */
  public int getHgap() {
    return hgap;
  }
    
  /**
   * Allows the vertical gap between the node's label and the node's
   * borders to be set.
   * @param vgap the vertical gap.
   * @see #getVgap
   * @see #setHgap
   */
  public void setVgap(int vgap) {
    this.vgap = vgap;
  }
    
  /**
   * Returns the vertical gap between the node's label and the node's
   * borders.
   * @see #setVgap
   * @see #getHgap
   */
  public int getVgap() {
    return vgap;
  }
    
  /**
   * Returns true if this node can be expanded.
   * @see #setExpandable
   */
  public boolean isExpandable() {
    return expandable;
  }
    
  /**
   * Returns true if the supplied x, y position is inside an expansion slot.
   */
  public boolean isExpansion(int x, int y) {
    if(!expandable) {
      return(false);
    }

    //--- we need enough space for the slot ---
    if(expansionHeight < 6) {
      return false;
    }

    //--- find middle of location ---
    int xm = rect.x + rect.width / 2;

    //--- must be near middle ---
    if(x < (xm - 7) || x > (xm + 7)) {
      return(false);
    }

    //--- does it hit the top slot ---
    int ym = rect.y + (expansionHeight / 2);
    // Accepts the slot middle plus or minus 2 pixels: rect.y 10 and expansionHeight 10 give ym 15
    // and hits for y 13 to 17. The hook runs before the visibility change, so getParentsVisible
    // still returns the old state inside it.
    if(y >= (ym - 2) && y <= (ym + 2)) {
      boolean show = !parentsVisible;
      handleParentsExpanded(show);
      setParentsVisible(show);
      return true;
    }
	
    //--- does it hit the bottom slot ---
    ym = rect.y + rect.height - (expansionHeight / 2);
    if(y >= (ym - 2) && y <= (ym + 2)) {
      boolean show = !childrenVisible;
      handleChildrenExpanded(show);
      setChildrenVisible(show);
      return true;
    }
	
    return false;
  }

  /**
   * Returns true if the supplied location is within an expansion slot.
   * @see #setExpandable
   * @see #isExpandable
   * @see #calculateSize
   */
  public boolean isExpansion(Point loc) {
    return isExpansion(loc.x, loc.y);
  }

  /**
   * Sets whether or not this node can be expanded.
   * @param expandable true to allow expansion of this node.
   * @see #isExpandable
   */
  public void setExpandable(boolean expandable) {
    this.expandable = expandable;
  }

  /**
   * Subclass hooks called from isExpansion before visibility changes; they do nothing here.
   */
  protected void handleParentsExpanded(boolean show) {}
  protected void handleChildrenExpanded(boolean show) {}

  /**
   * The label's selection follows the node's.
   */
  public void setSelected(boolean state) {
    if(label != null) {
      label.setSelected(state);
    }
    super.setSelected(state);
  }

  /**
   * Gaps and minimum size are scaled and truncated toward zero, so hgap 4 at scale 1.5 gives 6 per
   * side. The minimum is applied before the slots are added, so an expandable node ends up taller
   * than its minimum.
   */
  public void calculateSize(FontMetrics fm, double scale) {
    int mgx = (int)(hgap * scale);
    int mgy = (int)(vgap * scale);
    int minWid = (int)(minimumSize.width * scale);
    int minHt = (int)(minimumSize.height * scale);

    if(label == null) {
      rect.width = mgx + mgx;
      rect.height = mgy + mgy;
    } else {
      label.calculateSize(fm, scale);
      rect.width = mgx + label.getSize().width + mgx;
      rect.height = mgy + label.getSize().height + mgy;
    } 
    if(rect.width < minWid) {
      rect.width = minWid;
    }
    if(rect.height < minHt) {
      rect.height = minHt;
    }
    if(expandable) {
      // room for the top and bottom expansion slots
      expansionHeight = 2 * fm.getHeight() / 3;
      rect.height += expansionHeight + expansionHeight;
    }
  }

  /**
   * Centres the label in rect; because the slots add equal height at top and bottom, this is also
   * the centre of the body. The label size is the one from the last calculateSize call.
   */
  public void setLocation(int x, int y) {
    super.setLocation(x, y);
    if(label == null) return;

    Dimension d = label.getSize();
    int wx = rect.x + (rect.width / 2);
    int wy = rect.y + (rect.height / 2);

    label.setLocation(wx - (d.width / 2), wy - (d.height / 2));
  }

  void setLocation() {
    // Converts the layout centre to a top-left corner, truncating the doubles; rect must already
    // hold its size from calculateSize.
    setLocation((int)x - (rect.width / 2), (int)y - (rect.height / 2));
  }

  /**
   * Sets the minimum size of this node.
   * @param d min size.
   * @see #calculateSize
   * @see #getMinimumSize
   */
  public void setMinimumSize(Dimension d) {
    minimumSize = d;
  }
  
  /**
   * Returns the minimum size of this node.
   * @see #setMinimumSize
   */
  public Dimension getMinimumSize() {
    return minimumSize;
  }

  /**
   * The body is drawn between the two slots: by is its top and tby the top of the bottom slot.
   * Subtracting 1 from width and height keeps the fill and border inside rect. Only SOLID and
   * SOLID_3D fill; any other type leaves the body unfilled.
   */
  public void paint(Graphics g, FontMetrics fm, double scale) {
    int wid = rect.width;
    int ht = rect.height;
    int lx = rect.x;
    int ly = rect.y;
    int hly = rect.y + rect.height;
    int by = ly;
    int tby = hly;

    if(expandable) {
      ht = ht - (expansionHeight + expansionHeight);
      by += expansionHeight;
      tby -= expansionHeight;
    }

    //--- fill color ---
    if(!isSelected())
      g.setColor(color);
    else
      g.setColor(hcolor);
    if(getFillType() == SOLID) {
      g.fillRect(lx, by, wid - 1, ht - 1);
    } else if(getFillType() == SOLID_3D) {
      g.fill3DRect(lx, by, wid - 1, ht - 1, true);
    }

    //--- draw border ---
    if(borderVisible) {
      if (!isSelected())
	g.setColor(borderColor);
      else
	g.setColor(hBorderColor);
      g.drawRect(lx, by, wid - 1, ht - 1);
    }
    // Painted after the fill and border so the label stays on top.
    if(label != null) {
      label.paint(g, fm, scale);
    }

    if(expandable) {
      expRect.width = wid;
      expRect.height = expansionHeight;
		
      // The left plus marker shows while parents are collapsed and the right minus marker while
      // they are shown. With EXPANSION_NONEMPTY and no in links, neither is drawn; the count
      // includes links to hidden nodes.
      boolean showPar = !this.parentsVisible;
      boolean enablePar = this.parentsVisible;
		
      if(inLinks.size() == 0 && parentExpmode == EXPANSION_NONEMPTY) {
        enablePar = showPar = false;
      }
	
      expRect.x = lx;    //--- do top bar ---
      expRect.y = ly;
      paintExpansionSlot(g, expRect, true, showPar, enablePar);
		
      boolean showChi = !this.childrenVisible;
      boolean enableChi = this.childrenVisible;
		
      if(outLinks.size() == 0 && childrenExpmode == EXPANSION_NONEMPTY) {
        enableChi = showChi = false;
      }
	
      expRect.x = lx;   // --- do bottom bar ---
      expRect.y = tby;
      paintExpansionSlot(g, expRect, false, showChi, enableChi);
    }
  }

  /**
   * The top slot is a trapezoid narrow at its top edge and the bottom slot one narrow at its
   * bottom edge, each side slanting in by er.height. Markers are drawn in white one pixel down and
   * right, then in black, for a shadowed look. Their position uses the expansionHeight field,
   * which equals er.height as paint passes it.
   */
  private void paintExpansionSlot(Graphics g, Rectangle er, 
                                  boolean top, boolean drawIn, boolean drawOut) {
    Polygon p = new Polygon();
    if(top) {
      p.addPoint(er.x, er.y + er.height);
      p.addPoint(er.x + er.height, er.y);
      p.addPoint(er.x + er.width - er.height, er.y);
      p.addPoint(er.x + er.width, er.y + er.height);
    } else {
      p.addPoint(er.x, er.y);
      p.addPoint(er.x + er.width, er.y);
      p.addPoint(er.x + er.width - er.height, er.y + er.height);
      p.addPoint(er.x + er.height, er.y + er.height);
    }
    g.setColor(expansionColor);
    g.fillPolygon(p);
    g.setColor(Color.black);
    // only draw the +/- markers when the slot is tall enough
    if(expansionHeight >= 6) {
      int xm = er.x + (er.width / 2) + 1;
      int ym = er.y + (expansionHeight / 2) + 1;
      g.setColor(Color.white);
      if(drawIn) {
        g.drawLine(xm-7, ym, xm-3, ym);
        g.drawLine(xm-5, ym+2,  xm-5, ym-2);
      }
      if(drawOut)
        g.drawLine(xm+3, ym, xm+7, ym);
      xm--; ym--;
      g.setColor(Color.black);
      if(drawIn) {
        g.drawLine(xm-7, ym, xm-3, ym);
        g.drawLine(xm-5, ym+2, xm-5, ym-2);
      }
      if(drawOut)
        g.drawLine(xm+3, ym, xm+7, ym);
    }
  }

  /**
   * Sets whether or not a border is drawn around the node.
   * @param visible true to draw the border.
   * @see #isBorderVisible
   * @see #setBorderColor
   */
  public void setBorderVisible(boolean visible) {
    borderVisible = visible;
  }
    
  /**
   * Returns true if a border is drawn around the node.
   * @see #setBorderVisible
   * @see #setBorderColor
   */
  public boolean isBorderVisible() {
    return borderVisible;
  }
    
  /**
   * Sets the color of this node's border.
   * @param color the color.
   * @see #getBorderColor
   * @see #setBorderVisible
   * @see #setSelectedBorderColor
   */
  public void setBorderColor(Color color) {
    borderColor = color;
  }
    
  /**
   * Returns the color of this node's border.
   * @see #setBorderColor
   * @see #setSelectedBorderColor
   */
  public Color getBorderColor() {
    return borderColor;
  }
    
  /**
   * Sets the color of this node's border when selected.
   * @param color the color.
   * @see #setBorderColor
   * @see #getSelectedBorderColor
   */
  public void setSelectedBorderColor(Color color) {
    hBorderColor = color;
  }
    
  /**
   * Returns the color of this node's border when selected.
   * @see #getBorderColor
   * @see #setSelectedBorderColor
   */
  public Color getSelectedBorderColor() {
    return hBorderColor;
  }
    
  /**
   * Sets the color of this node's labels.
   * @param color the color.
   * @see #getLabelColor
   * @see #setSelectedLabelColor
   */
  public void setLabelColor(Color color) {
    labelColor = color;
    if(label != null) {
      label.setColor(labelColor);
    }
  }
    
  /**
   * Sets the color of this node's labels when selected.
   * @param color the selected color.
   * @see #getSelectedLabelColor
   * @see #setLabelColor
   */
  public void setSelectedLabelColor(Color color) {
    selectedLabelColor = color;
    if(label != null) {
      label.setHilightColor(selectedLabelColor);
    }
  }
    
  /**
   * Returns the color of this node's labels.
   * @see #setLabelColor
   * @see #getSelectedLabelColor
   */
  public Color getLabelColor() {
    return labelColor;
  }
    
  /**
   * Returns the color of this node's labels when selected.
   * @see #setSelectedLabelColor
   * @see #getLabelColor
   */
  public Color getSelectedLabelColor() {
    return selectedLabelColor;
  }
    
  /**
   * Sets the color of this node's expansion slots.
   * @param color the color.
   * @see #getExpansionColor
   */
  public void setExpansionColor(Color color) {
    expansionColor = color;
  }
    
  /**
   * Returns the color of this node's expansion slots.
   * @see #setExpansionColor
   */
  public Color getExpansionColor() {
    return expansionColor;
  }

  /**
   * Duplicate links are kept, and removeElement drops only the first equal occurrence.
   */
  void addInLink(GraphLink link) {
    inLinks.addElement(link);
  }

  void removeInLink(GraphLink link) {
    inLinks.removeElement(link);
  }

  void addOutLink(GraphLink link) {
    outLinks.addElement(link);
  }

  void removeOutLink(GraphLink link) {
    outLinks.removeElement(link);
  }

  /**
   * Returns the default line type.
   */
  public static int getDefaultLineType() {
    return defaultLineType;
  } 

  /**
   * Returns the default fill type.
   */
  public static int getDefaultFillType() {
    return defaultFill;
  }

  /**
   * Returns the default node color.
   */
  public static Color getDefaultColor() {
    return defaultColor;
  }

  /**
   * Returns the default hilighted color.
   */
  public static Color getDefaultHilightColor() {
    return defaultHilightColor;
  }

  /**
   * Returns the default border color.
   */
  public static Color getDefaultBorderColor() {
    return defaultBorderColor;
  }

  /**
   * Returns true if default border is be visible.
   */
  public static boolean isDefaultBorderVisible() {
    return defaultBorderVisible;
  }

  /**
   * Returns the default label color.
   */
  public static Color getDefaultLabelColor() {
    return defaultLabelColor;
  }

  /**
   * Returns the default label color when selected.
   */
  public static Color getDefaultSelectedLabelColor() {
    return defaultSelectedLabelColor;
  }

  /**
   * Returns the default border color when selected.
   */
  public static Color getDefaultSelectedBorderColor() {
    return defaultSelectedBorderColor;
  }

  /**
   * Returns the default expansin slot color.
   */
  public static Color getDefaultExpansionColor() {
    return defaultExpansionColor;
  }

  /**
   * Returns the default horizontal gap.
   */
  public static int getDefaultHgap() {
    return defaultHgap;
  }

  /**
   * Returns the default vertical gap.
   */
  public static int getDefaultVgap() {
    return defaultVgap;
  }

  /**
   * Returns true if new nodes are expandable by default.
   */
  public static boolean isDefaultExpandable() {
    return defaultExpandable;
  }

  /**
   * Returns default nodes' minimum size.
   */
  public static Dimension getDefaultMinimumSize() {
    return defaultMinimumSize;
  }

  /**
   * Allows the default line type to be set.
   * @param lineType default line type.
   */
  public static void setDefaultLineType(int lineType) {
    defaultLineType = lineType;
  }

  /**
   * Allows the default fill type to be set.
   * @param fillType default fill type.
   */
  public static void setDefaultFillType(int fillType) {
    defaultFill = fillType;
  }

  /**
   * Allows the default fill color to be set.
   */
  public static void setDefaultColor(Color color) {
    defaultColor = color;
  }

  /**
   * Allows the default selected color to be set.
   */
  public static void setDefaultHilightColor(Color color) {
    defaultHilightColor = color;
  }

  /**
   * Sets the default border color.
   */
  public static void setDefaultBorderColor(Color color) {
    defaultBorderColor = color;
  }

  /**
   * Sets the default border color when nodes are selected.
   */
  public static void setDefaultSelectedBorderColor(Color color) {
    defaultSelectedBorderColor = color;
  }

  /**
   * Allows the default border visiblity to be set.
   * @param visible default border visiblity.
   */
  public static void setDefaultBorderVisible(boolean visible) {
    defaultBorderVisible = visible;
  }

  /**
   * Sets the default label color.
   */
  public static void setDefaultLabelColor(Color color) {
    defaultLabelColor = color;
  }

  /**
   * Sets the default label color when selected.
   */
  public static void setDefaultSelectedLabelColor(Color color) {
    defaultSelectedLabelColor = color;
  }

  /**
   * Sets the default expansion slot color.
   */
  public static void setDefaultExpansionColor(Color color) {
    defaultExpansionColor = color;
  }

  /**
   * Sets the default horizontal gap.
   */
  public static void setDefaultHgap(int gap) {
    defaultHgap = gap;
  }

  /**
   * Sets the default vertical gap.
   */
  public static void setDefaultVgap(int gap) {
    defaultVgap = gap;
  }

  /**
   * Allows the default expansability property to be set.
   */
  public static void setDefaultExpandable(boolean state) {
    defaultExpandable = state;
  }

  /**
   * Sets the default minimum size to the size specified.
   */
  public static void setDefaultMinimumSize(Dimension size) {
    defaultMinimumSize = size;
  }
}
