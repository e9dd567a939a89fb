/*
 * Builds the work-selection menu of a TieFrame: one button per work variant, a label-position
 * button and an export button, all at fixed positions. Each work button carries a card name
 * through LavoroActionListener to dispatchAction, which passes it to controller.showCard. The
 * label-position button sends "ciccio" instead, which dispatchAction replaces with a card chosen
 * from the current work's type. The panel takes part in card changes as a LavoroListener but
 * neither reads nor writes the work there.
 */
package garrelia;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class LavoroSelectionPanel extends JPanel implements LavoroListener {
	TieFrame controller;
 /**
  * Fixed slots for the absolute layout; buttons pick them by index, e.g. the export button takes
  * slot 2 at the bottom right.
  */
 private Rectangle[] buttonBounds = {new Rectangle(60, 80, 240, 49),
			 new Rectangle(60, 170, 240, 49),
			 new Rectangle(340, 350, 240, 49),
			 new Rectangle(60, 350, 240, 49),
			 new Rectangle(49, 260, 240, 49),
			 new Rectangle(340, 260, 240, 49),
			 new Rectangle(340, 80, 240, 49),
			 new Rectangle(340, 170, 240, 49)};		
	 private JButton sempButton, sempFaldatoButton, compButton, posEtiButton, compFaldatoButton, exportButton;	 
	 private JLabel imageLabel;

		 public LavoroSelectionPanel(TieFrame ctrl) {
			 super();
			controller = ctrl;
			sempButton = new JButton();
			sempFaldatoButton = new JButton();
			compButton = new JButton();
			compFaldatoButton = new JButton();
			posEtiButton = new JButton();
			exportButton = new JButton();
			imageLabel = new JLabel();
		// Exceptions during setup are printed and construction continues with whatever was already
		// added.
		try {
			this.setMinimumSize(new Dimension(640, 480));
			this.setPreferredSize(new Dimension(640, 480));
			// Null layout: positions come only from setBounds.
			this.setLayout(null);
			imageLabel.setIcon(controller.nameIcon);
			imageLabel.setBounds(new Rectangle(244, 10, 152, 66));
			sempButton.setBounds(buttonBounds[0]);
			sempButton.setFont(controller.headerFont);
			sempButton.setIcon(controller.simpleIcon);
			sempButton.setText(Utils.getText("LavSemp"));
			// The string is the card name shown when this button is clicked.
			sempButton.addActionListener(new LavoroActionListener(this, "LavSemplNonFaldato"));
			sempFaldatoButton.setBounds(buttonBounds[6]);
			sempFaldatoButton.setFont(controller.headerFont);
			sempFaldatoButton.setIcon(controller.simpleFoldedIcon);
			sempFaldatoButton.setText(Utils.getText("LavSempF"));
			sempFaldatoButton.addActionListener(new LavoroActionListener(this, "LavSemplFaldato"));
			compButton.setBounds(buttonBounds[1]);
			compButton.setFont(controller.headerFont);
			compButton.setIcon(controller.fullIcon);
			compButton.setText(Utils.getText("LavComp"));
			compButton.addActionListener(new LavoroActionListener(this, "LavCompNonFaldato"));
			compFaldatoButton.setBounds(buttonBounds[7]);
			compFaldatoButton.setFont(controller.headerFont);
			compFaldatoButton.setIcon(controller.fullFoldedIcon);
			compFaldatoButton.setText(Utils.getText("LavCompF"));
			compFaldatoButton.addActionListener(new LavoroActionListener(this, "LavCompFaldato"));
			posEtiButton.setBounds(buttonBounds[3]);
			posEtiButton.setFont(controller.headerFont);
			posEtiButton.setIcon(controller.posEtiIcon);
			posEtiButton.setText(Utils.getText("PosEti"));
			// Not a card name: dispatchAction maps it to a label-position card.
			posEtiButton.addActionListener(new LavoroActionListener(this, "ciccio"));
			exportButton.setBounds(buttonBounds[2]);
			exportButton.setFont(controller.headerFont);
			exportButton.setIcon(controller.usbIcon);
			exportButton.setText(Utils.getText("ExportTIE"));
			exportButton.addActionListener(new LavoroExportListener(this));
			this.add(sempButton);
			this.add(sempFaldatoButton);
			this.add(compButton);
			this.add(compFaldatoButton);
			this.add(posEtiButton);
			this.add(exportButton);
			this.add(imageLabel);
		}
			
		catch (Exception ecc) {
			ecc.printStackTrace();
		}
	}

		/**
		 * Empty: entering or leaving this card saves and loads nothing.
		 */
		@Override
		public final void leaveCard(LavoroTie2 lavoro) {
		}

		@Override
		public final void enterCard(LavoroTie2 lavoro) {
		}
	/**
	 * Turns an action into a card and shows it. For "ciccio", types 0 and 2 give PosEtiNon and
	 * types 1 and 3 give PosEtiFaldato; any other type leaves "ciccio" unchanged and it is passed
	 * to showCard as is.
	 */
	public final void dispatchAction(String action)
	{
		// "ciccio" sceglie la schermata di posizione etichette in base al tipo di lavoro
		if (action.equals("ciccio"))
				switch (controller.work.getTipo()) {
			case 0:
			case 2:
				action="PosEtiNon";
				break;
			case 1:
			case 3:	
				action="PosEtiFaldato";
				break;
			}
		controller.showCard(action);
	}
	}
