package lorlera.xxt.json;

/**
 * A group (Category % 10 == 0) or a contact of the address book. A contact's PID holds the SIDs
 * of its groups.
 */
public class AddressBook {
	public String Name;
	public String Mobile;
	public int Category;
	public int SID;
	public String PID;
	public String getName() {
		return Name;
	}
	public String getMobile() {
		return Mobile;
	}
	public int getCategory() {
		return Category;
	}
	public int getSID() {
		return SID;
	}
	public String getPID() {
		return PID;
	}
}
