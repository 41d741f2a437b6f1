/*
 * Maps each NetService.ServerEnv constant's ordinal to a fixed branch number from 1 to 6, so a
 * switch can work on stable numbers. Any constant not listed keeps 0. If a named constant does not
 * exist at runtime, its NoSuchFieldError is caught and the entry is skipped, so class
 * initialisation does not fail.
 */
package app.net;

/**
 * 网络环境枚举序号到分支编号的映射表
 */
public class EnvironmentSwitchMap {
    /**
     * The array is sized to the enum's constant count, so every ordinal is a valid index.
     */
    public static final int[] ENVIRONMENT_CASES = new int[NetService.ServerEnv.values().length];

    static {
        try {
            ENVIRONMENT_CASES[NetService.ServerEnv.local.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ENVIRONMENT_CASES[NetService.ServerEnv.mac.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ENVIRONMENT_CASES[NetService.ServerEnv.www.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ENVIRONMENT_CASES[NetService.ServerEnv.dev.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ENVIRONMENT_CASES[NetService.ServerEnv.mob.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ENVIRONMENT_CASES[NetService.ServerEnv.ip.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
