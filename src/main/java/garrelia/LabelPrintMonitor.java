package garrelia;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import garrelia.PrinterDrivers.PrinterDriver;

/**
 * Follows a tape print stripe by stripe. Once started on a driver it feeds the free space A
 * before each stripe and B after it, and shows the stripe in a small window; not started, it only
 * counts the stripes reported.
 */
public final class LabelPrintMonitor {
	private final PrintingManagerNstSemplice manager;
	private PrinterDriver driver;
	private JDialog window;
	private final JLabel stripe = new JLabel(" ", SwingConstants.CENTER);
	/** The stripes reported so far. */
	int reported;

	public LabelPrintMonitor(PrintingManagerNstSemplice manager) {
		this.manager = manager;
	}

	/** Opens the progress window and feeds the free spaces on the driver from now on. */
	public void start(PrinterDriver driver) {
		this.driver = driver;
		SwingUtilities.invokeLater(() -> {
			window = new JDialog(manager._owner, Utils.getText("printing"), false);
			window.getContentPane().add(stripe);
			window.setSize(320, 100);
			window.setLocationRelativeTo(manager._owner);
			window.setVisible(true);
		});
	}

	public void report(int post, int ant, Label label, int index, int total) {
		report(post, ant, label, index, total, 0);
	}

	/**
	 * Reports stripe index of total, at layer offset y; index -1 reports the end. Each stripe
	 * after the first, and the end, first feeds B for the stripe before it.
	 */
	public void report(int post, int ant, Label label, int index, int total, int y) {
		if (index >= 0)
			reported++;
		if (driver == null)
			return;
		if (index != 0)
			driver.feed(post);
		if (index >= 0)
			driver.feed(ant);
		String text = index < 0 ? Utils.getText("printTapeEndStripe")
				: Utils.getText("printTapeInitStripe") + " " + (index + 1) + " / " + total + "   y = " + y + " mm";
		SwingUtilities.invokeLater(() -> stripe.setText(text));
	}

	public void refresh(Label label) {
		SwingUtilities.invokeLater(stripe::repaint);
	}
}
