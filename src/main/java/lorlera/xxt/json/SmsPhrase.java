/*
 * Mutable holder for a phrase entry: an integer category ID plus description and category-name
 * strings, read and written through plain accessors with no checks.
 */
package lorlera.xxt.json;

public class SmsPhrase {
	private int CategoryID;
	private String Descript;
	private String CategoryName;
	public int getCategoryID() {
		return CategoryID;
	}
	public void setCategoryID(int categoryID) {
		CategoryID = categoryID;
	}
	public String getDescript() {
		return Descript;
	}
	public void setDescript(String descript) {
		Descript = descript;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	/**
	 * Only the ID and the description appear in the output; CategoryName is left out.
	 */
	@Override
	public String toString() {
		return "SmsPhrase [CategoryID=" + CategoryID + ", Descript="
				+ Descript + "]";
	}
}
