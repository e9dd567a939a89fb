package garrelia;

/**
 * A field of a list as the importers see it: its name, its id and the class name of its type.
 */
public final class FieldDescriptor {
	private final String name;
	private final String id;
	private final String type;

	public FieldDescriptor(String name, String id, String type) {
		this.name = name;
		this.id = id;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}
}
