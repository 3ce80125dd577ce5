package dji.sdk.gimbal;

import dji.midware.data.config.P3.Ccode;
import dji.midware.interfaces.DJIDataCallBack;

/**
 * Answer to the balance_test read that BalanceTestStarter sends. A reply means the test has
 * reported: testing stops and the waiting run is released. A failed read leaves the run waiting.
 */
class BalanceTestInfoCallback implements DJIDataCallBack {
    final BalanceTestStarter starter;

    BalanceTestInfoCallback(BalanceTestStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onSuccess(Object model) {
        this.starter.gimbal.setTestingBalance(false);
        this.starter.gimbal.resultReceived = true;
        this.starter.gimbal.latchHelper.countDownLatch();
    }

    @Override
    public void onFailure(Ccode ccode) {
    }
}
