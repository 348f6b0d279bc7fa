// Stand-in for android.support.v4.content.ContextCompat (support-v4 >= 23), which support-v4 r7 lacks: called members only.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
