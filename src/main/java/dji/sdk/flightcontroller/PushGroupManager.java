/*
 * Keeps reference-counted parameter names per push group and reprograms the flight controller's
 * four push slots from them. Public requests only post messages to a main-looper handler, so every
 * change to pushGroups runs on the main thread in arrival order. Each add or remove cancels and
 * reschedules an update 200 ms later, so a burst of changes leads to one pushAllGroups. isFull
 * rejects additions that would exceed the parameter or group limits.
 */
package dji.sdk.flightcontroller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import dji.log.DJILogHelper;
import dji.midware.data.model.P3.DataFlycStartPushParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PushGroupManager {

    private static final int MSG_ADD = 0;
    private static final int MSG_REMOVE = 1;
    private static final int MSG_UPDATE = 2;

    /**
     * Maps a group id to a map from parameter name to the number of outstanding add requests for
     * that name.
     */
    private HashMap<Integer, HashMap<String, Integer>> pushGroups = new HashMap();
    private HashSet<String> pushedParams = new HashSet();
    private Handler handler = new PushMessageHandler(this,Looper.getMainLooper());

    /**
     * Initialization-on-demand holder: the shared instance is created on the first getInstance
     * call.
     */
    public static PushGroupManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static PushGroupManager instance = new PushGroupManager();
    }

    public PushGroupManager() {
    }

    private void startPushGroup(int moduleId, int group, int startIndex, String[] params){
        DataFlycStartPushParams.getInstance().setSlot(moduleId).setGroup(group).setStartIndex(startIndex).setParams(params).start(new PushStartCallback(this));
    }

    /**
     * Called only with keys taken from pushGroups, so the group's map is present. Name order
     * follows HashMap iteration.
     */
    private String[] getParamsForGroup(int group){
        HashMap<String,Integer> paramMap = pushGroups.get(group);
        Set<String> paramSet = paramMap.keySet();
        String[] params = new String[paramSet.size()];
        paramSet.toArray(params);
        return params;
    }

    /**
     * A name present in two groups is counted twice.
     */
    private String[] getAllParams(){
        ArrayList paramList = new ArrayList();
        for (Integer group :pushGroups.keySet()){
            HashMap<String,Integer> paramMap = pushGroups.get(group);
            Set<String> paramSet = paramMap.keySet();
            Iterator<String> iterator = paramSet.iterator();
            while (iterator.hasNext()){
                paramList.add(iterator.next());
            }
        }
        String[] params = new String[paramList.size()];
        paramList.toArray(params);
        return params;
    }

    /**
     * Groups take consecutive slots, and each group's start index is the running total of earlier
     * names. Example: if iteration gives group 3 with 5 names and then group 10 with 13, slot 0
     * gets group 3 at index 0, slot 1 gets group 10 at index 5, and slots 2 and 3 start empty at
     * index 18.
     */
    final void pushAllGroups(){
        int pollIndex = 0;
        int currentCount = 0;
        for (Integer group :pushGroups.keySet()){
            String[] params = getParamsForGroup(group);
            startPushGroup(pollIndex,group,currentCount,params);
            pollIndex++;
            currentCount += params.length;
        }

        // the remaining of the four push slots are started empty
        for (int i=pollIndex;i<4;i++){
            startPushGroup(i,0,currentCount,null);
        }
    }

    /**
     * A full request is dropped whole, with only a log line. Otherwise each name's count rises by
     * one, and a name repeated within one call is counted twice.
     */
    final void addPushParams(String[] params,int group){
        if (isFull(params,group)){
            DJILogHelper.getInstance().LOGD("","Flyc push helper: FULL!!!",true,true);
            return;
        }

        if (!pushGroups.containsKey(group)){
            pushGroups.put(group,new HashMap<String,Integer>());
        }

        HashMap<String,Integer> paramMap = pushGroups.get(group);

        for (String param: params) {
            if (paramMap.containsKey(param)){
                paramMap.put(param,paramMap.get(param)+1);
            } else {
                paramMap.put(param,1);
            }

            Log.d("Test", param);
        }

        Log.d("Test", "" + paramMap.size());

        // Cancelling the pending update first restarts the 200 ms delay.
        if (handler.hasMessages(MSG_UPDATE)){
            handler.removeMessages(MSG_UPDATE);
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_UPDATE),200);
    }

    /**
     * Each name's count drops by one and the name is removed at zero; unknown names are ignored.
     * An emptied group is deleted, which frees its slot. Example: two adds of the same name leave
     * it pushed after one removal.
     */
    final void removePushParams(String[] params,int group){
        if (pushGroups.containsKey(group)){
            HashMap<String,Integer> paramMap = pushGroups.get(group);
            for (String param: params) {
                if (paramMap.containsKey(param)){
                    int count = paramMap.get(param);
                    --count;
                    if (count==0){
                        paramMap.remove(param);
                    } else {
                        paramMap.put(param,count);
                    }
                }
            }

            if (paramMap.size()==0){
                pushGroups.remove(group);
            }
        }

        if (handler.hasMessages(MSG_UPDATE)){
            handler.removeMessages(MSG_UPDATE);
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_UPDATE),200);
    }

    // at most 40 parameters in total and at most 4 groups can be pushed
    private boolean isFull(String[] params,int group){
        // For a new group, all its names count. The request is also full when four groups already
        // exist.
        int count = 0;
        if (!pushGroups.containsKey(group)){
            count += params.length;
            count += getAllParams().length;

            DJILogHelper.getInstance().LOGD("","Flyc push helper: count 01: " + count,true,true);
            if (count>40 || pushGroups.size()>=4){
                return true;
            }

        } else if (pushGroups.size()<=4){
            // For an existing group, only names not yet in it are added to the current total.
            // Example: 30 pushed names plus 12 requested, 3 of them already present, gives 39,
            // which is not full.
            HashMap<String,Integer> paramMap = pushGroups.get(group);

            count += getAllParams().length;

            for (String param: params){
                if (!paramMap.containsKey(param)){
                    ++count;
                }
            }

            DJILogHelper.getInstance().LOGD("","Flyc push helper: count 02: " + count,true,true);
            if (count<=40){
                return false;
            }
            return true;

        } else {
            return true;
        }

        // Reached only for a new group that stays within both limits.
        return false;
    }

    /**
     * Callable from any thread. The array and group travel in the message and are handled later on
     * the main looper.
     */
    public void requestAddParams(String[] params,int group){
        Message msg = handler.obtainMessage(MSG_ADD);
        msg.obj = params;
        msg.arg1 = group;
        handler.sendMessage(msg);
    }

    public void requestRemoveParams(String[] params,int group){
        Message msg = handler.obtainMessage(MSG_REMOVE);
        msg.obj = params;
        msg.arg1 = group;
        handler.sendMessage(msg);
    }
}
