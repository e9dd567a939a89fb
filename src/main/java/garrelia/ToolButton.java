package garrelia;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** <p>Rappresenta il pulsante di navigazione fra i pannelli dell'applicazione.</p>
@see <code>TieFrame.java</code>*/

public final class ToolButton extends JButton implements ActionListener {
	private CardHost navigator;
	private String command;
	
	/** Default constructor */
	public ToolButton() {
		}
		
	/** Costruttore con finstra genitore
	@param navigator istanza di {@link CardHost CardHost}.
	@param command comando associato
	 */
	public ToolButton(CardHost navigator, String command) {
		this(navigator, new Rectangle(10,390,50,50), command);
	}
	
	/** Costruttore con posizione e finstra genitore 
	@param navigator istanza di {@link CardHost CardHost}.
	@param  bounds rettangolo dell'area di ingombro del pulsante.
	@param command comando associato
	 */
	private ToolButton(CardHost navigator, Rectangle bounds, String command) {
	this.navigator  = navigator;
	this.command = command;
	setBounds(bounds);

	setIcon(TieFrame.backIcon);

	addActionListener(this);}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		navigator.showCard(command);
	}
}
