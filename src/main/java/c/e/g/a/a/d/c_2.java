package c.e.g.a.a.d;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Purchase helpers: a short toast, and the check of a purchase's signature.
 */
public class c_2 {

    public static void a(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True only when signature (Base64) is a SHA256withRSA signature of data made with the key
     * whose Base64 X.509 form is publicKey; false on any error.
     */
    public static boolean b(String data, String signature, String publicKey) {
        try {
            // A malformed key or signature throws inside the try and returns false, exactly like a
            // signature that does not match.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            // data is checked as its UTF-8 bytes, so it must be the exact signed string. Any
            // change, even in whitespace, makes verify return false.
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
