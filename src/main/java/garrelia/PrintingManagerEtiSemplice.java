package garrelia;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import garrelia.PrinterDrivers.PrinterDriver;

/**
 * Base of the printing managers: a thread that prints a copy of the job on the configured
 * printer. choose asks the settings and returns true when printing is cancelled; run then prints
 * in the background through backgroundPrint.
 */
public abstract class PrintingManagerEtiSemplice extends Thread {
	/** Texts of the printing stages shown on the main window's status line. */
	private static final String[] stages = { "printingTapeAnalize", "printingTapeCopose", "printingTape", "printingTapeSend" };

	protected final MainFrame _owner;
	protected final Config _config;
	/** The job as the main window holds it. */
	protected final Lavoro _printJob;
	/** A deep copy of the job, which printing may change. */
	protected Lavoro _work;
	protected int _copies = 1;
	protected final PrinterDriver printer;
	/** True when this edition may not print. */
	protected final boolean wrongVersion;

	public PrintingManagerEtiSemplice(boolean updateFrame, MainFrame owner, Lavoro lavoro, Config config) {
		_owner = owner;
		_config = config;
		_printJob = lavoro;
		_work = (Lavoro) LabelFileManager.copy(lavoro);
		printer = config.getPrinter();
		wrongVersion = isWrongVersion(config);
		LabelDimension size = lavoro.getEtichetta().getDimensioneEtichetta();
		config.setDimensioneEtichetta(new LabelDimension(size.getWidth(), size.getHeight()));
	}

	/** Printing is enabled only by an activation code beginning with 0001. */
	static boolean isWrongVersion(Config config) {
		return config.getCodAtt() == null || !config.getCodAtt().startsWith("0001");
	}

	/** Asks the printing settings; true when printing is cancelled. */
	public abstract boolean choose(boolean updateFrame);

	/** Prints printCount copies. */
	public abstract void backgroundPrint(int printCount);

	/**
	 * The label, height across the tape and width along it, on vie tracks distVie apart, must fit
	 * the printer.
	 */
	protected boolean controllaDimensioni(float height, float width, int vie, float distVie) {
		String error = null;
		if (printer == null)
			error = "printingNoPrinter";
		else if (height * vie + distVie * (vie - 1) > printer.getMaxWidth())
			error = "printingExceedingPrinterWidth";
		else if (width > printer.getMaxHeight())
			error = "printingExceedingPrinterHeight";
		if (error == null)
			return true;
		JOptionPane.showMessageDialog(_owner, Utils.getText(error), Utils.getText("error"), JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/** The label's objects drawn at the printer's dots per mm; hidden objects are left out when printing. */
	protected BufferedImage renderLabel(boolean forPrint, Label label) {
		int dots = printer.getDotsPerMm();
		LabelDimension size = label.getDimensioneEtichetta();
		BufferedImage image = new BufferedImage(Math.max(1, Math.round(size.getWidth() * dots)),
				Math.max(1, Math.round(size.getHeight() * dots)), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.scale(dots, dots);
		for (Object o : label.getOggettiVettoriali()) {
			GraphicObjects go = (GraphicObjects) o;
			if (!forPrint || go.getPrintable())
				go.draw(g);
		}
		g.dispose();
		return image;
	}

	/** The image in black and white, as the printer takes it. */
	protected BufferedImage prepareImage(BufferedImage image) {
		BufferedImage bw = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
		Graphics2D g = bw.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return bw;
	}

	/** The image turned a quarter clockwise. */
	protected BufferedImage rotateImage(BufferedImage image) {
		BufferedImage turned = new BufferedImage(image.getHeight(), image.getWidth(), image.getType());
		Graphics2D g = turned.createGraphics();
		AffineTransform t = AffineTransform.getTranslateInstance(image.getHeight(), 0);
		t.rotate(Math.PI / 2);
		g.drawImage(image, t, null);
		g.dispose();
		return turned;
	}

	/** Shows the text of the stage on the main window's status line. */
	protected void reportStage(int stage) {
		SwingUtilities.invokeLater(() -> _owner.statusBar.setText(Utils.getText(stages[stage])));
	}
}
