package app.net;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ab.util.AbAppUtil;
import com.calnoto.writing.common.MyApplication;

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


    public static void initHttpClient(Application application) {
        com.lzy.okgo.model.HttpHeaders headers1 = new com.lzy.okgo.model.HttpHeaders();
        addHeaders(application, headers1);
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        //cookie记住
        com.lzy.okgo.cookie.CookieJarImpl cookieJar1 = new com.lzy.okgo.cookie.CookieJarImpl(new com.lzy.okgo.cookie.store.MemoryCookieStore());
        builder.cookieJar(cookieJar1);

        //必须调用初始化
        com.lzy.okgo.OkGo.getInstance()
                .init(application).setOkHttpClient(builder.build())               //必须调用初始化
                .setCacheMode(com.lzy.okgo.cache.CacheMode.NO_CACHE)               //全局统一缓存模式
                .setCacheTime(-1L)   //全局统一缓存时间
                .setRetryCount(3)      //全局统一超时重连次数
                .addCommonHeaders(headers1)            //全局公共头
                .addCommonParams(params);               //全局公共参数
    }

    public static void addHeaders(Application application, com.lzy.okgo.model.HttpHeaders headers1) {

        PackageInfo pInfo = AbAppUtil.getPackageInfo(application);
        headers1.put("device-token", MyApplication.channel);
        headers1.put("apiVersion", "" + NetService.apiVersion);
        headers1.put("device", "android");
        
        String packageName = pInfo.packageName;
        int versionCode = pInfo.versionCode;
        headers1.put("packageName", packageName);

        headers1.put("versionCode", "" + versionCode);

        PackageManager pm = application.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(pInfo.packageName, PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            headers1.put("channel", channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    private class TrustManager implements X509TrustManager {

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
                    factory.init((KeyStore) null);
                    for (javax.net.ssl.TrustManager manager : factory.getTrustManagers()) {
                        if (manager instanceof X509TrustManager) {
                            ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                        }
                    }
                }
            } catch (Exception e) {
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
