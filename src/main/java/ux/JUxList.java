/*
 * List box backed by its own DefaultListModel, created in the constructor, through which text
 * items are appended and removed by index.
 */
package ux;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class JUxList extends JList<Object> {
	private static final long serialVersionUID = 1L;
	private DefaultListModel<Object> mModel;
	private int mSizeX;
	private int mSizeY;
	
	private void Initialize() {
		Model(null);
		SizeX(0);
		SizeY(0);	
	}
	
	public JUxList() {
		Initialize();
		// Initialize clears the model reference, and Add and Remove do nothing while it is null,
		// so the model is set here.
		Model(new DefaultListModel<Object>());
		if(Model() != null) {
			setModel(Model());
		}
	}

	public void Add(String xText) {
		if(Model() != null) {
			Model().addElement(xText);
		}
	}
	
	public void Model(DefaultListModel<Object> xInstance) {
		mModel = xInstance;
	}

	public DefaultListModel<Object> Model() {
		return(mModel);
	}

	public void Remove(int xIndex) {
		if(Model() != null) {
			Model().removeElementAt(xIndex);
		}
	}

	public void Select(int xIndex) {
		setSelectedIndex(xIndex);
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
}
