package garrelia;

/**
 * Moves between the pages of a panel that shows one item at a time.
 */
public interface PageController {
	void next();

	void previous();
}
