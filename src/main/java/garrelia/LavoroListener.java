package garrelia;

/**
 * A card of the TieFrame. showCard calls leaveCard on the card it leaves, so that the card stores
 * its fields into the job, and enterCard on the card it shows, so that it loads them.
 */
public interface LavoroListener {
	void enterCard(LavoroTie2 lavoro);

	void leaveCard(LavoroTie2 lavoro);
}
