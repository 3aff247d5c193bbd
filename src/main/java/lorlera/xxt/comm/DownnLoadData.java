/*
 * Fetches JSON lists from the server into Const's static fields. Every method blocks on the
 * network, so it must run off the UI thread, as SyncLogin does from doInBackground. Const.TOKEN
 * must already be set, and a failed fetch leaves the target field null.
 */
package lorlera.xxt.comm;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import lorlera.xxt.json.AddressBook;
import lorlera.xxt.json.Advertise;
import lorlera.xxt.json.SmsPhrase;
import lorlera.xxt.json.SmsRecord;

public class DownnLoadData {
    public static void LoadSmsPhrase() {
        String url = String.format("%s?token=%s", Const.URL_SMSPHRASE, Const.TOKEN);
        // The anonymous TypeToken subclass keeps the generic List<SmsPhrase> type, which a Class
        // cannot express, so Gson builds SmsPhrase elements and the Type overload of
        // GetJosnFromUrl is chosen.
        Type typeoft = new TypeToken<List<SmsPhrase>>() {
        }.getType();

        // Replaces any earlier list, including with null on failure.
        Const.phrases = Utility.GetJosnFromUrl(url, typeoft);
    }

    public static void LoadAddressBook() {
        String url = String.format("%s?token=%s", Const.URL_SMSADDRESSBOOK, Const.TOKEN);
        Type typeoft = new TypeToken<List<AddressBook>>() {
        }.getType();
        Const.addressBooks = Utility.GetJosnFromUrl(url, typeoft);
    }

    public static void LoadSmsRecord() {
        String url = String.format("%s?token=%s", Const.URL_SMSRECORD, Const.TOKEN);
        Type typeoft = new TypeToken<List<SmsRecord>>() {
        }.getType();
        Const.smsrecords = Utility.GetJosnFromUrl(url, typeoft);
    }

    public static void LoadAdvertise() {
        Type typeoft = new TypeToken<List<Advertise>>() {
        }.getType();
        // Unlike the other loads, this request carries no token.
        Const.advertise = Utility.GetJosnFromUrl(Const.URL_ADVERTISE, typeoft);
    }
}
