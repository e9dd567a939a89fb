package garrelia;

import java.awt.FileDialog;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Genera il file nel formato di linguaggio EtiCar
 */
public class EticarExporter 
{
   private ExportEticarFrame owner;
   private boolean busy = false;

   public EticarExporter(ExportEticarFrame _parent)
   {
     super();
     owner = _parent;
    }
  // fine costruttore

  public final boolean exportEticar() 
  { // inizio exportEtiCar

    // The job and the sample sizes are read from the same project whose file is later written.
    LavoroEtiCar le = owner.mainFrame.project.getLavoroEticar();
    DimensioniCampionario dc = owner.mainFrame.project.getCampionario();

  System.out.println("***" + dc.toString());

    // The spread length is stored scaled by ten, so a length of 120 becomes 1200.
    le.setLunghezzaStesa(
      dc.getLunghezzaStesa() * 10);


    le.setLabelDirection(owner.mainFrame.project.getEtichetta().getDirezioneDiStampa());

    le.setListaCampiVariabili(owner.mainFrame.project.getListaCampiVariabili());

    // Commands are rebuilt before the file dialog opens, so the job changes even when the user
    // cancels.
    buildCommands(le, dc);

    FileNameFilter filter = new FileNameFilter("etc",
                            "File per Eticar");

    String outFile = ""; // nome del file in cui si vuole salvare
    // il lavoro

    FileDialog fdialog = new FileDialog(owner.mainFrame);

    fdialog.setMode(FileDialog.SAVE);
    fdialog.setFilenameFilter(filter);

    fdialog.setDirectory(new File(System.getProperty(
        "user.home") + File.separator +
      "EtiCar_Documents").getAbsolutePath());

    fdialog.setVisible(true);

    // nessun file scelto: il nome resta vuoto
    if (fdialog.getFile() != null)
      outFile = filter.applyExtension(
        new File(fdialog.getDirectory() + fdialog.getFile()));

    // An empty name means the dialog was cancelled: nothing is written and false is returned.
    if (outFile.equals(""))
      return false;

    else 
    { //return
      /*Qui viene chiamata la funzione per salvare il file EtiCar*/
      return LabelFileManager.exportJobToEticar(
        owner.mainFrame.project, outFile);
    } //return

  } // fine exportEtiCar

 /**
 * buildCommands()
 * si occupa di creare il lavoro in linguaggio EtiCar
 */

private void buildCommands(LavoroEtiCar _le, 
  DimensioniCampionario tagli)
{// inizio buildCommands

// A=Andata
// R=Ritorno

  int posAnd = 0;
  // An even value writes a forward pass and an odd value a reverse pass, so passes alternate.
  int cont = 0; // alterna il verso dei comandi

   // Earlier commands are cleared, so each export holds only the commands built here.
   _le.cancellaProgramma();

  int posRit = 0;
  int ultimaPos = 0; // ultima posizione aggiunta

/** Vettore d'appoggio per contenere le posizioni di taglio*/
   Vector linFrenoAccumulate= new Vector();

//Creo le posizione dei comandi di taglio relativi al ritorno
    for ( int j = 0; j  < tagli.getNumeroTagli(); j++)
    {// inizio for 0
	    // Return cuts with zero quantity or zero repeats add no positions.
	    if ( tagli.getRitorno().getQta(j) > 0 && tagli.getRitorno().getRip(j) > 0)
	    { // inizio if 1

		int rip = tagli.getRitorno().getRip(j);

        for (int i = 0; i < rip ; i++)
        {// inizio for 1

            // Positions accumulate quantity times ten per repeat: quantity 2.5 with 2 repeats
            // gives 25, then 50.
            posRit = posRit + tagli.getRitorno().getQta(j) * 10;

              // Every position of the first cut is kept, whatever its size.
              if (j == 0)
              {
                linFrenoAccumulate.add(new Integer(posRit));
              }
              else if((tagli.getTaglioMax("ritorno") == tagli.getRitorno().getQta(j))
                && ultimaPos != posRit)
	      { 
	        // Later positions are kept only for maximum-size cuts, and never twice in a row.
	        linFrenoAccumulate.add(new Integer(posRit));
		    ultimaPos = posRit;
	      }
	} // fine for 1
	    } // fine if 1
    }// fine for 0

 /*Tolgo l'ultimo elemento per evitare che si torni indietro di un taglio*/
     if (!linFrenoAccumulate.isEmpty())
     linFrenoAccumulate.removeElementAt(linFrenoAccumulate.size() - 1);

     // Copies the kept positions, in order, into the array both pass writers read.
     int[] arrayPos = new int[linFrenoAccumulate.size()];
	int n = 0;

    for (Iterator i = linFrenoAccumulate.iterator(); i.hasNext( ); ) 
    {// inizio For
	    arrayPos[n] = ((Integer) i.next( )).intValue( );
	    n++;
    }// fine For

/////////////////////////////////////////////////////

    for (int iter = 0; iter  < tagli.getNumeroTagli(); iter++)
    { // inizio for 1
    if ( tagli.getAndata().getQta(iter) > 0 && tagli.getAndata().getRip(iter) > 0)
    {// inizio if 3
////////////////////////////
        int ripe = ( 
          (tagli.getAndata().getRip(iter) ));
         for (int iter2 = 0; iter2  < ripe ; iter2++)
        { //inizio for 2

                // The forward position accumulates the same way as the return one, so quantity 3
                // gives 30.
                posAnd = posAnd + tagli.getAndata().getQta(iter) * 10;

        // Only forward cuts of maximum size start a pass.
        if (tagli.getTaglioMax("andata") == tagli.getAndata().getQta(iter))
        {// inizio if potrebbe essere ==

           if (cont % 2 == 0)
          {
                addCutCommands(_le, arrayPos, posAnd);
                cont++;
          }
          else
          {
                addReverseCommands(_le, arrayPos, posAnd);
                cont++;
            } // fine else
          } // fine if potrebbe essere =
        } // fine for 2
      } // fine if 3
    }// fine for 1

   _le.toString();
}// fine buildCommands

//////////////////////////////

 private static void addCutCommands(
   LavoroEtiCar _le, int[] arr, int startPos)
 { // inizio addCutCommands

  for (int i = 0; i < arr.length; i++) 
  {// inizio for

    MetaComando c;

    if (i == 0)
      c = new MetaComando(
        "106",
        startPos, arr[i], 0, 0);

    else
      c = new MetaComando(
       "105",
       arr[i], 0, 0, 0);

    _le.addComando(c);
  } // fine for

}// fine addCutCommands

///////////////////////


//////////////////////////////

 private static void addReverseCommands(
   LavoroEtiCar _le, int[] arr, int startPos)
 { // inizio addReverseCommands

  for (int i = arr.length - 1; i >= 0; i--) 
  {// inizio for

    MetaComando c;

    if (i == arr.length -1)
      c = new MetaComando(
        "106",
        startPos, arr[i], 0, 0);

    else
      c = new MetaComando(
       "105",
       arr[i], 0, 0, 0);

    _le.addComando(c);
  } // fine for

}// fine addReverseCommands

///////////////////////

public static ArrayList selectInArea(Rectangle2D area, ArrayList objects)
{// inizio selectInArea

  // An empty list returns null, not an empty list.
  if (objects.size() <= 0) return null;

  ArrayList selected = new ArrayList(20);

  LabelPoint origin, dimension;
  GraphicObjects object;

  for (int i = 0; i < objects.size(); i++) 
  {// inizio fori

    object = (GraphicObjects) objects.get(i);

    origin = object.getOrigin();
    dimension = object.getObjectDimension();
    
    // The origin must lie strictly inside the area, so objects touching an edge are not selected.
    if (
         origin.x > area.getX() &&
	 origin.x < area.getX() + area.getWidth() &&
         origin.y > area.getY() &&
	 origin.y < area.getY() + area.getHeight() &&
	 dimension.x < area.getX() + area.getWidth() &&
	 dimension.y < area.getY() + area.getHeight()
       )
    {//inizio dentro if

      selected.add(object);
      // The selection flag is set on every object, and cleared on those outside the area.
      object.setSelected(true);

    }//fine dentro if

    else object.setSelected(false);

  }//fine fori

  return selected;

}// fine selectInArea

} // fine class EticarExporter
