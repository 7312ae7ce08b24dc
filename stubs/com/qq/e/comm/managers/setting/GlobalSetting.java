// Stand-in for the GDT SDK's settings; failRequests, set by tests only, makes every request fail.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static boolean failRequests;

    public static void setEnableMediationTool(boolean enable) {
    }
}
