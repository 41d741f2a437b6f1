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

import okhttp83.OkHttpClient;

public class NetInit {


    public static void initHttpClient(Application application) {
        c.i.a.j.a_2 headers1 = new c.i.a.j.a_2();
        addHeaders(application, headers1);
        c.i.a.j.d_2 params = new c.i.a.j.d_2();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        //cookie记住
        c.i.a.e.a_2 cookieJar1 = new c.i.a.e.a_2(new c.i.a.e.a.c_2());
        builder.cookieJar(cookieJar1);

        //必须调用初始化
        c.i.a.c_2.i()
                .a(application).b(builder.build())               //必须调用初始化
                .a(c.i.a.b.b_2.NO_CACHE)               //全局统一缓存模式
                .a(-1L)   //全局统一缓存时间
                .a(3)      //全局统一超时重连次数
                .a(headers1)            //全局公共头
                .a(params);               //全局公共参数
    }

    public static void addHeaders(Application application, c.i.a.j.a_2 headers1) {

        PackageInfo pInfo = AbAppUtil.getPackageInfo(application);
        headers1.b("device-token", MyApplication.channel);
        headers1.b("apiVersion", "" + NetService.apiVersion);
        headers1.b("device", "android");
        
        String packageName = pInfo.packageName;
        int versionCode = pInfo.versionCode;
        headers1.b("packageName", packageName);

        headers1.b("versionCode", "" + versionCode);

        PackageManager pm = application.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(pInfo.packageName, PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            headers1.b("channel", channel);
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
