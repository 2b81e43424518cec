/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.brabenex.flashedu;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.brabenex.flashedu.permission.C2D_MESSAGE";
  }
}
