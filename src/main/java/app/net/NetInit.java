/*
 * Configures the shared OkGo HTTP layer once for the app. initHttpClient builds an OkHttpClient
 * with fixed timeouts and an in-memory cookie jar. It then registers that client with OkGo, along
 * with global cache and retry defaults and the common headers that addHeaders fills. addHeaders
 * reads the package name, version code, the manifest channel meta-data and NetService.apiVersion,
 * so those header values are read once, when initHttpClient runs. The two private inner classes
 * put the platform's certificate and hostname checks behind the JSSE interfaces.
 */
package app.net;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ab.util.AbAppUtil;
import com.calnoto.writing.common.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class NetInit {


    /**
     * Must run before any OkGo request is made; NetService's constructor calls it just before
     * sending its first report. NO_CACHE and three retries apply to every request unless a request
     * sets its own cache mode, as NetService.getWithCache and downloadFile do.
     */
    public static void initHttpClient(Application application) {
        HttpHeaders headers = new HttpHeaders();
        addHeaders(application, headers);
        // Left empty, so addCommonParams below adds no common parameter.
        HttpParams params = new HttpParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 60000 ms is 60 seconds, used alike for read, write and connect.
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        //cookie记住
        CookieJarImpl cookieJar = new CookieJarImpl(new MemoryCookieStore());
        // MemoryCookieStore keeps cookies only for the life of the process, so a restart starts
        // with none.
        builder.cookieJar(cookieJar);

        //必须调用初始化
        OkGo.getInstance()
                .init(application).setOkHttpClient(builder.build())               //必须调用初始化
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式
                .setCacheTime(-1L)   //全局统一缓存时间
                .setRetryCount(3)      //全局统一超时重连次数
                .addCommonHeaders(headers)            //全局公共头
                .addCommonParams(params);               //全局公共参数
    }

    /**
     * Fills device-token, apiVersion, device, packageName, versionCode and channel on the given
     * headers object in place.
     */
    public static void addHeaders(Application application, HttpHeaders headers) {

        PackageInfo pInfo = AbAppUtil.getPackageInfo(application);
        // Same MyApplication.channel value that NetService writes into the token field of JSON
        // bodies.
        headers.put("device-token", MyApplication.channel);
        headers.put("apiVersion", "" + NetService.apiVersion);
        headers.put("device", "android");
        
        String packageName = pInfo.packageName;
        int versionCode = pInfo.versionCode;
        headers.put("packageName", packageName);

        headers.put("versionCode", "" + versionCode);

        PackageManager pm = application.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            // Only NameNotFoundException is caught; when it is thrown the channel header is left
            // out and the headers already put remain.
            appInfo = pm.getApplicationInfo(pInfo.packageName, PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            headers.put("channel", channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands every check to the platform's default verifier, so it accepts exactly what
     * HttpsURLConnection would.
     */
    private class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    private class TrustManager implements X509TrustManager {

        /**
         * Two stages: first each certificate's validity dates are checked, then the whole chain is
         * checked against the system trust managers.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            try {
                for (X509Certificate cert : chain) {
                    cert.checkValidity(); //检查证书是否有效，这里查看证书有效期
                }
                if (chain.length > 0) {
                    // the chain must also lead to a root trusted by the system
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory fall back to the platform's default trust
                    // store.
                    factory.init((KeyStore) null);
                    for (javax.net.ssl.TrustManager manager : factory.getTrustManagers()) {
                        if (manager instanceof X509TrustManager) {
                            ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including the CertificateException thrown by the checks above, is
                // rethrown wrapped as a new CertificateException.
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

    }
}
