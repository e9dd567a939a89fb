package garrelia;

import java.awt.Font;

import javax.swing.ImageIcon;

/**
 * Interface fields are implicitly public static final. They are created once, when the interface
 * is initialised, and shared by every implementing frame.
 */
public interface CardHost {
    //************* PUBLIC FIELDS *****************//
		/** This Font is used for the main title of the Frame*/
	public static final Font titleFont=new Font("Tahoma",Font.BOLD,18);
		/** This Font is used for the phase title of the Frame (next to the main title)*/
	public static final Font headerFont=new Font("Tahoma",Font.BOLD,16);
		/** This Font is used to display edit boxes Frame*/
	public static final Font smallFont=new Font("Tahoma",Font.BOLD,14);

		/** This is the 32pix printer icon */
	public static final ImageIcon stampanteIcon=createStampanteIcon();
		/** This is the 24pix icon for the back buttons */
	public static final ImageIcon backIcon=Utils.createImageIcon ( "images/Back24.png");
		/** This is the 24pix icon for the forward buttons */
	public static final ImageIcon forwardIcon= Utils.createImageIcon("images/Forward24.png");

		/** This is the 32pix icon for the delete All button */
	public static final ImageIcon trashIcon= Utils.createImageIcon("images/Trash32.png");


	public static final ImageIcon usbIcon=Utils.createImageIcon("images/USBKey2.png");

	/** Initializes and displays the chosen card, uses
	* a constant with the name of the Panel.
	*
	* @param name the String containing the name of the panel.
	* all the names are references to a Panel
	*
	*
	*/
	void showCard(String name);

	/**
	 * A static interface method is not inherited by implementing classes, so it can be called only
	 * through CardHost.
	 */
	static ImageIcon createStampanteIcon() {
		return Utils.createImageIcon("images/Stampante32.png");
	}



}
