package lorlera.xxt.json;

/**
 * Answer of Login.aspx: Result 0 with a Token, else Message tells why.
 */
public class Login {
	private int Result;
	private String Token;
	private String Message;
	public int getResult() {
		return Result;
	}
	public String getToken() {
		return Token;
	}
	public String getMessage() {
		return Message;
	}
}
