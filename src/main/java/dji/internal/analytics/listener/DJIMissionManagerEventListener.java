/*
 * Callbacks for a mission's download, preparation, start, stop, pause, resume, finish and
 * progress; DJIAnalyticsMissionEventListener turns each into an analytics event.
 */
package dji.internal.analytics.listener;

import dji.common.error.DJIError;
import dji.sdk.missionmanager.DJIMission;

public interface DJIMissionManagerEventListener {
    void missionManagerDidBeginDownloadingMission(DJIMission mission);

    void missionManagerDidBeginPreparingMission(DJIMission mission);

    void missionManagerDidStartMission(DJIMission mission);

    void missionManagerDidStopMission(DJIMission mission);

    void missionManagerDidPauseMission(DJIMission mission);

    void missionManagerDidResumeMission(DJIMission mission);

    /**
     * Receives an error, not a mission; the analytics listener treats null as success.
     */
    void missionManagerDidFinishMission(DJIError djiError);

    void missionManagerDidProgressUpdate(DJIMission.DJIMissionProgressStatus status);
}
