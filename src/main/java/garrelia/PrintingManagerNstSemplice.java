package garrelia;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Gestione della stampa per Nastratrice
 */
public class PrintingManagerNstSemplice extends PrintingManagerEtiSemplice
{
    /**
     * Label count. computeTapeSegments adds to it, the cut multiplier scales it, and
     * backgroundPrint replaces it with the dialog quantity when a dialog exists.
     */
    int tapeCount = 0;
    int baseTapeCount = 0;
    /**
     * Holds SpazioRipetizioni entries in the order they lie across the fabric. After a full
     * computeTapeSegments the last entry is always the tail, with zero repetitions.
     */
    ArrayList tapeSegments;
    int fabricWidth = 0;

    PrintSettingsDialog tapeDialog_;
    LabelPrintMonitor monitor;

    public PrintingManagerNstSemplice(boolean updateFrame, MainFrame owner, Lavoro lavoro, Config config)
    {
        super(updateFrame, owner, lavoro, config);
    }

    /**
     * Returns true when printing is cancelled: by the user in the dialog, because wrongVersion is
     * set, or because the label fits neither the printer nor the cuts. Settings are stored only
     * when it is not cancelled.
     */
    @Override
    public boolean choose(boolean updateFrame)
    {
        if(!controllaDimensioni(_config.getDimensioneEtichetta().getHeight(),_config.getDimensioneEtichetta().getWidth(),_work.getEtichetta().getVie(), _work.getEtichetta().getDistVie()))
        {
            return true;
        }
        tapeDialog_ = null;

        Point p = _owner.getLocation();
        Dimension d = _owner.getSize();

        // Must run before the dialog is built, because buildTapeSettings receives the
        // baseTapeCount and tapeCount computed here.
        computeTapeSegments();
        if (tapeSegments == null)
        {
            return true;
        }

        tapeDialog_ = new PrintSettingsDialog(_owner, printer.getPrinterName() + ": " + Utils.getText("menuProdTape"), true);
        tapeDialog_.buildTapeSettings(_work, baseTapeCount, tapeCount);

        Dimension d1 = tapeDialog_.getSize();

        // Centres the dialog on the owner. Example: owner at x 100, width 800, dialog width 400
        // gives x = 100 + 200 = 300.
        int x = p.x + ((d.width - d1.width) / 2);
        int y = p.y + ((d.height - d1.height) / 2);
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

            // memorizza i parametri di stampa legati al sistema di stampa
            _config.setSpazioLiberoPost(tapeDialog_.spacingPostField.getText());
            _config.setSpazioLiberoAnt(tapeDialog_.spacingAntField.getText());
            _config.setStampaTacca(_work.getEtichetta().getStampaTacca());

        }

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
     * Polls every 300 ms while a previous session is still connected. wait releases this monitor,
     * and the notifyAll at the end wakes threads waiting here. An interrupt is only printed and
     * does not end the wait.
     */
    @Override
    public synchronized void backgroundPrint(int printCount)
    {
        // attende la fine della stampa in corso (chiusura connessione con la stampante)
        while (printer.isConnected())
        {
            try
            {
                wait(300);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        // If initPrintingSession throws, connected stays false and the connection error dialog is
        // shown.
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
            int spazioLiberoPost = 0;
            int spazioLiberoAnt = 0;
            // Without a dialog, tapeCount keeps its current value and no monitor is created.
            if (tapeDialog_ != null)
            {
                tapeCount = tapeDialog_.quantity;
                spazioLiberoPost = tapeDialog_.postSpacing;
                spazioLiberoAnt = tapeDialog_.antSpacing;
                fabricWidth = tapeDialog_.work.getCampionario().getLarghezzaTessuto();
                monitor = new LabelPrintMonitor(this);

                // The monitor always exists with a dialog, and printLabels reports to it, but it
                // is started only when some spacing is non-zero.
                if (spazioLiberoAnt != 0 || spazioLiberoPost != 0)
                {
                    monitor.start(printer);
                }
            }
            // A failure while sending still closes the session below and wakes the waiting prints.
            try
            {
                printLabels(tapeCount, spazioLiberoPost, spazioLiberoAnt);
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

        // Runs after both success and failure, so a session is never left open by this method.
        if (printer.isConnected())
        {
            printer.closePrintingSession();
        }

        _work = null;
        notifyAll();
    }

    /**
     * calcola gli spazi strisci e il numero di etichette da stampare
     */
    protected final void computeTapeSegments()
    {
        // The label width must equal the most repeated "ritorno" cut. Otherwise an error is shown
        // and tapeSegments and the counts are left unchanged.
        DimensioniCampionario campionario = _work.getCampionario();
        int w = (int) _work.getEtichetta().getDimensioneEtichetta().getWidth();

        int dimTaglio = campionario.getDimTaglioPiuRipetuto("ritorno");
        if (w != dimTaglio)
        {
            JOptionPane.showMessageDialog(_owner, Utils.getText("printWrongLabelDipsDim"), Utils.getText("error"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        tapeSegments = new ArrayList(10);

        int larghezzaIngombro = 0;
        MisureTagli m = campionario.getRitorno();
        int first = 0;
        int larghezzaOperazioni = 0;

        // aggiungi tanti segmenti di nastratura fin quando
        // in coda rimane una striscia sufficientemente larga (della dimensione occupata dall'etichetta)
        while ((campionario.getLarghezzaTessuto() - larghezzaIngombro) > (m.getQta(0) + w + campionario.getRifiloInterno()))
        {
            // The first pass starts at cut 0. Later passes start at cut 1 and begin with
            // rifiloInterno + 40 of non-printed width.
            for (int a = first; a < m.getNumeroTagli(); a++)
            {
                int MaxRip = 0;

                higherRip:
                {
                    // MaxRip = min(getRip(a), free width / getQta(a)), and 0 when getQta(a) is not
                    // positive. The labelled break only skips the cap. Example: fabric 1000, qta
                    // [50, 30], rip [2, 3], w 30. Cut 0 adds 100 to the operations width. Cut 1 is
                    // a label cut and gives segment (100, 3), and the occupied width becomes 190.
                    int spaziLiberi = (campionario.getLarghezzaTessuto() - larghezzaIngombro) - larghezzaOperazioni;

                    // quanto pu˛ essere ripetuto il taglio nello spazio rimasto?
                    if (m.getQta(a) > 0)
                    {
                        // ripetizioni ammesse
                        int highRip = m.getRip(a);

                        // quante volte riesco a ripetere
                        int divisione = spaziLiberi / m.getQta(a);
                        if (divisione < highRip)
                        {
                            MaxRip = divisione;
                            break higherRip;
                        }

                        MaxRip = highRip;
                    }
                }

                // tutti i tagli diversi dall'altezza dell'etichetta appartengono all'ingombro
                if (w != m.getQta(a))
                {
                    larghezzaOperazioni = larghezzaOperazioni + (m.getQta(a) * MaxRip);
                }
                else
                {
                    // aggiungo un segmento per la stampa
                    SpazioRipetizioni s = new SpazioRipetizioni(larghezzaOperazioni, MaxRip);

                    tapeSegments.add(s);

                    // aggiorna la larghezza occupata
                    larghezzaIngombro = larghezzaIngombro + larghezzaOperazioni + (w * MaxRip);

                    // azzero il contatore degli ingombri
                    larghezzaOperazioni = 0;
                }
            }

            first = 1;
            larghezzaOperazioni = campionario.getRifiloInterno() + 40;
        }

        // rimane qualcosa in coda
        int spazioArrotolamento = campionario.getLarghezzaTessuto() - larghezzaIngombro;

        // aggiungo un segmento senza stampa
        SpazioRipetizioni s = new SpazioRipetizioni(spazioArrotolamento, 0);

        tapeSegments.add(s);

        // Adds onto the current tapeCount, which is not reset here.
        for (int a = 0; a < campionario.getNumeroTagli(); a++)
        {
            if (campionario.getAndata().getQta(a) > 0)
            {
                tapeCount = tapeCount + campionario.getAndata().getRip(a);
            }
        }

        // Count for one quadro, before the multiplier.
        baseTapeCount = tapeCount;

        // applica il moltiplicatore alle etichette delineate
        int quadri = campionario.getNumeroQuadri(0);
        tapeCount = tapeCount * quadri;

        // conta le etichette fino al punto di sezionare il quadro
        int colonna = campionario.getLunghezzaStesa() - (campionario.totaleTrasversale() * quadri);
        for (int a = 0; a < campionario.getNumeroTagli(); a++)
        {

            if (campionario.getAndata().getQta(a) > 0)
            {
                for (int b = 0; b < campionario.getAndata().getRip(a); b++)
                {
                    colonna = colonna - campionario.getAndata().getQta(a);
                    if (colonna > 0)
                    {
                        tapeCount++;
                    }
                    else
                    {
                        break;
                    }
                }
            }

            // A remainder of exactly 0 goes on to the next cut. Since colonna only decreases, that
            // cut adds nothing.
            if (colonna < 0)
            {
                break;
            }
        }
    }

    /**
     * stampa le etichette sull'attuale stampante connessa
     *
     * @param copies      numero di etichette da stampare
     * @param spazioPost  spaziatura etichette in fase di stampa
     * @param spazioAnt   spaziatura etichette in fase di stampa
     */
    private boolean printLabels(int copies, int spazioPost, int spazioAnt)
    {
        // Returns false at the first failed sendLabel, after the error dialog. The remaining
        // copies are not sent.
        reportStage(2);

        // genera l'immagine dell'etichetta preformattata per la stampa
        BufferedImage image = prepareImage(renderLabel(true, _work.getEtichetta()));

        // gestisco le rotazioni al volo
        if (_work.getEtichetta().getDirezioneDiStampa() > 3)
        {
            image = rotateImage(image);
        }

        // alcuni modelli di stampanti necessitano della dimensione dell'etichetta
        LabelDimension dims = new LabelDimension();
        // The printer's width is the label's height and the printer's height is the label's width.
        dims.setWidth(_work.getEtichetta().getDimensioneEtichetta().getHeight());
        dims.setHeight(_work.getEtichetta().getDimensioneEtichetta().getWidth());
        printer.analizeLabel(image, dims, _work.getEtichetta().getDistEti());

        // inizializza il set dell'etichetta
        printer.setLabel(image);

        System.out.println("spazioLiberoPost " + spazioPost + ", spazioLiberoAnt " + spazioAnt);

        //invia i comandi di stampa
        for (int a = 0; a < copies; a++)
        {
            if (monitor != null)
            {
                monitor.report(spazioPost, spazioAnt, _work.getEtichetta(), a, copies);
                monitor.refresh(_work.getEtichetta());
            }

            if (!printer.sendLabel(_work.getEtichetta().getModalitaDiStampa(), _work.getEtichetta().getVie(), _work.getEtichetta().getDistVie()))
            {
                JOptionPane.showMessageDialog(_owner, Utils.getText("printError"), Utils.getText("error"), JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // stampa i segmenti
            for (int s = 0; s < tapeSegments.size(); s++)
            {
                int dirStampa = _work.getEtichetta().getDirezioneDiStampa();
                // Maps even directions to 1 and odd directions to 0. For example, 0 and 2 give 1,
                // and 1 and 3 give 0.
                dirStampa = ((dirStampa % 4) + 1) % 2;

                // With application direction 0, segments are walked from the tail backwards,
                // printing before feeding. Otherwise they are walked forward, feeding before
                // printing. Either way each segment's spacing sits on the same side of its printed
                // run.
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

        // Index -1 reports completion after all copies.
        if (monitor != null)
        {
            monitor.report(spazioPost, spazioAnt, _work.getEtichetta(), -1, copies);
            monitor.refresh(_work.getEtichetta());
        }

        return true;
    }
}
