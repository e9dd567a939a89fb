package garrelia;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks the new width and height of a graphic object, in mm. cancelled stays true unless OK is
 * pressed with two numbers.
 */
public final class ResizeDialog extends JDialog {
	public boolean cancelled = true;
	private final JTextField widthField;
	private final JTextField heightField;
	private LabelDimension resizeData;

	public ResizeDialog(LabelDimension size, Frame owner, boolean modal) {
		super(owner, Utils.getText("resizeTitle"), modal);
		widthField = new JTextField("" + size.getWidth());
		heightField = new JTextField("" + size.getHeight());
		JPanel fields = new JPanel(new GridLayout(2, 2));
		fields.setBorder(BorderFactory.createTitledBorder(Utils.getText("resizeBorder")));
		fields.add(new JLabel(Utils.getText("resizeWidth")));
		fields.add(widthField);
		fields.add(new JLabel(Utils.getText("resizeHeight")));
		fields.add(heightField);
		getContentPane().add(fields, "Center");
		getContentPane().add(Utils.okCancel(this, new JPanel(), this::confirm), "South");
	}

	/** Keeps the dialog open with labelDimNoNumError while a field is not a number. */
	final void confirm() {
		try {
			resizeData = new LabelDimension(Float.parseFloat(widthField.getText()), Float.parseFloat(heightField.getText()));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, Utils.getText("labelDimNoNumError"), Utils.getText("error"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		cancelled = false;
		setVisible(false);
	}

	public LabelDimension getResizeData() {
		return resizeData;
	}
}
