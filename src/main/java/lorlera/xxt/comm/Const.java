/*
 * Holds process-wide static state shared between screens: the lists DownnLoadData fills, the
 * server endpoints, the storage root and the session token. Every endpoint is built once, at class
 * load, from URL_DOMAIN.
 */
package lorlera.xxt.comm;

import android.os.Environment;

import java.util.List;

import lorlera.xxt.json.AddressBook;
import lorlera.xxt.json.Advertise;
import lorlera.xxt.json.SmsPhrase;
import lorlera.xxt.json.SmsRecord;

public class Const {
    public static List<SmsPhrase> phrases;
    public static List<AddressBook> addressBooks;
    public static List<SmsRecord> smsrecords;
    public static List<Advertise> advertise;
    /**
     * Read from the "xxt.domain" system property when present; reassigning it later leaves the
     * URL_* fields below unchanged.
     */
    public static String URL_DOMAIN = System.getProperty("xxt.domain", "http://www.xxt-service.example");
    public static String URL_LOGIN = URL_DOMAIN + "/MoveDevice/Login.aspx";// 登陆接口
    public static String URL_SMSPHRASE = URL_DOMAIN + "/MoveDevice/GetPhrase.aspx";// 短信模版
    public static String URL_SMSRECORD = URL_DOMAIN + "/MoveDevice/GetRecord.aspx";// 短信发送记录
    public static String URL_SMSADDRESSBOOK = URL_DOMAIN + "/MoveDevice/GetSmsAddressBook.aspx";// 通讯录
    public static String URL_SENDSMS = URL_DOMAIN + "/MoveDevice/SendSms.aspx";// 发送短信
    /**
     * Already carries a query string, so further parameters must be joined with "&".
     */
    public static String URL_UPDATE_INFO = URL_DOMAIN + "/MoveDevice/updateinfo.aspx?category=android";// 升级接口
    public static String URL_ADVERTISE = URL_DOMAIN + "/MoveDevice/GetAdvertise.aspx";// 广告接口
    public final static String PATH_ROOT = Environment.getExternalStorageDirectory().getPath() + "/XXT4Android";
    /**
     * Stays empty until SyncLogin stores a successful login's token; read by DownnLoadData and
     * SmsSubmit.
     */
    public static String TOKEN = "";
}
