/*
 * Prints variable-text labels on a taping machine, one rendered label per record of the job's
 * variable-field list. choose computes the tape segments and counts through the inherited
 * computeTapeSegments, then shows the settings dialog and keeps it in tapeDialog_.
 * backgroundPrint, run later on its own thread, reads its spacing, copy count and variant choice
 * from that same tapeDialog_, so choose has to run first. For each record, printRecords writes the
 * record's text into the label's editable graphics, renders and uploads the image, and then, for
 * every copy, sends the label and walks the tape segments.
 */
package garrelia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import garrelia.PrinterDrivers.PrinterDriver;

/**
 * Gestione di stampa per Nastratrice
 */
public class PrintingManagerNstVariabile extends PrintingManagerNstSemplice
{
    public PrintingManagerNstVariabile(boolean updateFrame, MainFrame owner, Lavoro job, Config conf)
    {
        super(updateFrame, owner, job, conf);
    }

    /**
     * Returns true when printing is cancelled: no segments, the user aborts the dialog, or
     * wrongVersion is set. Unlike the parent, it does not check the label size against the printer
     * first.
     */
    @Override
    public boolean choose(boolean updateFrame)
    {
        tapeDialog_ = null;

        Point po = _owner.getLocation();
        Dimension di = _owner.getSize();

        // tapeSegments stays null only when computeTapeSegments rejects the label width and no
        // earlier call has already filled the field.
        computeTapeSegments();
        if (tapeSegments == null)
        {
            return true;
        }

        tapeDialog_ = new PrintSettingsDialog(_owner, printer.getPrinterName() + ": " + Utils.getText("menuProdTape"), true);
        // The dialog receives the count for a single pass (baseTapeCount) and the total after the
        // frame multiplier (tapeCount).
        tapeDialog_.buildUnionSettings(_work, baseTapeCount, tapeCount);

        Dimension d1 = tapeDialog_.getSize();

        // Centres the dialog on the owner. For example, an owner at x=100 that is 800 wide and a
        // dialog 400 wide give x = 100 + 200 = 300.
        int x = po.x + ((di.width - d1.width) / 2);
        int y = po.y + ((di.height - d1.height) / 2);
        tapeDialog_.setLocation(x, y);
        tapeDialog_.setVisible(true);

        boolean aborted = tapeDialog_.aborted;

        if (wrongVersion && !aborted)
        {
            JOptionPane.showMessageDialog(_owner, Utils.getText("wrongVerStp"), Utils.getText("info"), JOptionPane.INFORMATION_MESSAGE);
            aborted = true;
        }

        if (!aborted)
        {
            // copia la nuova configurazione di stampa
            _printJob.getCampionario().setStampaUltima(_work.getCampionario().getStampaUltima());
            // Besides what the parent stores, fabric count and spread height are copied here.
            // printRecords later divides the second by the first to place each record vertically.
            _printJob.getCampionario().setNumeroTessutiStesa(_work.getCampionario().getNumeroTessutiStesa());
            _printJob.getCampionario().setAltezzaStesa(_work.getCampionario().getAltezzaStesa());

            // memorizza i parametri di stampa legati al sistema di stampa
            _config.setSpazioLiberoPost(tapeDialog_.spacingPostField.getText());
            _config.setSpazioLiberoAnt(tapeDialog_.spacingAntField.getText());
            _config.setStampaTacca(_work.getEtichetta().getStampaTacca());
        }
         // repaint del frame
        if (updateFrame)
        {
            _owner.refresh();
        }
        return aborted;
    }

    @Override
    public void run()
    {
        backgroundPrint(_copies);
        System.gc();
    }

    /**
     * printCount is not used. The copies per record come from tapeDialog_.tapeTotal inside
     * printRecords.
     */
    @Override
    public synchronized void backgroundPrint(int printCount)
    {
        // attende la fine della stampa in corso (chiusura connessione con la stampante)
        while (printer.isConnected())
        {
            try
            {
                // wait releases this object's lock while polling every 700 ms. That lets another
                // synchronized print finish, close its session and call notifyAll.
                wait(700);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        boolean connected = false;
        try
        {
            // apre la sessione di stampa
            connected = printer.initPrintingSession();
        }
        catch (Exception x)
        {
            x.printStackTrace();
        }

        // la connessione č stata aperta (stampante accesa)
        if (connected)
        {
            // A failure while sending still closes the session below and wakes the waiting prints.
            try
            {
                // stampa solo le varianti selezionate
                if (tapeDialog_.usesSelectedVariants())
                {
                    // The selection is also saved on the print job's label. printRecords treats
                    // each entry as a 1-based record number.
                    int[] selectedVariants = tapeDialog_.getSelectedVariants();
                    _printJob.getEtichetta().setVariantiSelezionate(selectedVariants);

                    printRecords(tapeDialog_.getSelectedVariants());
                }
                else
                {
                    printAllRecords();
                }
            }
            catch (Exception x)
            {
                x.printStackTrace();
                JOptionPane.showMessageDialog(_owner, Utils.getText("printError"), Utils.getText("error"), JOptionPane.ERROR_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(_owner, Utils.getText("printingConnectError"), Utils.getText("error"), JOptionPane.ERROR_MESSAGE);
        }

        // This runs after success, a caught failure or a connection error alike. Clearing _work
        // and calling notifyAll then release any thread waiting in the loop above.
        if (printer.isConnected())
        {
            printer.closePrintingSession();
        }

        _work = null;
        notifyAll();
    }

    /**
     * invoca il metodo di stampa dei record con l'attuale parametri di stampa
     */
    private void printAllRecords()
    {
        // ottieni la lunghezza del campo variabile
        int records = _work.getListaCampiVariabili().getNumRecord();

        // crea una lista di indici (a partire da 1) da passare al metodo printRecords
        int[] index = new int[records];
        // The loop body is empty and all work happens in the update. The array slot is chosen with
        // the old a, and the value is a after the increment. With 3 records this gives {1, 2, 3};
        // with zero records the array is empty and nothing prints.
        for (int a = 0; a < records; index[a++] = a)
        {
            ;
        }

        // stampa i record
        printRecords(index);
    }

    /**
     * Walks the graphics list, descending into groups. Each editable object gets the column of row
     * found by its unique id in the variable list. rowcounter is passed along but not read.
     */
    private void applyVariableText(ArrayList lista, String[] row, ListaCampiVariabili variables, int rowcounter)
    {
        for (int a = 0; a < lista.size(); a++)
        {
            GraphicObjects vectorGraphic = (GraphicObjects) lista.get(a);

            // gestione gruppi di oggetti
            if (vectorGraphic.getClass().getName().indexOf("GraphicObjectsGroup") >= 0)
            {
                applyVariableText(((GraphicObjectsGroup) vectorGraphic).getObjects(), row, variables, rowcounter);

            }
            else if (vectorGraphic.isEditable())
            {
                EditableGraphicObject go = (EditableGraphicObject) vectorGraphic;

                int index = variables.getIndexof(vectorGraphic.getUniqueId());
                go.setVariableText(row[index]);
            }
        }
    }

    private void printRecords(int[] rows)
    {
        int copiesPerRecord = tapeDialog_.tapeTotal;

        // request the IVector graphics
        ArrayList al = _work.getEtichetta().getOggettiVettoriali();
        ListaCampiVariabili listaCampiVariabili = _work.getListaCampiVariabili();

        // for each row create a new label and print
        for (int row = 0; row < rows.length; row++)
        {

            // Record numbers are 1-based, so one is subtracted to get the list position.
            String[] record = listaCampiVariabili.getRecord(rows[row] - 1);
            // The text is written into the label's own graphics objects. Each record therefore
            // overwrites the previous record's text before rendering.
            applyVariableText(al, record, listaCampiVariabili, row);

            // counter is the record's position in this run plus the sample-book offset. It sets
            // the vertical place below.
            int counter = row + _work.getCampionario().offset;

            // sistema le spaziature etichette
            int spazioLiberoPost = 0;
            int spazioLiberoAnt = 0;

            if (tapeDialog_ != null)
            {
                // A fresh monitor is made for every record. It is started on a clone of the
                // printer driver only when some spacing is set.
                monitor = new LabelPrintMonitor(this);
                spazioLiberoPost = tapeDialog_.postSpacing;
                spazioLiberoAnt = tapeDialog_.antSpacing;
                fabricWidth = tapeDialog_.work.getCampionario().getLarghezzaTessuto();

                if (spazioLiberoAnt != 0 || spazioLiberoPost != 0)
                {
                    monitor.start((PrinterDriver) printer.clone());
                }
            }

            // gestione visualizzazione tacche su etichetta
            switch (_work.getEtichetta().getStampaTacca())
            {
                // Stampa tacca adds a notch line, 5 units long, at the left edge of the label's
                // vector objects.
                case 1: // sopra
                    Line tacca = new Line(0, 0, 0, 5, Color.BLACK, 2.0F);
                    _work.getEtichetta().getOggettiVettoriali().add(tacca);
                    break;

                case 2: // centro
                    float altezza = _work.getEtichetta().getDimensioneEtichetta().getHeight();

                    // The centred notch spans 10 units around mid-height. For a height of 40, it
                    // runs from 15 to 25.
                    int b = (int) ((altezza / 2) - 5);
                    int d = (int) ((altezza / 2) + 5);
                    Line tacca1 = new Line(0, b, 0, d, Color.BLACK, 2.0F);
                    _work.getEtichetta().getOggettiVettoriali().add(tacca1);
                    break;

                case 3: // sotto
                    float altezzaX = _work.getEtichetta().getDimensioneEtichetta().getHeight();

                    // The bottom notch ends at the label height. For a height of 40, it runs from
                    // 35 to 40.
                    int e = (int) ((altezzaX) - 5);
                    int f = (int) (altezzaX);
                    Line tacca2 = new Line(0, e, 0, f, Color.BLACK, 2.0F);
                    _work.getEtichetta().getOggettiVettoriali().add(tacca2);
                    break;
            }

            // genera l'immagine dell'etichetta preformattata per la stampa
            BufferedImage image = prepareImage(renderLabel(true, _work.getEtichetta()));

            // gestisco le rotazioni al volo
            if (_work.getEtichetta().getDirezioneDiStampa() > 3)
            {
                // Print directions above 3 are rotated in memory before sending.
                image = rotateImage(image);
            }

            // alcuni modelli di stampanti necessitano della dimensione dell'etichetta
            LabelDimension dims = new LabelDimension();
            // The label's height is given as the dimension width and its width as the height.
            dims.setWidth(_work.getEtichetta().getDimensioneEtichetta().getHeight());
            dims.setHeight(_work.getEtichetta().getDimensioneEtichetta().getWidth());
            printer.analizeLabel(image, dims, _work.getEtichetta().getDistEti());

            // inizializza il set dell'etichetta
            printer.setLabel(image);

            boolean errore = false;
            int y = 0;
            if (monitor != null)
            {
                int nt = _work.getCampionario().getNumeroTessutiStesa();
                float at = _work.getCampionario().getAltezzaStesa();
                // The spread height is split evenly per fabric, then multiplied by the counter.
                // For example, height 100 over 20 fabrics gives 5 per step, so counter 3 gives y =
                // 15.
                float avanzamento = (at / nt);
                y = (int) (avanzamento * counter);
            }

            //invia i comandi di stampa
            for (int a = 0; a < copiesPerRecord; a++)
            {
                if (monitor != null)
                {
                    monitor.report(spazioLiberoPost, spazioLiberoAnt, _work.getEtichetta(), a, copiesPerRecord, y);
                    monitor.refresh(_work.getEtichetta());
                }

                if (!printer.sendLabel(_work.getEtichetta().getModalitaDiStampa(), _work.getEtichetta().getVie(), _work.getEtichetta().getDistVie()))
                {
                    JOptionPane.showMessageDialog(_owner, Utils.getText("printError"), Utils.getText("error"), JOptionPane.ERROR_MESSAGE);
                    errore = true;
                    break;
                }

                // stampa i segmenti
                for (int s = 0; s < tapeSegments.size(); s++)
                {
                    int dirStampa = _work.getEtichetta().getDirezioneDiStampa();
                    // This maps even print directions to 1 and odd ones to 0. For example, 0 and 4
                    // give 1, while 1 and 5 give 0.
                    dirStampa = ((dirStampa % 4) + 1) % 2;

                    // With application direction 0, the segments are walked from last to first,
                    // printing each before its feed. Otherwise they go first to last, feeding
                    // before printing. The last segment built by computeTapeSegments has 0
                    // repetitions and holds only the trailing space.
                    if (_work.getEtichetta().getDirezioneDiApplicazione() == 0)
                    {
                        SpazioRipetizioni seg = (SpazioRipetizioni) tapeSegments.get(tapeSegments.size() - 1 - s);
                        printer.printTape(seg.ripetizioni, dirStampa, _work.getEtichetta().getModalitaDiStampa(), _work.getEtichetta().getVelocitaStampa());
                        printer.feed(seg.spazio);
                    }
                    else
                    {
                        SpazioRipetizioni seg = (SpazioRipetizioni) tapeSegments.get(s);
                        printer.feed(seg.spazio);
                        printer.printTape(seg.ripetizioni, dirStampa, _work.getEtichetta().getModalitaDiStampa(), _work.getEtichetta().getVelocitaStampa());
                    }
                }
            }

            // The closing report, with index -1, is sent only when every copy was sent.
            if (!errore && monitor != null)
            {
                monitor.report(spazioLiberoPost, spazioLiberoAnt, _work.getEtichetta(), -1, copiesPerRecord, y);
                monitor.refresh(_work.getEtichetta());
            }

            if (errore)
            {
                // A failed send stops the remaining records. backgroundPrint still closes the
                // session afterwards.
                return;
            }
        }
    }
}
