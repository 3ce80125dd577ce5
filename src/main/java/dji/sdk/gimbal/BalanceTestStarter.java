/*
 * Runnable that requests the "balance_test" user parameter and hands the reply to a
 * BalanceTestInfoCallback built around this starter.
 */
package dji.sdk.gimbal;

import dji.midware.data.model.P3.DataGimbalGetUserParams;

class BalanceTestStarter implements Runnable {
    final RoninMXGimbal gimbal;

    BalanceTestStarter(RoninMXGimbal roninMXGimbal) {
        this.gimbal = roninMXGimbal;
    }

    @Override
    public void run() {
        DataGimbalGetUserParams.getInstance().setInfos(new String[]{"balance_test"}).start(new BalanceTestInfoCallback(this));
    }
}
