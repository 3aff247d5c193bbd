/*
 * Provides network and hashing helpers. Both GetJosnFromUrl overloads fetch the URL with a plain
 * GET via openStream, read it as UTF-8 and parse it with Gson. They return null after printing the
 * stack trace on any network or parse error. GetMD5 returns the lowercase hex MD5 digest of the
 * UTF-8 bytes.
 */
package lorlera.xxt.comm;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;

public class Utility {
    /**
     * Used for non-generic targets such as Login; generic lists need the Type overload.
     */
    public static <T> T GetJosnFromUrl(String url, Class<T> classOfT) {
        InputStreamReader ir = null;
        T result = null;
        try {
            ir = new InputStreamReader(new URL(url).openStream(), "UTF-8");

            try {
                Gson gson = new Gson();
                result = gson.fromJson(ir, classOfT);
            } catch (Exception ex) {
                ex.printStackTrace();
                // The finally block still runs after this return, so the reader is closed.
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (ir != null)
                    ir.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The element type comes only from typeOfT; the result is assigned to List<T> without any
     * runtime check.
     */
    public static <T> List<T> GetJosnFromUrl(String url, Type typeOfT) {
        InputStreamReader ir = null;
        List<T> result = null;
        try {
            ir = new InputStreamReader(new URL(url).openStream(), "UTF-8");
            try {
                Gson gson = new Gson();
                result = gson.fromJson(ir, typeOfT);

            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                ir.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String GetMD5(String convertme) {
        String result = null;
        // Null or empty input returns null rather than a digest.
        if (convertme != null && !convertme.equals("")) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] bytes = md.digest(convertme.getBytes("UTF-8"));
                StringBuilder sb = new StringBuilder(2 * bytes.length);
                for (byte b : bytes) {
                    // toHexString drops leading zeros, so byte 0x0A would give "a"; the padding
                    // makes it "0a", keeping two characters per byte and 32 in all.
                    if ((b & 0xFF) < 0x10)
                        sb.append("0");
                    // Masking makes signed bytes 0–255, so (byte)-1 gives "ff" rather than
                    // "ffffffff".
                    sb.append(Integer.toHexString(b & 0xFF));
                }

                result = sb.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }


}
