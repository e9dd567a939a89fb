package garrelia;

import java.awt.FileDialog;
import java.io.File;

import javax.swing.JOptionPane;

public final class Tie2Exporter 
{
  private TieFrame owner;
  private boolean busy = false;

  public Tie2Exporter(TieFrame owner)
  {
    super();
    this.owner = owner;
  }
  // fine costruttore

public final boolean exportTie2() 
  { // inizio exportTie2

//Visualizza il messaggio se non trova l'etichetta ma permette di salvare il lavoro
if(owner.mainFrame.project.getEtichetta() == null)
{
	// A missing label only warns, and the export goes on with the cascade alone.
	JOptionPane.showMessageDialog(owner,
	"Attenzione: etichetta non trovata verr\u00e0 creata solo la cascata.");
		}
		else
		{
		if(owner.mainFrame.project.getListaCampiVariabili() != null)
			{
					owner.mainFrame.project.getListaCampiVariabili().getNumRecord();
			}	else{
					owner.work.totaleTessuti();
				  }
		}	

LavoroTie2 lt = owner.mainFrame.project.getLavoroTie2();

    lt.setListaCampiVariabili(owner.mainFrame.project.getListaCampiVariabili());

DimensioniCampionario c = owner.mainFrame.project.getCampionario();

   // Without sample sizes no program can be built, so the export stops here.
   if(c == null)
   {
   JOptionPane.showMessageDialog(owner,
      "Attenzione: prima di esportare il lavoro\n" + 
      "\u00e8 necessario inserire le misure dei taglii.");
      return false;
   }

   c.getRitorno();

   if(c.getRitorno() == null)
   {
   JOptionPane.showMessageDialog(owner,
      "Attenzione: prima di esportare il lavoro\n" + 
      "\u00e8 necessario inserire le misure dei tagli trasversali.");
      return false;
   }

//Controllo del tipo di etichettatura
switch (owner.work.getTipoEtichettatura())
{
	// Labelling type 2 numbers the consecutive maximum-size return cuts.
	case 2 :
	{
	DimensioniCampionario dc = owner.mainFrame.project.getCampionario();

	final MisureTagli ritorno = dc.getRitorno();

	boolean sopraCasc = true;
	int valAppoggio = 0;
	int posRit = 0;
	lt.resetProgramma();
	int cntr=0;

	for (int i1 = 0; i1  < ritorno.getNumeroTagli(); i1++)
    		for (int i2 = 0; i2 < ritorno.getRip(i1); i2++)
		 {
        	    if (ritorno.getQta(i1) == dc.getTaglioMax("ritorno"))
 		    {//inizio if
                      // solo il primo taglio parte dalla posizione dell'etichetta B
                      if(sopraCasc)
                      {
			// Only the first maximum cut is placed at the B label position rather than advanced by
			// its quantity.
			posRit = posRit + owner.mainFrame.project.getLavoroTie2().getPosEtiB();
			sopraCasc = false;
		     }
		    else
		     {
			posRit = posRit + ritorno.getQta(i1)*10;
                     }

 			MetaComando mc = new MetaComando(
        			"105", 
				posRit, 0, 0, cntr);
  			// cntr counts the current run of maximum cuts and is written into each command.
  			cntr++;
	

	 		lt.addComando(mc);
		    }//fine if
		      else
        	      { 
			posRit = posRit + ritorno.getQta(i1)*10;

		// valAppoggio keeps the longest run ended by a smaller cut. Two maximum cuts then a
		// smaller one give 2.
		if(cntr > valAppoggio)
		{
		valAppoggio = cntr;
		}
			cntr=0;
		      }//else pos diverso da max taglio.
           	 }//for
           	 lt.setNumEtiDaRip(Math.max(valAppoggio, cntr));
		}
	break;
	/*Terminato case 2*/

	default:
	// Other types build the same positions with every command index set to zero.
	buildTieProgram(lt);
break;
	}//fine switch

    FileNameFilter f = new FileNameFilter("tie",
      Utils.getText("dispXml"));

    String outFile = ""; // nome del file in cui si vuole salvare
    // il lavoro

    FileDialog fdialog = new FileDialog(owner.mainFrame);

    fdialog.setMode(FileDialog.SAVE);
    fdialog.setFilenameFilter(f);

    fdialog.setDirectory(new File(System.getProperty("user.home")
      + File.separator + "TIE2_Documents")
      .getAbsolutePath());

    fdialog.setVisible(true);

    // nessun file scelto: il nome resta vuoto
    if (fdialog.getFile() != null)
      outFile = f.applyExtension(
        new File(fdialog.getDirectory() + fdialog.getFile()));

    if (outFile.equals(""))
      return false;
    else 
    {
//Qui viene chiamata la funzione per salvare il file TIE
      if (owner.mainFrame.project.getEtichetta() != null)
        lt.setLabelDirection(owner.mainFrame.project.getEtichetta().getDirezioneDiStampa());

      LabelFileManager.exportJobToTie(owner.mainFrame.project, outFile);

    }
// Returns true whenever a file name was chosen.
return true;
    } // fine exportTie2

/**
 * Rebuilds the program with a 105 command at each maximum-size return cut.
 */
private void buildTieProgram(LavoroTie2 lt)
 {
// Preparo la lista delle posizioni per
// la creazione del programma locale
    DimensioniCampionario dc = 
        owner.mainFrame.project.getCampionario();
	MisureTagli ritorno = dc.getRitorno();
	boolean sopraCasc = true;
	int posRit = 0;

	lt.resetProgramma();

        for (int i = 0; i  < ritorno.getNumeroTagli(); i++)
		for (int j = 0; j < ritorno.getRip(i); j++)
		 {
        	    if (ritorno.getQta(i) == dc.getTaglioMax("ritorno"))
 		    {//inizio if
				// solo il primo taglio parte dalla posizione dell'etichetta B
				if(sopraCasc) 
				{
					posRit = posRit+ owner.mainFrame.project.getLavoroTie2().getPosEtiB();
					sopraCasc = false;
				}
		    		else
		  		 {
					posRit = posRit + ritorno.getQta(i)*10;
                 		 }
 			 MetaComando mc = new MetaComando(
        			"105", 
				posRit, 0, 0, 0);

			lt.addComando(mc);
		    }//fine if
		      else
        	        posRit = posRit + ritorno.getQta(i)*10;
           	}//fine for



}// fine buildTieProgram
} // fine class Tie2Exporter
