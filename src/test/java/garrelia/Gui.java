package garrelia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs code on the event thread, and answers the program's dialogs from a thread of
 * its own, as a user would.
 */
final class Gui {
	static final long WAIT_MS = 20000;

	private Gui() {
	}

	/** Runs on the event thread and waits for it; modal dialogs must be answered beforehand. */
	static <T> T edt(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	static void run(Runnable r) throws Exception {
		edt(() -> {
			r.run();
			return null;
		});
	}

	/** Starts the program with a new, empty home; the first-start question gets Yes or No. */
	static MainFrame start(boolean enablePrinting) throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Answers a = answer("OK", enablePrinting ? "Yes" : "No");
		if (enablePrinting)
			a.then("OK");
		MainFrame f = edt(MainFrame::new);
		a.await();
		run(() -> f.setVisible(true));
		return f;
	}

	/**
	 * Buttons clicked in order, each in the next dialog that shows it (a file chooser's aside), with
	 * the dialogs' messages.
	 */
	static final class Answers {
		final List<String> buttons = new ArrayList<>();
		final List<String> messages = new ArrayList<>();
		private final Thread thread;
		private volatile Throwable failure;

		Answers(String... texts) {
			for (String t : texts)
				buttons.add(t);
			thread = new Thread(this::work, "answers");
			thread.setDaemon(true);
		}

		synchronized Answers then(String text) {
			buttons.add(text);
			return this;
		}

		private void work() {
			try {
				for (int i = 0; i < buttons.size(); i++) {
					String text = buttons.get(i);
					AbstractButton b = waitFor(() -> {
						for (Window w : Window.getWindows())
							if (w instanceof Dialog && w.isShowing() && find(w, JFileChooser.class, null) == null) {
								AbstractButton found = find(w, AbstractButton.class, text);
								if (found != null) {
									JOptionPane p = find(w, JOptionPane.class, null);
									synchronized (messages) {
										messages.add(p == null ? ((Dialog) w).getTitle() : String.valueOf(p.getMessage()));
									}
									return found;
								}
							}
						return null;
					});
					SwingUtilities.invokeAndWait(b::doClick);
				}
			} catch (Throwable t) {
				failure = t;
			}
		}

		/** Waits until every button was clicked. */
		void await() throws Exception {
			thread.join(WAIT_MS * 2);
			if (failure != null)
				throw new AssertionError("dialog not answered", failure);
			if (thread.isAlive())
				throw new AssertionError("dialogs still open: " + buttons + " " + messages);
		}

		String message(int i) {
			synchronized (messages) {
				return messages.get(i);
			}
		}
	}

	static Answers answer(String... buttons) {
		Answers a = new Answers(buttons);
		a.thread.start();
		return a;
	}

	/** Picks the file in the next file chooser that shows; null cancels it. */
	static Thread chooseFile(File file) {
		return background(() -> {
			JFileChooser c = waitFor(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing()) {
						JFileChooser found = find(w, JFileChooser.class, null);
						if (found != null)
							return found;
					}
				return null;
			});
			SwingUtilities.invokeAndWait(() -> {
				if (file == null) {
					c.cancelSelection();
					return;
				}
				c.setSelectedFile(file);
				c.approveSelection();
			});
		});
	}

	/**
	 * Picks the file of that name, or cancels with null, in the next FileDialog that shows. The
	 * dialog keeps to its own directory (the one the program gave it, else the working directory),
	 * and the program joins that directory and the name.
	 */
	static Thread fileDialog(String name) {
		return background(() -> {
			FileDialog d = waitFor(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof FileDialog && w.isShowing())
						return (FileDialog) w;
				return null;
			});
			// on the event thread, once the shown dialog's peer is ready for the name
			SwingUtilities.invokeAndWait(() -> {
				if (name != null)
					d.setFile(name);
				d.setVisible(false);
			});
		});
	}

	interface Step {
		void run() throws Exception;
	}

	private static Thread background(Step s) {
		Thread t = new Thread(() -> {
			try {
				s.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "user");
		t.setDaemon(true);
		t.start();
		return t;
	}

	static <T> T waitFor(Callable<T> probe) throws Exception {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			T found = probe.call();
			if (found != null)
				return found;
			Thread.sleep(100);
		}
		throw new AssertionError("nothing showed up in time");
	}

	/** The first component of that type in the tree, with that text when text is not null. */
	static <T> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Closes every window the test left open. */
	static void closeAll() throws Exception {
		run(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
