package garrelia;

/**
 * A card of the ExportEticarFrame: enterCard loads the job into its fields, leaveCard stores them.
 */
public interface EticarDataAccess {
	void enterCard(LavoroEtiCar eticar);

	void leaveCard(LavoroEtiCar eticar);
}
