package app.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * Gson工具类，实现单例模式获取Gson实例
 */
public class GsonUtils {

    /**
     * 获取单例的Gson实例
     *
     * @return Gson实例
     */
    public static Gson getGson() {
        // The holder class delays creating the Gson until first use; every caller shares that one
        // instance.
        return GsonHolder.getInstance();
    }

    /**
     * 私有静态内部类，用于实现单例模式
     */
    private static class GsonHolder {
        // 静态的Gson实例
        public static Gson gson = new Gson();

        public GsonHolder() {
        }

        // 获取Gson单例
        public static Gson getInstance() {
            // Always the same object, created once when GsonHolder is loaded.
            return gson;
        }
    }

    /**
     * 将给定的JsonReader转换为指定类型的对象
     *
     * @param reader   JSON读取器
     * @param typeOfT  目标类型
     * @param <T>      目标类型
     * @return 指定类型的对象
     * @throws JsonIOException      如果读取过程中出现JSON IO异常
     * @throws JsonSyntaxException  如果JSON语法不正确
     */
    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        // 从单例的Gson实例中调用fromJson方法进行反序列化
        return getGson().fromJson(reader, typeOfT);
    }

}
