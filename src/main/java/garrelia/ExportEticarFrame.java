package garrelia;

import java.awt.CardLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/** An internal frame holding the panels of the Eticar export.
* It uses a CardLayout
*/
 public final class ExportEticarFrame extends JInternalFrame implements CardHost{
	private EticarChoicePanel choicePanel;

	private EticarPanel posEtiPanel;

	private EticarExportPanel exportPanel;

	private EticarMeasuresPanel measuresPanel;

	static {
		Utils.createImageIcon("images/MisureFaldato.png");
		Utils.createImageIcon("images/MisureNonFaldato.png");
	}

	/**
	 * Static icons, loaded once when the class is initialised and shared by all frames.
	 */
	public static final  ImageIcon posEtiIcon = Utils.createImageIcon("images/PosEti32.png");
	public static final  ImageIcon posEtiSmallIcon = Utils.createImageIcon("images/PosEti.png");

	public static final  ImageIcon stenderIcon = Utils.createImageIcon("images/Stese32.png");
	public static final ImageIcon nameIcon= Utils.createImageIcon("images/NomeEtiCar.png");




	/** simple icon for labeling */
	public static final ImageIcon simpleLabelingIcon= Utils.createImageIcon("images/EtichettaturaSemplice.png");
	/** alternate icon for labeling */
	public static final ImageIcon alternateLabelingIcon= Utils.createImageIcon("images/EtichettaturaAlternata.png");
	/** side by side icon for labeling */
	public static final ImageIcon sideBySideLabelingIcon= Utils.createImageIcon("images/EtichettaturaAffiancata.png");






	/** the main panel of the frame
	* This is the container for all the other panels. */
	private JPanel contentPanel;		//the main panel for the Panels


	private CardLayout cardLayout = new CardLayout();

	private String currentCard="";
	private String previousCard="";
	/** a reference to the work */
	LavoroEtiCar work=null;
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
	public ExportEticarFrame(){
		panels = new HashMap();
	}

	/** Creates the frame for a work and builds all its panels.
	*
	* @param work the work to export
	* @param p the parent frame
	*/
	public ExportEticarFrame(LavoroEtiCar work,MainFrame p){
		super(Utils.getText("ExportEticar"));
		panels = new HashMap();
		this.mainFrame=p;
		this.work=work;

		try{
			contentPanel=(JPanel)this.getContentPane();
			contentPanel.setLayout(cardLayout);
			choicePanel=new EticarChoicePanel(this);
			posEtiPanel=new EticarPanel(this);
			exportPanel=new EticarExportPanel(this);
			measuresPanel=new EticarMeasuresPanel(this);
			// These four names must match the layout names below. Each panel must implement
			// EticarDataAccess, because showCard casts to it.
			panels.put("SceltaLav",choicePanel);
			panels.put("PosEti",posEtiPanel);
			panels.put("EsportaAEticar",exportPanel);
			panels.put("MisureStesa",measuresPanel);
			// The choice panel is added first, so CardLayout shows it before any showCard call.
			contentPanel.add(choicePanel,"SceltaLav");
			contentPanel.add(posEtiPanel,"PosEti");
			contentPanel.add(exportPanel,"EsportaAEticar");
			contentPanel.add(measuresPanel,"MisureStesa");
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
		// contentPanel is null only with the no-argument constructor or if the content pane could
		// not be obtained.
		if(contentPanel==null)
			return;
		CardLayout cl=(CardLayout)(contentPanel.getLayout());

		// Showing the current card again does nothing. Otherwise the old panel leaves before the
		// new one enters and is shown.
		if(!nameOfPanel.equals(currentCard)){
			previousCard=currentCard;
			if(!previousCard.equals("")){
				EticarDataAccess card=(EticarDataAccess)panels.get(previousCard);
				card.leaveCard(work);
			}
			currentCard=nameOfPanel;
			EticarDataAccess card=(EticarDataAccess)panels.get(currentCard);
			card.enterCard(work);
			cl.show(contentPanel,currentCard);
		}
	}//showCard

 }
