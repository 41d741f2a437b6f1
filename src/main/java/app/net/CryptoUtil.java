/*
 * Helpers for request signing and payload encoding. signParams URL-encodes the parameters,
 * encrypts them with encryptDes and turns the bytes into uppercase hex with bytesToHex; decryptDes
 * takes such hex back through hexToBytes and DES. The class also provides an MD5 hex digest, a
 * timestamp that always differs from the previous one, and a reversible XOR-plus-Base64 encoding
 * for JSON.
 */
package app.net;

import com.ab.util.JsonUtil;
import com.blankj.utilcode.util.EncodeUtils;

import java.io.Serializable;
import java.net.URLEncoder;
import java.security.Key;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtil {
    /**
     * 得到十六进制的字符串表示方式
     */
    public static String bytesToHex(byte[] bytes) {
        // Two lowercase hex digits per byte: negative bytes are shifted by 256 and values under 16
        // get a leading 0, e.g. -1 gives ff and 10 gives 0a.
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * Last value returned by currentTimestamp, read and written only under the class lock.
     */
    public static String lastTimestamp = "";

    /**
     * 生成时间戳(精确到毫秒)
     */
    public synchronized static String currentTimestamp() {
        String temp_str = null;
        SimpleDateFormat sdf_data = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        boolean isOK = false;
        // Spins until the 17-digit millisecond string differs from the last one, so two calls
        // within the same millisecond return different values.
        while (!isOK) {
            temp_str = sdf_data.format(new Date());
            isOK = !lastTimestamp.equals(temp_str.trim());
        }
        temp_str = lastTimestamp = String.valueOf(temp_str);
        return temp_str;
    }

    /**
     * DES算法，加密
     *
     * @param data
     *            待加密字符串
     * @param key
     *            加密私钥，长度不能够小于8位
     * @return 加密后的字节数组
     */
    public static byte[] encryptDes(String data, String key) throws Exception {
        Key deskey = null;
        // DESKeySpec uses the first 8 key bytes, and the same key bytes also serve as the IV,
        // which DES-CBC requires to be exactly 8 bytes, so the key must encode to 8 UTF-8 bytes or
        // init throws.
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        deskey = factory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);
        byte[] bytes = data.getBytes("UTF-8");
        byte[] encryptData = cipher.doFinal(bytes);
        return encryptData;
    }

    /**
     * 将16进制转换为二进制
     */
    public static byte[] hexToBytes(String hexStr) {

        // Reads two hex digits per byte; an odd trailing digit is ignored and a non-hex pair
        // throws NumberFormatException. Example: 0aFF gives {10, -1}.
        byte[] b = new byte[hexStr.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    /**
     * 签名
     *
     * @params privatekey String DES密钥
     * @params params String 请求参数字符串
     */
    public static String signParams(String privatekey, String params) {

        // Any failure is logged and an empty string is returned instead of an exception.
        try {
            String encoderParams = URLEncoder.encode(params, "utf-8");
            // DES加密
            byte[] signBts = encryptDes(encoderParams, privatekey);
            // 把二进制转换为十六进制
            String sigoutStr = bytesToHex(signBts);
            String sign = sigoutStr.toUpperCase();
            return sign;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String decryptDes(String key, String message)
            throws Exception {
        byte[] bytesrc = hexToBytes(message);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        // Only %24 and %40 left from URL encoding are turned back into $ and @; other escapes
        // remain in the result.
        byte[] retByte = cipher.doFinal(bytesrc);
        return (new String(retByte))
                .replaceAll("%24", "\\$").replaceAll("%40", "@");
    }

    public static String md5Hex(String inputStr)
    {
        MessageDigest messageDigest = null;
        StringBuffer md5StrBuff = new StringBuffer(32);
        try
        {
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] digestArr = messageDigest.digest(inputStr.getBytes("utf-8"));
            for (int i = 0; i < digestArr.length; i++) {
                // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps two with any
                // leading zero, e.g. 0x0A gives 10a, then 0A; a failed digest yields an empty
                // string.
                md5StrBuff.append((Integer.toHexString(digestArr[i] & 0xFF | 0x100)).toUpperCase().substring(1, 3));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    /**
     * XORs each byte with one constant in place and returns the same array, so applying it twice
     * restores the input; null gives null.
     */
    public static byte[] xorBytes(byte[] data) {
        if (null == data) {
            return null;
        }

        for (int i=0, count=data.length; i<count; ++i) {
            data[i] ^= 0x79;
        }

        return data;
    }

    public static String encodeXorBase64(byte[] data) {
        // The caller's array is altered by xorBytes.
        return EncodeUtils.base64Encode2String(xorBytes(data));
    }

    public static byte[] decodeXorBase64(String base64String) {
        return xorBytes(EncodeUtils.base64Decode(base64String));
    }

    public static String toEncodedJson(Serializable object) {
        String json = JsonUtil.toJsonString(object);
        // getBytes uses the platform default charset.
        return encodeXorBase64(json.getBytes());
    }
}
