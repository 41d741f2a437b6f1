package app.build;

/**
 * 自动生成的构建信息
 */
public final class BuildInfo {

    /**
     * 应用包名（这将用于PackageManager识别您的程序）
     */
    public static final String PACKAGE_NAME = "edu.wizeman.writechs";

    /**
     * 应用构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 应用构建开发定制风格
     */
    public static final String FLAVOR = "";

    /**
     * 应用VersionCode
     */
    public static final int VERSION_CODE = 467;

    /**
     * 用户定义的VersionName属性定义（这里是程序的显示版本）
     */
    public static final String VERSION_NAME = "1.1.2";

    /**
     * 是否为调试构建
     */
    public static final boolean DEBUG = false;
}
