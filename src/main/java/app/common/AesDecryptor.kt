/*
 * Decrypts Base64 text with AES: it decodes the input, runs it through a decrypt cipher keyed by
 * CipherUtil, and reads the plaintext bytes as UTF-8.
 */
package app.common

import com.qb.secret.CipherUtil
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(input: String): String {
        val cipher = Cipher.getInstance("AES")
        val key = CipherUtil.getSecretKey("NLXFW")
        // The key string's UTF-8 bytes form the AES key, so they must be 16, 24 or 32 bytes long,
        // or init throws InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        //base64 解码转byte
        val data =
            Base64Codec.decode(input)
        //aes解码转utf-8 string
        return String(cipher.doFinal(data), Charsets.UTF_8)
    }

}
