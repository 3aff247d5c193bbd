package lorlera.xxt.json;

/**
 * Answer of updateinfo.aspx: a Result over 100 is the size of a newer package, found at Message.
 */
public class UpdateInfo {
	private int Result;
	private String Message;
	public int getResult() {
		return Result;
	}
	public String getMessage() {
		return Message;
	}
}
