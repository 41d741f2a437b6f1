/*
 * Holds the app's single custom permission name as a compile-time string constant.
 */
package com.example.jpushdemo;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.floor25.ilock2.permission.JPUSH_MESSAGE";
  }
}
