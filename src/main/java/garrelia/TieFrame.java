package garrelia;

import java.awt.CardLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * An internal frame holding the panels of the Tie export.
 * It uses a CardLayout
 */
 public final class TieFrame extends JInternalFrame implements CardHost{
	private LavoroSelectionPanel selectionPanel;							//Selection of the work
	private TieSecondaryPanel secondaryPanel;
	private TiePanel tiePanel;
	private SempliceNonPanel semplNonPanel;
	private FaldatoPanel faldatoPanel;
	private TieCompleteNonFoldedPanel completeNonFoldedPanel;
	private TieCompleteFoldedPanel completeFoldedPanel;
	private ExportPanel exportPanel;
	WaterfallSettingsPanel wizard;

	/**
	 * These icons are loaded once, when the class is initialised, and are shared by all frames.
	 */
	public static final ImageIcon fullIcon= Utils.createImageIcon("images/Completo.png");
	public static final ImageIcon simpleIcon= Utils.createImageIcon("images/Semplice.png");
	public static final ImageIcon fullFoldedIcon= Utils.createImageIcon("images/CompletoF.png");
	public static final ImageIcon simpleFoldedIcon= Utils.createImageIcon("images/SempliceF.png");
	public static final  ImageIcon posEtiIcon = Utils.createImageIcon("images/PosEti32.png");
	public static final ImageIcon nonFoldedIcon= Utils.createImageIcon("images/NonFaldato.png");
	public static final ImageIcon foldedIcon= Utils.createImageIcon("images/Faldato.png");
	public static final ImageIcon foldedMeasuresIcon= Utils.createImageIcon("images/MisureFaldato.png");
	public static final ImageIcon nonFoldedMeasuresIcon= Utils.createImageIcon("images/MisureNonFaldato.png");
	public static final ImageIcon scissorsOpenIcon= Utils.createImageIcon("images/forbiceaperta.png");
	public static final ImageIcon scissorsForbiddenIcon= Utils.createImageIcon("images/forbiceVietata.png");
	public static final ImageIcon nameIcon= Utils.createImageIcon("images/Nome.png");
	public static final ImageIcon posEtiNonIcon= Utils.createImageIcon("images/PosEtiNon.png");
	public static final ImageIcon posEtiFoldedIcon= Utils.createImageIcon("images/PosEtiFaldato.png");
		/** simple icon for labeling */
	public static final ImageIcon simpleLabelingIcon= Utils.createImageIcon("images/EtichettaturaSemplice.png");
		/** alternate icon for labeling */
	public static final ImageIcon alternateLabelingIcon= Utils.createImageIcon("images/EtichettaturaAlternata.png");
		/** side by side icon for labeling */
	public static final ImageIcon sideBySideLabelingIcon= Utils.createImageIcon("images/EtichettaturaAffiancata.png");









	/** the main panel of the frame
	 * This is the container for all the other panels. */
	private JPanel contentPanel;		//the main panel for the Panels


    /**
     * Every card name must be both a key in panels and a name in this layout. showCard casts each
     * panel to LavoroListener.
     */
    private CardLayout cardLayout = new CardLayout();

	/**
	 * An empty current card means no card has been entered yet, so no leaveCard is called.
	 */
	private String currentCard="";
	private String previousCard="";
	/** a reference to the work */
	LavoroTie2 work=null;
    /** a reference to the parent frame */
	MainFrame mainFrame;

    /** This is the HashMap containing the panels.
        * It has the card name as the key.
        * the value related to the key is the reference to the panel.
        *
        */
	private Map panels;

	/**
	 * With this constructor contentPanel stays null, so showCard does nothing.
	 */
	public TieFrame(){
		panels = new HashMap();
	}

    /** Creates the frame for a work and builds all its panels.
        *
        * @param work the work to edit
        * @param mainFrame the parent frame
        */
	 public TieFrame(LavoroTie2 work,MainFrame mainFrame){
		super(Utils.getText("tieTitle"));
		panels = new HashMap();
		this.mainFrame=mainFrame;
		this.work=work;


		try{
			// JInternalFrame's default content pane is a JPanel, which this cast relies on.
			contentPanel=(JPanel)this.getContentPane();
			contentPanel.setLayout(cardLayout);
			selectionPanel=new LavoroSelectionPanel(this);
			semplNonPanel=new SempliceNonPanel(this);
			completeNonFoldedPanel=new TieCompleteNonFoldedPanel(this);
			completeFoldedPanel=new TieCompleteFoldedPanel(this);
			faldatoPanel=new FaldatoPanel(this);
			secondaryPanel=new TieSecondaryPanel(this);
			tiePanel=new TiePanel(this);
			exportPanel=new ExportPanel(this);
			wizard=new WaterfallSettingsPanel(this);

			// The same nine names are registered here and in the layout below. A new panel needs
			// both.
			panels.put("SceltaLav",selectionPanel);
			panels.put("LavSemplNonFaldato",semplNonPanel);
			panels.put("LavSemplFaldato",faldatoPanel);
			panels.put("LavCompNonFaldato",completeNonFoldedPanel);
			panels.put("LavCompFaldato",completeFoldedPanel);
			panels.put("PosEtiNon",secondaryPanel);
			panels.put("PosEtiFaldato",tiePanel);
			panels.put("EsportaATie",exportPanel);
			panels.put("WizardTie",wizard);

			// CardLayout first shows the first panel added, but enterCard runs only once showCard
			// is called.
			contentPanel.add(selectionPanel,"SceltaLav");
			contentPanel.add(semplNonPanel,"LavSemplNonFaldato");
			contentPanel.add(faldatoPanel,"LavSemplFaldato");
			contentPanel.add(completeNonFoldedPanel,"LavCompNonFaldato");
			contentPanel.add(completeFoldedPanel,"LavCompFaldato");
			contentPanel.add(secondaryPanel,"PosEtiNon");
			contentPanel.add(tiePanel,"PosEtiFaldato");
			contentPanel.add(exportPanel,"EsportaATie");
			contentPanel.add(wizard,"WizardTie");

		this.setMaximizable(true);
		this.setIconifiable(true);
		this.setResizable(true);
		this.setClosable(true);


	}catch(Exception initEx){
		System.out.println("**** qualche problema? ****");
		initEx.printStackTrace();
	}
}




 //***************************************//
 //				SHOWS A CARD
 //
 //
@Override
public final void showCard(String nameOfPanel){
	if(contentPanel==null)
		return;
	CardLayout cl=(CardLayout)(contentPanel.getLayout());

	// Asking for the card already shown does nothing: there is no leave or enter.
	if(!nameOfPanel.equals(currentCard)){
		previousCard=currentCard;
		if(!previousCard.equals("")){
			// The old panel's leaveCard runs before the new panel's enterCard, and only then is
			// the card shown. The name must be a key in panels.
			LavoroListener card=(LavoroListener)panels.get(previousCard);
			card.leaveCard(this.work);
		}
		currentCard=nameOfPanel;
		LavoroListener card=(LavoroListener)panels.get(currentCard);
		card.enterCard(this.work);
		cl.show(contentPanel,currentCard);
	}
}//showCard


}
