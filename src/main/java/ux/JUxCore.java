/*
 * Wraps common Swing work (colouring, sizing, placing, adding, removing and measuring components)
 * in methods that return a JResult whose error code is 0 on success and -1 otherwise. Compound
 * calls such as ComponentColor, ComponentMetric and the positioned ContainerAdd overloads chain
 * simpler calls and stop at the first non-zero error. Search and Add manage JUxComponent lists
 * keyed by ID. The class also supplies fixed margin and padding values and a stored resolution
 * that starts at 1024 by 768.
 */
package ux;

import core.JLink;
import core.JObject;
import core.JResult;

import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JComponent;

public class JUxCore extends JObject {
	private int mResolutionX;
	private int mResolutionY;
	
	private void Initialize() {
		ResolutionX(1024);
		ResolutionY(768);
	}
	
	public JUxCore(JLink xLink) {
		super(xLink);
		Initialize();
	}
	
	/**
	 * Sets the foreground first; if that step fails, its result is returned and the background is
	 * left unchanged.
	 */
	public JResult ComponentColor(JComponent xComponent, int xColorForeground, int xColorBackground) {
		JResult result;
		result = ComponentColorForeground(xComponent, xColorForeground);
		switch(result.Error()) {
		case 0:
			result = ComponentColorBackground(xComponent, xColorBackground);
			break;
		}
		return(result);
	}

	public JResult ComponentColorBackground(JComponent xComponent, int xColor) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			int r, g, b;
			result.Error(-1);
			// Splits a packed 0xRRGGBB value into channels, and any bits above 24 are dropped. For
			// 0x336699: r = 0x33 = 51, g = 0x66 = 102, b = 0x99 = 153.
			r = ((xColor & 0xFF0000) >> 16);
			g = ((xColor & 0x00FF00) >> 8);
			b = (xColor & 0x0000FF);
			xComponent.setBackground(new java.awt.Color(r, g, b));
			result.Error(0);
		}
		return(result);
	}
	
	public JResult ComponentColorForeground(JComponent xComponent, int xColor) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			int r, g, b;
			result.Error(-1);
			// Same 0xRRGGBB split as the background variant.
			r = ((xColor & 0xFF0000) >> 16);
			g = ((xColor & 0x00FF00) >> 8);
			b = (xColor & 0x0000FF);
			xComponent.setForeground(new java.awt.Color(r, g, b));
			result.Error(0);
		}
		return(result);
	}

	public JResult ComponentFont(JComponent xComponent, float xSizeT) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			result.Error(-1);
			// deriveFont(float) keeps the family and style and changes only the point size, so
			// xSizeT is a size, not a scale factor.
			xComponent.setFont(xComponent.getFont().deriveFont(xSizeT));
			result.Error(0);
		}
		return(result);
	}

	public JResult ComponentMetric(JComponent xComponent, int xPositionX, int xPositionY, int xSizeX, int xSizeY) {
		JResult result;
		// Size goes first because ComponentPosition reuses the current width and height from
		// getBounds; if sizing fails, the position is not applied.
		result = ComponentSize(xComponent, xSizeX, xSizeY);
		switch(result.Error()) {
		case 0:
			result = ComponentPosition(xComponent, xPositionX, xPositionY);
			break;
		}
		return(result);
	}
	
	public JResult ComponentPosition(JComponent xComponent, int xPositionX, int xPositionY) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			int sx, sy;
			result.Error(-1);
			if(xComponent != null) {
				// Keeps the existing width and height so only the location changes.
				sx = xComponent.getBounds().width;
				sy = xComponent.getBounds().height;
				xComponent.setBounds(xPositionX, xPositionY, sx, sy);
				result.Error(0);
			}
		}
		return(result);
	}
	
	public JResult ComponentRemove(JComponent xComponent) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			Container containertmp;
			result.Error(-1);
			if(xComponent != null) {
				// A component with no parent is in no container, so the call reports -1 instead of
				// removing anything.
				containertmp = xComponent.getParent();
				if(containertmp != null) {
					containertmp.remove(xComponent);
					result.Error(0);
				}
			}
		}
		return(result);
	}
	
	public JResult ComponentSize(JComponent xComponent, int xSizeX, int xSizeY) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			result.Error(-1);
			if(xComponent != null) {
				xComponent.setSize(xSizeX, xSizeY);
				result.Error(0);
			}
		}
		return(result);
	}
	
	public int ComponentTextHeight(JComponent xComponent, String xText) {
		int result;
		result = 0;
		// An identity transform with antialiasing and fractional metrics gives bounds that do not
		// depend on any screen scaling; the height is truncated to int, and 0 is returned when the
		// component has no font.
		java.awt.geom.AffineTransform affinetransform = new java.awt.geom.AffineTransform();
		if(affinetransform != null) {
			java.awt.font.FontRenderContext fontrendercontext = new java.awt.font.FontRenderContext(affinetransform,true,true);
			if(fontrendercontext != null) {
				Font font = xComponent.getFont();       
				if(font != null) {
					result = (int)font.getStringBounds(xText, fontrendercontext).getHeight();
				}
			}
		}
		return(result);
	}

	public int ComponentTextWidth(JComponent xComponent, String xText) {
		int result;
		result = 0;
		// Measured the same way as ComponentTextHeight, with the width truncated to int.
		java.awt.geom.AffineTransform affinetransform = new java.awt.geom.AffineTransform();
		if(affinetransform != null) {
			java.awt.font.FontRenderContext fontrendercontext = new java.awt.font.FontRenderContext(affinetransform,true,true);
			if(fontrendercontext != null) {
				Font font = xComponent.getFont();       
				if(font != null) {
					result = (int)font.getStringBounds(xText, fontrendercontext).getWidth();
				}
			}
		}
		return(result);
	}

	public JResult ContainerAdd(Container xContainer, JComponent xComponent) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			result.Error(-1);
			xContainer.add(xComponent);
			result.Error(0);
		}
		return(result);
	}

	public JResult ContainerAdd(Container xContainer, JComponent xComponent, String xText) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			result.Error(-1);
			// The string is passed as the add name, which a layout manager such as BorderLayout
			// can use as a position key.
			xContainer.add(xText, xComponent);
			result.Error(0);
		}
		return(result);
	}
	
	public JResult ContainerAdd(Container xContainer, JComponent xComponent, int xPositionX, int xPositionY) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			// Places the component before adding it; the JResult created above is replaced, so the
			// caller gets the result of the last step that ran.
			result = ComponentPosition(xComponent, xPositionX, xPositionY);
			switch(result.Error()) {
			case 0:
				result = ContainerAdd(xContainer, xComponent);
				break;
			}
		}
		return(result);
	}

	public JResult ContainerAdd(Container xContainer, JComponent xComponent, int xPositionX, int xPositionY, int xSizeX, int xSizeY) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			// Size and position are applied first, then the add; a failure in either step stops
			// before the component reaches the container.
			result = ComponentMetric(xComponent, xPositionX, xPositionY, xSizeX, xSizeY);
			switch(result.Error()) {
			case 0:
				result = ContainerAdd(xContainer, xComponent);
				break;
			}
		}
		return(result);
	}

	public JResult ContainerRefresh(Container xContainer) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			result.Error(-1);
			if(xContainer != null) {
				// revalidate re-runs layout after the children change and repaint redraws, so
				// added or removed components appear.
				xContainer.revalidate();
				xContainer.repaint();
				result.Error(0);
			}
		}
		return(result);
	}

	public JResult Add(ArrayList<JUxComponent> xList, JUxComponent xInstance) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			String stringtmp;
			result.Error(-1);
			if(xInstance!= null) {
				// IDs stay unique: a match from Search means a duplicate, which is logged and
				// leaves the list unchanged with error -1.
				JResult status = Search(xList, xInstance.ID());
				switch(status.Error()) {
				case 0:
					stringtmp = "Component Duplicated [" + Format(xInstance.ID()) + "]"; Log(LOG_TYPE_EXP, "", stringtmp);
					break;
				default:
					xList.add(xInstance);
					result.Error(0);
					break;
				}
			}
		}
		return(result);
	}
	
	/**
	 * Returns 32 pixels for each of the four sides and 0 for any other attribute; xType does not
	 * change the result.
	 */
	public int Margin(int xType, int xAttribute) {
		int result;
		result = 0;
		switch(xAttribute) {
		case UX_ATTRIBUTE_LEFT:
			result = 32;
			break;
		case UX_ATTRIBUTE_TOP:
			result = 32;
			break;
		case UX_ATTRIBUTE_RIGHT:
			result = 32;
			break;
		case UX_ATTRIBUTE_BOTTOM:
			result = 32;
			break;
		}
		return(result);
	}

	/**
	 * Uses the same values as Margin: 32 for each side and 0 otherwise.
	 */
	public int Padding(int xType, int xAttribute) {
		int result;
		result = 0;
		switch(xAttribute) {
		case UX_ATTRIBUTE_LEFT:
			result = 32;
			break;
		case UX_ATTRIBUTE_TOP:
			result = 32;
			break;
		case UX_ATTRIBUTE_RIGHT:
			result = 32;
			break;
		case UX_ATTRIBUTE_BOTTOM:
			result = 32;
			break;
		}
		return(result);
	}

	public void ResolutionX(int xData) {
		mResolutionX = xData;
	}

	public int ResolutionX() {
		return(mResolutionX);
	}

	public void ResolutionY(int xData) {
		mResolutionY = xData;
	}
	
	public int ResolutionY() {
		return(mResolutionY);
	}
	
	/**
	 * A linear scan that stops at the first entry whose ID matches; on success the result carries
	 * the component in Object and its index in Value. Null entries are skipped, and an empty list
	 * or no match leaves error -1.
	 */
	public JResult Search(ArrayList<JUxComponent> xList, int xID) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			JUxComponent componenttmp;
			result.Error(-1);
			for(int i = 0; i < xList.size(); i++) {
				componenttmp = xList.get(i);
				if(componenttmp != null) {
					if(componenttmp.ID() == xID) {
						result.Object(componenttmp);
						result.Value(i);
						result.Error(0);
						break;
					}
				}
			}
		}
		return(result);
	}
}
