/*
 * Mutable record of one sent message: its text, a send time kept as an unparsed string, and two
 * counts, all set and read through unchecked accessors.
 */
package lorlera.xxt.json;

public class SmsRecord {
	private String SmsContent;
	private String SendTime;
	/**
	 * Both counts are plain ints with no range check, and they stay at zero until set.
	 */
	private int MobileCount;
	private int SuccessCount;
	
	public String getSmsContent() {
		return SmsContent;
	}
	public void setSmsContent(String smsContent) {
		SmsContent = smsContent;
	}
	public String getSendTime() {
		return SendTime;
	}
	public void setSendTime(String sendTime) {
		SendTime = sendTime;
	}
	public int getMobileCount() {
		return MobileCount;
	}
	public void setMobileCount(int mobileCount) {
		MobileCount = mobileCount;
	}
	public int getSuccessCount() {
		return SuccessCount;
	}
	public void setSuccessCount(int successCount) {
		SuccessCount = successCount;
	}
	@Override
	public String toString() {
		return "Record [MobileCount=" + MobileCount + ", SendTime="
				+ SendTime + ", SmsContent=" + SmsContent + ", SuceessCount="
				+ SuccessCount + "]";
	}
	
}
