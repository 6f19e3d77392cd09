package Utils;

// The same toast helper under a second name: Toaster.show is ToastUtil.show.
public class Toaster extends ToastUtil {
}
