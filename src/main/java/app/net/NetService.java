/*
 * Holds the app-wide server addresses and turns each backend call into an OkGo request. init
 * builds the single instance. The constructor first picks the default server, then lets a
 * backend.host system property override it, then sets up OkGo through NetInit and sends a request
 * log. Endpoint methods build a query string or a JSON body and pass it to a few helpers: get and
 * getWithCache send a GET without a token, getAuthorized sends a GET with a token, request, post
 * and postWithBody send a POST, and requestWithFlag sends a PUT. Helpers that need a token return
 * without calling the callback when MyApplication.getToken() is null.
 */
package app.net;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import app.constants.AppConstants;
import com.ab.util.AbAppUtil;
import com.ab.util.AbDateUtil;
import com.ab.util.AbMd5;
import com.ab.util.JsonUtil;
import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.model.Feedback;
import com.calnoto.writing.model.JiaoCaiRecReq;
import com.calnoto.writing.model.ScoreBoardReq;
import com.calnoto.writing.model.User;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NetService {
    public static String TAG = "NetService";
    public static NetService instance;
    /**
     * ONE_HOUR is 3,600,000 ms and ONE_DAY is 86,400,000 ms; both fit in an int and are passed as
     * cache times to getWithCache.
     */
    public static int ONE_HOUR = 1000 * 60 * 60;
    public static int ONE_DAY = 24 * ONE_HOUR;
    public Application application = null;
    /**
     * baseUrl, apiUrl and updateUrl are always set together by setServer or setHost; apiUrl and
     * updateUrl are baseUrl plus /api or /update.
     */
    public String baseUrl;
    public String apiUrl;
    public String updateUrl;
    /**
     * Sent as the apiVersion header by NetInit.addHeaders and as a body field by reportLog.
     */
    public static int apiVersion = 1;

    /**
     * Replaces any earlier instance; getInstance returns null until this has run.
     */
    public static void init(Application application) {
        instance = new NetService(application);
    }

    public static NetService getInstance() {
        return instance;
    }

    /**
     * The order matters. setHost runs after setServer so the property wins. NetInit.initHttpClient
     * runs before reportLog because reportLog already sends a request through OkGo.
     */
    public NetService(Application application) {
        this.application = application;
        setServer(AppConstants.DEFAULT_SOURCE);
        // A backend.host system property points the app at another host, such as a local backend.
        if (System.getProperty("backend.host") != null) setHost(System.getProperty("backend.host"));
        NetInit.initHttpClient(application);
        reportLog(new EmptySuccessCallback(this));
    }

   public static JSONObject newTokenJson() {
        JSONObject jsonObject = new JSONObject();
        addToken(jsonObject);
        return jsonObject;
   }

    /**
     * Puts MyApplication.channel, not getToken(), under token, and returns the same object so
     * calls can be chained.
     */
    public static JSONObject addToken(JSONObject jsonObject) {
        try {
            jsonObject.put("token", MyApplication.channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setServer(ServerEnv env) {
        switch (env) {
            case local:
                baseUrl = "http://" + "10.0.2.2" + ":" + "2004" + "/" + "StrokeService";
                break;
            case mac:
                baseUrl = "http://" + "10.0.0.10" + ":" + "2004" + "/" + "StrokeService";
                break;
            case www:
                baseUrl = "http://" + "main.server.example" + ":" + "2004" + "/" + "StrokeService";
                break;
            case dev:
                baseUrl = "http://" + "staging.server.example" + ":" + "2004" + "/" + "StrokeService";
                break;
            case mob:
                baseUrl = "http://mobile.server.example:" + "2004" + "/" + "StrokeService";
                break;

            case ip:
                baseUrl = "http://mobile.server.example:" + "2004" + "/" + "StrokeService";
                break;
        }
        apiUrl = baseUrl + "/api";
        updateUrl = baseUrl + "/update";
    }

    /**
     * Joins the path under baseUrl, not apiUrl, adding the slash itself; getUrl("a.png") gives
     * baseUrl + "/a.png".
     */
    public String getUrl(String path) {
        return baseUrl + "/" + path;
    }

    public void setHost(String host) {
        baseUrl = "http://" + host + ":" + "2004" + "/" + "StrokeService";
        apiUrl = baseUrl + "/api";
        updateUrl = baseUrl + "/update";
    }

    public void refreshToken(AbsCallback callback) {
        request("/user/refreshToken", null, true, callback);
    }

    /**
     * Sent through postWithBody, so it needs no token and goes out even before login. The device
     * field is the number 1 here, while the header carries "android".
     */
    public void reportLog(AbsCallback callback) {
        JSONObject reqLog = new JSONObject();
        try {
            reqLog.put("token", MyApplication.channel);
            reqLog.put("device", 1);
            reqLog.put("apiVersion", apiVersion);

            PackageInfo pInfo = AbAppUtil.getPackageInfo(application);
            String packageName = pInfo.packageName;
            int versionCode = pInfo.versionCode;
            // The package com.calnoto.writing is shortened to "w"; any other package name is sent
            // as it is.
            if ("com.calnoto.writing".equals(packageName)) {
                reqLog.put("packageName", "w");
            } else {
                reqLog.put("packageName", packageName);
            }
            reqLog.put("versionCode", versionCode);


            PackageManager pm = application.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pInfo.packageName, PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            reqLog.put("channel", channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithBody("/reqlog", reqLog, callback);
    }

    public void getSignCount(AbsCallback callback) {
        request("/scoreboard/countSignDate", null, true, callback);
    }

    public void saveScore(ScoreBoardReq rec, AbsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds just one field, data, which carries the string returned by
            // CryptoUtil.toEncodedJson.
            jsonObject.put("data", CryptoUtil.toEncodedJson(rec));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("/scoreboard/saveSSLExt", jsonObject, true, callback);
    }

    //*************************** jiaocairec **********************

    public void getJiaocaiRecCount(AbsCallback callback) {
        request("/jiaocairec/countJiaocaiRec", null, true, callback);
    }

    public void countJiaocaiRec(String publish, AbsCallback callback) {
        // publish is appended as given, with no URL encoding done here.
        request("/jiaocairec/countJiaocaiRec?publish=" + publish, null, true, callback);
    }

    public void getCharData(char code, AbsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // code is sent as its decimal code point, so 'A' becomes "65". The sign, though,
            // concatenates the char itself, so for 'A' the hashed string holds "A" between the two
            // fixed strings.
            jsonObject.put("code", Integer.toString(code));
            String md5 = "<SIGN_SALT_PREFIX>" + code + "<SIGN_SALT_SUFFIX>";
            md5 = AbMd5.MD5(md5);
            jsonObject.put("sign", md5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithBody("/stroke/getCharDataSSL1", jsonObject, callback);
    }

    public void getCharDataExtra(char code, AbsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", Integer.toString(code));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithBody("/charsextra/getCharDataSSL1", jsonObject, callback);
    }

    public void getCharUpdateTime(char code, AbsCallback callback) {
        // The (int) cast puts the decimal code point in the query. Since the path is the cache
        // key, each character keeps its own entry for one day.
        getWithCache("/charsextra/lstUpdateTime?code=" + (int) code, ONE_DAY, callback);
    }

    public void getStrokeUpdateTime(char code, AbsCallback callback) {
        getWithCache("/stroke/lstUpdateTime?code=" + (int) code, ONE_DAY, callback);
    }

    public void getJiaocaiUpdateTime(AbsCallback callback) {
        get("/jiaocai/lstUpdateTime", callback);
    }

    public void getFeedbackList(AbsCallback callback) {
        request("/feedback/lstFeedback", null, true, callback);
    }

    public void getJiaocaiRecList(AbsCallback callback) {
        request("/jiaocairec/lstJiaocaiRec", null, true, callback);
    }

    public void getHonerList(AbsCallback callback) {
        getAuthorized("/honer/lstHoner", true, callback);
    }

    public void getHonerCount(AbsCallback callback) {
        getAuthorized("/honer/countHoner", true, callback);
    }

    public void downloadUnit(String publish, String book, AbsCallback callback) {
        get("/jiaocai/unitDownload?" + "publish=" + publish + "&&book=" + book, callback);
    }

    //*************************** none auth data ***************************************

    public String getStrokeOrderUrl(String id) {
        // Only builds the address under baseUrl/view; no request is made.
        return baseUrl + "/view/stroke-order/" + id;
    }

    public void getArticle(AbsCallback callback) {
        get("/article?type=2", callback);
    }

    public void getNotice(AbsCallback callback) {
        get("/notice", callback);
    }

    public void getLatestNotice(AbsCallback callback) {
        // Cached for one hour, unlike the other cached calls, which keep entries for a day.
        getWithCache("/notice/lastest", ONE_HOUR, callback);
    }

    public void getPublishList(AbsCallback callback) {
        get("/jiaocai/publishList/1", callback);
    }

    public void getDraftList(AbsCallback callback) {
        get("/jiaocai/publishList/0", callback);
    }

    public void getBookList(String publish, AbsCallback callback) {
        get("/jiaocai/bookList/?" + "publish=" + publish, callback);
    }

    public void getUnitList(String publish, String book, AbsCallback callback) {
        // The only path that getAuthorized sends even when no token is present.
        getAuthorized("/jiaocai/unitListSSL?" + "publish=" + publish + "&&book=" + book, true, callback);
    }

    public void getCourseAchievement(AbsCallback callback) {
        getWithCache("/achieve/lstCourseAchievement", ONE_DAY, callback);
    }

    public void getMissionAchievement(AbsCallback callback) {
        getWithCache("/achieve/lstMissionAchievement", ONE_DAY, callback);
    }

    public void countJiaocai(String publish, AbsCallback callback) {
        getWithCache("/jiaocai/countJiaocai?publish=" + publish, ONE_DAY, callback);
    }

    public void checkAchieveByBook(String publish, String book, AbsCallback callback) {
        getAuthorized("/achieve/checkByBook?" + "publish=" + publish + "&&book=" + book, true, callback);
    }

    public void checkAchieveById(int id, AbsCallback callback) {
        getAuthorized("/achieve/checkById?" + "id=" + id, true, callback);
    }

    public void submitJiaocaiRec(JiaoCaiRecReq jiaoCaiRecReq, AbsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If parsing fails, jsonObject stays the empty object created above and is still sent
            // as the body.
            jsonObject = new JSONObject(JsonUtil.toJsonString(jiaoCaiRecReq));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("/jiaocairec", jsonObject, true, callback);
    }

    public void getJiaocaiRecByBook(JiaoCaiRecReq jiaoCaiRecReq, AbsCallback callback) {
        // Starts as null, so a parse failure leaves request to send no body at all.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtil.toJsonString(jiaoCaiRecReq));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("/jiaocairec/lstByBook", jsonObject, true, callback);
    }

    //**************************** user ***********************************

    public void getUserInfo(AbsCallback callback) {
        request("/user/getUserInfo", null, true, callback);
    }

    public void updateUser(User user, AbsCallback callback) {
        try {
            // pushToken is set to MyApplication.channel. On a JSONException nothing is sent and
            // the callback is never called.
            JSONObject jsonObject = new JSONObject(JsonUtil.toJsonString(user));
            jsonObject.put("pushToken", MyApplication.channel);
            postWithBody("/user", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveUser(User user, AbsCallback callback) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtil.toJsonString(user));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a PUT with a token; if parsing failed, a null body is still handed to upJson.
        requestWithFlag("/user", jsonObject, true, callback);
    }

    public void login(String account, String password, AbsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes through postWithBody, so no token is needed or attached.
        postWithBody("/user/login", jsonObject, callback);
    }

    public void changePassword(String password, AbsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same PUT /user endpoint as saveUser, but the body carries only the password.
        requestWithFlag("/user", jsonObject, true, callback);
    }

    public void forgotPassword(String account, String email, AbsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithBody("/user/forgotPassword", jsonObject, callback);
    }

    public void checkVersion(AbsCallback callback) {
        OkGo.get(updateUrl + "/version.json").execute(callback);
    }

    public void uploadAvatar(String file, AbsCallback callback) {
        File avatar = new File(file);
        // Multipart form carrying the token from getToken() next to the file; there is no
        // null-token check here, unlike request.
        OkGo.post(apiUrl + "/image/uploadAvatar").isMultipart(true)
                .params("token", MyApplication.getToken()).params("upfile", avatar).execute(callback);
    }

    public void getSignDates(Date date, AbsCallback callback) {
        // With a null date there is no query and the server picks the month; otherwise it adds
        // ?ym= followed by the six-digit year and month.
        String ym = "";
        if (date != null) {
            String ymStr = AbDateUtil.getStringByFormat(date, "yyyyMM");
            ym = "?ym=" + ymStr;
        }
        request("/scoreboard/lstSignDateByMonth" + ym, null, true, callback);
    }

    public void getTodayScoreWithToken(AbsCallback callback) {
        // Same path as getTodayScore; this one adds the token and is skipped when there is none.
        request("/scoreboard/getTodayScore", null, true, callback);
    }

    public void getMonthScore(AbsCallback callback) {
        post("/scoreboard/getMonthScore", callback);
    }

    public void getWeekScore(AbsCallback callback) {
        post("/scoreboard/getWeekScore", callback);
    }

    public void getTodayScore(AbsCallback callback) {
        post("/scoreboard/getTodayScore", callback);
    }

    public void getHistoryScore(AbsCallback callback) {
        post("/scoreboard/getHistoryScore", callback);
    }

    public void sendFeedback(String message, AbsCallback callback) {
        JSONObject jsonObject = null;
        try {
            Feedback feedback = new Feedback();
            // The token goes both into the Feedback body and, through request, as a token
            // parameter.
            feedback.setToken(MyApplication.getToken());
            feedback.setTokenType(1);
            feedback.setMessage(message);
            jsonObject = new JSONObject(JsonUtil.toJsonString(feedback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("/feedback/save", jsonObject, true, callback);
    }

    public void downloadFile(String filePath, BitmapCallback callback) {
        // filePath is appended to baseUrl directly, so it must begin with a slash. No cache time
        // is set here, so the global -1 from NetInit applies.
        OkGo.<Bitmap>get(baseUrl + filePath).cacheKey(filePath)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).execute(callback);
    }

    public void get(String url, AbsCallback callback) {
        // No token, and the global NO_CACHE mode means every call goes to the network.
        OkGo.get(apiUrl + url).execute(callback);
    }

    // the url doubles as the cache key; maxAge is the cache time in milliseconds
    public void getWithCache(String url, int maxAge, AbsCallback callback) {
        // IF_NONE_CACHE_REQUEST serves a stored response while one is held under this key and
        // otherwise fetches from the server.
        OkGo.get(apiUrl + url)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).cacheKey(url).cacheTime(maxAge).execute(callback);
    }

    public void post(String url, AbsCallback callback) {
        // A POST with neither a token nor a body.
        request(url, null, false, callback);
    }

    public void postWithBody(String url, JSONObject jsonData, AbsCallback callback) {
        request(url, jsonData, false, callback);
    }

    public void getAuthorized(String url, boolean needToken, AbsCallback callback) {
        // The check reads getToken(), but the value sent below is the MyApplication.token field.
        if (!url.startsWith("/jiaocai/unitListSSL") && needToken && (MyApplication.getToken() == null)) return;
        Request requestParams = OkGo.get(apiUrl + url);
        if (needToken) requestParams.params("token", MyApplication.token);
        requestParams.execute(callback);
    }

    /**
     * Central POST helper. With addToken set it checks getToken() and, when a token exists,
     * attaches MyApplication.token as a parameter; a non-null bodyJson is sent as JSON.
     */
    public void request(String url, JSONObject bodyJson, Boolean addToken, AbsCallback callback) {
        if (addToken && MyApplication.getToken() == null) return;
        PostRequest requestParams = OkGo.post(apiUrl + url);
        if (addToken) requestParams.params("token", MyApplication.token);
        if (bodyJson != null) requestParams.upJson(bodyJson);
        requestParams.execute(callback);
    }

    /**
     * Works like request but sends a PUT, and passes bodyJson to upJson even when it is null.
     */
    public void requestWithFlag(String url, JSONObject bodyJson, boolean addToken, AbsCallback callback) {
        if (addToken && MyApplication.getToken() == null) return;
        PutRequest requestParams = OkGo.put(apiUrl + url);
        if (addToken) requestParams.params("token", MyApplication.token);
        requestParams.upJson(bodyJson);
        requestParams.execute(callback);
    }

    /**
     * Chooses the base address used by setServer.
     */
    public enum ServerEnv {
        local, mac, www, mob, dev, ip
    }
}
