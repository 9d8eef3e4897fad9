/*
 * Owns one JFrame with absolute positioning and the list of JUxComponent entries shown in it, and
 * keeps the two in step. Adding puts a component in both and refreshes; removing takes it out of
 * both and refreshes. The constructor creates the list, then creates and shows the frame. Push
 * buttons passed to Register report clicks to actionPerformed, which stores the clicked button's
 * ID, carried in its action command, in Select.
 */
package ux;

import core.JLink;
import core.JResult;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;

public class JUxWindow extends JUxCore implements ActionListener {
	private ArrayList<JUxComponent> mList;
	private JFrame mFrame;
	private int mID;
	private int mSelect;
	private int mSizeX;
	private int mSizeY;
	
	private void Initialize() {
		Frame(null);
		List(null);
		ID(0);
		Select(0);
		SizeX(0);
		SizeY(0);
	}
	
	public JUxWindow(JLink xLink, int xID, int xSizeX, int xSizeY) {
		super(xLink);
		Initialize();
		ID(xID);
		SizeX(xSizeX);
		SizeY(xSizeY);
		List(new ArrayList<JUxComponent>());
		if(List() != null) {
			List().clear();
		}
		Create();
	}
	
	@Override
	public JResult Add(ArrayList<JUxComponent> xList, JUxComponent xInstance) {
		JResult result;
		// Overrides the list-only Add from JUxCore: once the ID check passes, the Swing component
		// also goes into the frame and the frame is revalidated.
		result = AddList(xList, xInstance);
		switch(result.Error()) {
		case 0:
			Frame().add(xInstance.Component());
			result = Refresh();
			break;
		}
		return(result);
	}

	public JResult AddList(ArrayList<JUxComponent> xList, JUxComponent xInstance) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			String stringtmp;
			result.Error(-1);
			if(xInstance != null) {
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
			} else {
				stringtmp = "Component Null]"; Log(LOG_TYPE_EXP, "", stringtmp);
			}
		}
		return(result);
	}
	
	public JResult Create() {
		JResult result; result = new JResult(Link());
		if(result != null) {
			result.Error(-1);
			Frame(new JFrame());
			if(Frame() != null) {
				Frame().setSize(SizeX(), SizeY());
				// A null argument centres the frame on the screen.
				Frame().setLocationRelativeTo(null);
				// With no layout manager, a component appears only where its own bounds put it, so
				// callers must set its size and position, for example with ContainerAdd's metric
				// overload.
				Frame().setLayout(null);
				Frame().setVisible(true);
			}
			result.Error(0);
		}
		return(result);
	}

	public void Frame(JFrame xInstance) {
		mFrame = xInstance;
	}
	
	public JFrame Frame() {
		return(mFrame);
	}

	public JUxComponent Get(int xID) {
		JUxComponent result;
		result = null;
		// Returns null when no component in this window's list has the ID.
		JResult status = Search(List(), xID);
		switch(status.Error()) {
		case 0:
			result = (JUxComponent)status.Object();
			break;
		}
		return(result);
	}

	public void ID(int xData) {
		mID = xData;
	}

	public int ID() {
		return(mID);
	}

	public void List(ArrayList<JUxComponent> xInstance) {
		mList = xInstance;
	}
	
	public ArrayList<JUxComponent> List() {
		return(mList);
	}

	public void Select(int xData) {
		mSelect = xData;
	}
	
	public int Select() {
		return(mSelect);
	}

	public JResult Refresh() {
		return(ContainerRefresh(Frame()));
	}

	public JResult Register(JUxComponent xComponent) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			result.Error(-1);
			if(xComponent != null) {
				switch(xComponent.Type()) {
				case UX_TYPE_BUTTON_PUSH:
					JButton buttontmp = (JButton)xComponent.Component();
					if(buttontmp != null) {
						// The button's ID becomes its action command, so actionPerformed can tell
						// which button fired.
						buttontmp.setActionCommand(Format(xComponent.ID()));
						buttontmp.addActionListener(this);
					}
					break;
				}
			}
		}
		return(result);
	}
	
	public JResult Remove() {
		return Remove(List());
	}
	
	public JResult Remove(ArrayList<JUxComponent> xList) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			result.Error(-1);
			if(xList != null) {
				JUxComponent componenttmp;
				// Walks from the end, so removing an entry never shifts the entries still to be
				// visited.
				for(int i = xList.size(); i > 0; i--) {
					componenttmp = xList.get(i - 1);
					if(componenttmp != null) {
						Frame().remove(componenttmp.Component());
						xList.remove(componenttmp);
					}
				}
				// Refresh runs once after the loop, and its result becomes the return value.
				result = Refresh();
			}
		}
		return(result);
	}
	
	public JResult Remove(ArrayList<JUxComponent> xList, int xID) {
		JResult result; result = new JResult(Link());
		if(result != null) {
			String stringtmp;
			result.Error(-1);
			JResult status = Search(xList, xID);
			switch(status.Error()) {
			case 0:
				JUxComponent componenttmp = (JUxComponent)status.Object();
				if(componenttmp != null) {
					Frame().remove(componenttmp.Component());
					xList.remove(componenttmp);
					result = Refresh();
				}
				break;
			default:
				stringtmp = "Remove Failed - Component Not Found [" + Format(xID) + "]";
				Log(LOG_TYPE_EXP, "", stringtmp);
				break;
			}
		}
		return(result);
	}
	
	public void SizeX(int xData) {
		mSizeX = xData;
	}

	public int SizeX() {
		return(mSizeX);
	}
	
	public void SizeY(int xData) {
		mSizeY = xData;
	}

	public int SizeY() {
		return(mSizeY);
	}
	
	@Override
	public void actionPerformed(ActionEvent xEvent) {
		// Converts the action command, set from the button's ID in Register, back to a number with
		// StringDECToValue.
		Select((int)StringDECToValue(xEvent.getActionCommand()));
	}
}
