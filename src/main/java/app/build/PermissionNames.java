/*
 * Groups permission name strings into nested constant classes, read as
 * PermissionNames.PushPermission fields.
 */
package app.build;

/**
 * 自动生成的许可信息，可以使用PermissionNames访问这些信息
 */
public final class PermissionNames {

    public static final class PushPermission {

        /**
         * 接收推送消息的权限
         */
        public static final String MESSAGE_PERMISSION = "edu.wizeman.writechs.permission.C2D_MESSAGE";
    }
}
