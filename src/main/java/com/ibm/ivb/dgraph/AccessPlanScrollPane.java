/*
 * Keeps a small zoom-box panel in an overview in step with the part of a graph visible in this
 * scroll pane. Each scroll bar gets a listener that, on every adjustment, scales the scroll
 * position and viewport extent down by the ratio of the graph's preferred size to the overview box
 * size, then sets the panel's bounds. The setters must supply the panel, box size and overview
 * point before scrolling moves the box.
 */
package com.ibm.ivb.dgraph;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class AccessPlanScrollPane extends JScrollPane
{

  class AdjustListener implements AdjustmentListener {

	 public void adjustmentValueChanged(AdjustmentEvent e) {

		Point scrollPos = getScrollPosition(); 
		Dimension extent = getGraphDimension();
		Dimension preferredSize = accessPlanGraph.getPreferredSize();
		Point zBoxPos = new Point(0,0);
		Dimension zBoxSize = new Dimension(0,0);

		//// If an Overview Rectangle exists...
		if ((overviewPoint != null) && (preferredSize.width > 0) && 
				(preferredSize.height > 0)) {
			if (overviewPoint.x > 0) {

				// The ratio maps graph pixels to overview pixels: a preferred width of 2000 and a
				// box width of 200 give 10, so a scroll x of 500 puts the box at x 50.
				float xRatio = (float) preferredSize.width / zoomBoxSize.width;
				float yRatio = (float) preferredSize.height / zoomBoxSize.height;
        
				zBoxPos.x = (int)(scrollPos.x/xRatio);
				zBoxPos.y = (int)(scrollPos.y/yRatio);

				// With that ratio of 10, a viewport extent width of 400 gives a box width of 40.
				zBoxSize.width = (int)(extent.width/xRatio);
				zBoxSize.height = (int)(extent.height/yRatio);

				// Now move the ZBox to the correct location
				zoomBoxPanel.setBounds(zBoxPos.x, zBoxPos.y, zBoxSize.width, 
							zBoxSize.height);

			} 
		}
    }
  
  }

  public Dimension zoomBoxSize = null;
  public JPanel zoomBoxPanel = null;
  public Graph accessPlanGraph = null;
  public Point overviewPoint = null;

  public AccessPlanScrollPane(JComponent view)
  {
	super(view);

	JScrollBar hBar = getHorizontalScrollBar();
	JScrollBar vBar = getVerticalScrollBar();

	// The view must be a Graph, or the cast throws and construction fails.
	accessPlanGraph = (Graph)view;

	// Put Listeners on both scroll bars
	hBar.addAdjustmentListener(new AdjustListener());
	vBar.addAdjustmentListener(new AdjustListener());

  }
  
  public void setZBoxPanel(JPanel ZBPanel) {

	zoomBoxPanel = ZBPanel; 

  }
  
  public void setZBsize(Dimension zSize) {

	zoomBoxSize = zSize; 

  }

  public void setOverviewPt(Point pt) {

	overviewPoint = pt;

  }
  
  /**
   * Setting a new value fires the adjustment listeners, so the zoom box follows the scroll
   * position set here.
   */
  public void setScrollPosition(Point pt) {

	JScrollBar hBar = getHorizontalScrollBar();
	JScrollBar vBar = getVerticalScrollBar();

	// Now set the new Scrollbar Position
	hBar.setValue(pt.x);
	vBar.setValue(pt.y);
	
  }

  public Point getScrollPosition() {

	JScrollBar hBar = getHorizontalScrollBar();
	JScrollBar vBar = getVerticalScrollBar();

	return new Point( hBar.getValue(), vBar.getValue());


  }
  
  public Dimension getGraphDimension() {

	return getViewport().getExtentSize();	

  }

  public void updateUI() {

    super.updateUI();
    // Set border on scrollpane.
    Border sb = (Border)
      UIManager.get("PaneSplitter.scrollPaneBorder");
    // The border is replaced only when the look and feel defines this key.
    if (sb != null) setBorder(sb);

  }


}
