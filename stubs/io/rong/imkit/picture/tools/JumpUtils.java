// Replacement for RongCloud IMKit's JumpUtils: plays a video by handing its "video_path" to a viewer activity.
package io.rong.imkit.picture.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class JumpUtils {
    public static void startPictureVideoPlayActivity(Context context, Bundle bundle) {
        // The video goes to any player app that accepts ACTION_VIEW, not to IMKit's own play
        // screen.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(bundle.getString("video_path")), "video/*");
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
