// Stands in for ShareSDK Platform: the platform a share went to; its client is always valid here.
package cn.sharesdk.framework;

public class Platform {
    public boolean isClientValid() {
        return true;
    }
}
