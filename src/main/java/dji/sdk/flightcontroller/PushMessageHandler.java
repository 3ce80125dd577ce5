/*
 * Runs PushGroupManager's queued work on the looper it was given. Codes 0, 1 and 2 call
 * addPushParams, removePushParams and pushAllGroups, and other codes are ignored.
 */
package dji.sdk.flightcontroller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PushMessageHandler extends Handler {

    final PushGroupManager owner;

    PushMessageHandler(PushGroupManager pushGroupManager, Looper mainLooper) {
        super(mainLooper);
        this.owner = pushGroupManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // These codes must stay equal to the MSG_ADD, MSG_REMOVE and MSG_UPDATE constants in
        // PushGroupManager.
        switch (msg.what){
            case 0:
                owner.addPushParams((String[]) msg.obj,msg.arg1);
                break;
            case 1:
                owner.removePushParams((String[]) msg.obj,msg.arg1);
                break;
            case 2:
                owner.pushAllGroups();
                break;
            default:
                break;
        }
    }
}
