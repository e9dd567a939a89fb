/*
 * STAND-IN for the tape printer (a device this project cannot reach). It does not print: it writes
 * what the printer would receive - session open and close, the label size and image, each
 * sendLabel, printTape and feed with their numbers - as lines to a dump file named by the bean
 * property dumpFile, and each label image as a PNG beside it (<dumpFile>-<n>.png).
 */
package garrelia.PrinterDrivers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.imageio.ImageIO;

import garrelia.LabelDimension;

public class PrinterDriver implements Cloneable {
	private String printerName = "Tape printer (dump)";
	private String dumpFile = "printer.dump";
	private float maxWidth = 100;
	private float maxHeight = 300;
	private int dotsPerMm = 8;
	private boolean connected;
	private int images;

	private void dump(String line) {
		try (FileWriter w = new FileWriter(dumpFile, true)) {
			w.write(line + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean initPrintingSession() {
		connected = true;
		dump("open");
		return true;
	}

	public void closePrintingSession() {
		connected = false;
		dump("close");
	}

	public boolean isConnected() {
		return connected;
	}

	public void analizeLabel(BufferedImage image, LabelDimension dims, float distEti) {
		dump("analizeLabel " + dims.getWidth() + " x " + dims.getHeight() + " gap " + distEti + " image "
				+ image.getWidth() + " x " + image.getHeight());
	}

	public void setLabel(BufferedImage image) {
		File png = new File(dumpFile + "-" + (++images) + ".png");
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			e.printStackTrace();
		}
		dump("setLabel " + png.getName());
	}

	public boolean sendLabel(int mode, int tracks, float tracksGap) {
		dump("sendLabel mode " + mode + " tracks " + tracks + " gap " + tracksGap);
		return connected;
	}

	public void printTape(int repeats, int direction, int mode, int speed) {
		dump("printTape " + repeats + " direction " + direction + " mode " + mode + " speed " + speed);
	}

	public void feed(float mm) {
		dump("feed " + mm);
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	public String getDumpFile() {
		return dumpFile;
	}

	public void setDumpFile(String dumpFile) {
		this.dumpFile = dumpFile;
	}

	/** Widest print across the tape, in mm. */
	public float getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(float maxWidth) {
		this.maxWidth = maxWidth;
	}

	/** Longest label along the tape, in mm. */
	public float getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(float maxHeight) {
		this.maxHeight = maxHeight;
	}

	public int getDotsPerMm() {
		return dotsPerMm;
	}

	public void setDotsPerMm(int dotsPerMm) {
		this.dotsPerMm = dotsPerMm;
	}
}
