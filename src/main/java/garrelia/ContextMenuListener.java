package garrelia;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** this class implements an ActionListener to manage the selected item of the contextMenu when grouping images
*/


final class ContextMenuListener implements ActionListener//this is the Listener for the grouped objects choice
{

	private GraphicObjectsGroup group;
	private Frame parentFrame;
	private EditorView view;
	/**
	 * The parent frame is taken from the view and is used to centre the resize dialog.
	 */
	public ContextMenuListener(GraphicObjectsGroup g, EditorView view){
		this.group=g;
		parentFrame=null;
		this.view=view;
		parentFrame=this.view.frame;
	}

	@Override
	public final void actionPerformed(ActionEvent event){

		String command =event.getActionCommand();

		               int i;
				// After the loop, i is the position of the command in modeNames, or
				// modeNames.length if it is not a mode name. Mode names are checked first, so they
				// win over menu texts that are equal to them.
				for(i=0;i<GraphicObjectsGroup.modeNames.length && !command.equals(GraphicObjectsGroup.modeNames[i]);i++);
				//checks the selected mode
				if(i<GraphicObjectsGroup.modeNames.length ){
					group.mode=i;
				}else if( command.equals( Utils.getText("contextMenuUnGroup") )){
					group.modifica(view);
				}else if(command.equals( Utils.getText("contextMenuResize") )){
					ResizeDialog resize = new ResizeDialog(group.resizeData,parentFrame,true);
					resize.pack();
					resize.setSize(320,200);
					//posiziono il dialogo in modo che sembri al centro
					//della Finestra
					Point loc = parentFrame.getLocation();
					Dimension s = parentFrame.getSize();
					// A frame at (100,50) of size 800x600 with a 320x200 dialog places the dialog
					// at (340,250).
					resize.setLocation((s.width - resize.getSize().width)/2+loc.x,
					(s.height-resize.getSize().height)/2+loc.y);
					resize.setVisible(true);
					if(! resize.cancelled){
						// The resize data is replaced only when the dialog was not cancelled.
						group.resizeData=resize.getResizeData();
					}
					resize.dispose();

				}else if(command.equals( Utils.getText("goContMenuHidden"))){
					group.setPrintable(!group.getPrintable());
				}

				//repaints the whole panel, to update the display
				view.content.update();
				// Repaints after every command, including unrecognised ones.
				view.canvas.repaint();
		return;
	}




}
